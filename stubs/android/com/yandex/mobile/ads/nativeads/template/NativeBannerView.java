package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.nativeads.NativeAd;

/**
 * Stand-in for Yandex Mobile Ads' template NativeBannerView (com.yandex.android:mobileads is served
 * by no registry here). It shows the placeholder ad as a coloured box with the word "Реклама".
 */
public class NativeBannerView extends FrameLayout {
  public NativeBannerView(@NonNull Context context) {
    super(context);
  }

  public NativeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAd(@NonNull NativeAd nativeAd) {
    removeAllViews();
    TextView box = new TextView(getContext());
    box.setText("Реклама");
    box.setGravity(Gravity.CENTER);
    box.setTextColor(Color.WHITE);
    box.setBackgroundColor(Color.rgb(0x4A, 0x6F, 0xA5));
    box.setMinHeight((int) (64 * getResources().getDisplayMetrics().density));
    addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
  }
}
