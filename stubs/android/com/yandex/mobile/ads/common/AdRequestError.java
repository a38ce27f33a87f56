package com.yandex.mobile.ads.common;

/**
 * Stand-in for Yandex Mobile Ads' AdRequestError (com.yandex.android:mobileads is served by no
 * registry here). The stand-in loader never fails, so nothing makes one; BroadcastFragment only
 * logs it.
 */
public final class AdRequestError {
}
