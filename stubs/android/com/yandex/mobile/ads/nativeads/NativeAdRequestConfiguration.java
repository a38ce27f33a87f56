package com.yandex.mobile.ads.nativeads;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Stand-in for Yandex Mobile Ads' NativeAdRequestConfiguration (com.yandex.android:mobileads is
 * served by no registry here): the ad unit id and the targeting parameters of a request. The
 * stand-in loader fetches nothing, so they are only kept.
 */
public final class NativeAdRequestConfiguration {
  @NonNull
  private final String adUnitId;

  @NonNull
  private final Map<String, String> parameters;

  private NativeAdRequestConfiguration(@NonNull String adUnitId,
      @NonNull Map<String, String> parameters) {
    this.adUnitId = adUnitId;
    this.parameters = parameters;
  }

  public static final class Builder {
    @NonNull
    private final String adUnitId;

    @NonNull
    private Map<String, String> parameters = java.util.Collections.emptyMap();

    public Builder(@NonNull String adUnitId) {
      this.adUnitId = adUnitId;
    }

    @NonNull
    public Builder setParameters(@NonNull Map<String, String> parameters) {
      this.parameters = parameters;
      return this;
    }

    @NonNull
    public NativeAdRequestConfiguration build() {
      return new NativeAdRequestConfiguration(adUnitId, parameters);
    }
  }
}
