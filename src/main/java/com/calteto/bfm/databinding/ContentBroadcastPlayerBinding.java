/*
 * Holds typed references to the views of the content_broadcast_player layout, so callers can reach
 * them without repeated lookups. Both inflate methods end in bind, and bind can also be called on
 * a view that is already inflated. bind looks up all eleven required children by resource ID in a
 * fixed order and builds the holder only when every one is found. Otherwise it throws, naming the
 * first missing ID. The top view is cast to ConstraintLayout, so the layout's root must be of that
 * type.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.calteto.bfm.R;

public final class ContentBroadcastPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatImageView broadcastLogo;

  @NonNull
  public final MaterialCardView btnGeo;

  @NonNull
  public final AppCompatImageView btnGeoImage;

  @NonNull
  public final MaterialCardView btnLiveBroadcast;

  @NonNull
  public final AppCompatImageView btnPause;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final ConstraintLayout buttonsPanel;

  @NonNull
  public final FrameLayout mainButton;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView tvLiveBroadcast;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; that is what lets
   * each public field be treated as non-null.
   */
  private ContentBroadcastPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatImageView broadcastLogo,
      @NonNull MaterialCardView btnGeo, @NonNull AppCompatImageView btnGeoImage,
      @NonNull MaterialCardView btnLiveBroadcast, @NonNull AppCompatImageView btnPause,
      @NonNull AppCompatImageView btnPlay, @NonNull ConstraintLayout buttonsPanel,
      @NonNull FrameLayout mainButton, @NonNull TextView timer, @NonNull TextView tvLiveBroadcast) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.broadcastLogo = broadcastLogo;
    this.btnGeo = btnGeo;
    this.btnGeoImage = btnGeoImage;
    this.btnLiveBroadcast = btnLiveBroadcast;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.buttonsPanel = buttonsPanel;
    this.mainButton = mainButton;
    this.timer = timer;
    this.tvLiveBroadcast = tvLiveBroadcast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBroadcastPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBroadcastPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when the caller asks to attach. The parent then only
    // supplies layout params, and the returned view is the layout's own root, which is added by
    // hand below.
    View root = inflater.inflate(R.layout.content_broadcast_player, parent, false);
    if (attachToParent) {
      // parent is declared nullable, but when attachToParent is true it must be non-null, because
      // addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBroadcastPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the failing ID. For
    // example, if btnPause is absent, the checks stop there and the message names R.id.btnPause.
    missingId: {
      id = R.id.animationView;
      // findViewById searches rootView itself and all its descendants, so a matching ID nested at
      // any depth satisfies the check.
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.broadcastLogo;
      AppCompatImageView broadcastLogo = rootView.findViewById(id);
      if (broadcastLogo == null) {
        break missingId;
      }

      id = R.id.btnGeo;
      MaterialCardView btnGeo = rootView.findViewById(id);
      if (btnGeo == null) {
        break missingId;
      }

      id = R.id.btnGeo_image;
      AppCompatImageView btnGeoImage = rootView.findViewById(id);
      if (btnGeoImage == null) {
        break missingId;
      }

      id = R.id.btnLiveBroadcast;
      MaterialCardView btnLiveBroadcast = rootView.findViewById(id);
      if (btnLiveBroadcast == null) {
        break missingId;
      }

      id = R.id.btnPause;
      AppCompatImageView btnPause = rootView.findViewById(id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      AppCompatImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.buttonsPanel;
      ConstraintLayout buttonsPanel = rootView.findViewById(id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.mainButton;
      FrameLayout mainButton = rootView.findViewById(id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tvLiveBroadcast;
      TextView tvLiveBroadcast = rootView.findViewById(id);
      if (tvLiveBroadcast == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new ContentBroadcastPlayerBinding((ConstraintLayout) rootView, animationView,
          broadcastLogo, btnGeo, btnGeoImage, btnLiveBroadcast, btnPause, btnPlay, buttonsPanel,
          mainButton, timer, tvLiveBroadcast);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message. A
    // partly filled holder is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
