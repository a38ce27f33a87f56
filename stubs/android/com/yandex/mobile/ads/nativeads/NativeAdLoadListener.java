package com.yandex.mobile.ads.nativeads;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Stand-in for Yandex Mobile Ads' NativeAdLoadListener (com.yandex.android:mobileads is served by
 * no registry here): what NativeAdLoader tells when an ad is loaded or has failed.
 */
public interface NativeAdLoadListener {
  void onAdLoaded(@NonNull NativeAd nativeAd);

  void onAdFailedToLoad(@NonNull AdRequestError adRequestError);
}
