package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for Yandex Mobile Ads' NativeAdLoader (com.yandex.android:mobileads is served by no
 * registry here). Nothing is fetched: loadAd answers on the main thread, as the real loader does,
 * with a plain placeholder ad that NativeBannerView shows.
 */
public final class NativeAdLoader {
  @Nullable
  private NativeAdLoadListener listener;

  public NativeAdLoader(@NonNull Context context) {
  }

  public void setNativeAdLoadListener(@Nullable NativeAdLoadListener listener) {
    this.listener = listener;
  }

  public void loadAd(@NonNull NativeAdRequestConfiguration configuration) {
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) {
        listener.onAdLoaded(new NativeAd() {});
      }
    });
  }
}
