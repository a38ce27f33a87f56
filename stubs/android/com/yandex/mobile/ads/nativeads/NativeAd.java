package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for Yandex Mobile Ads' NativeAd (com.yandex.android:mobileads is served by no registry
 * here): the placeholder ad that NativeAdLoader hands over and NativeBannerView shows.
 */
public interface NativeAd {
}
