/*
 * Gives typed access to the social media card of content_social_media: a logo image and three link
 * images inside a MaterialCardView root. inflate inflates detached, optionally adds the root to
 * the parent, and hands the root to bind. bind checks the four image views in order and stops at
 * the first missing one, reporting its resource name in a NullPointerException. The card itself is
 * never looked up, because it is the root view.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.calteto.bfm.R;

public final class ContentSocialMediaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivBfmLogo;

  @NonNull
  public final AppCompatImageView logoTelegram;

  @NonNull
  public final AppCompatImageView logoVK;

  @NonNull
  public final AppCompatImageView logoYoutube;

  /**
   * Points at the same object as rootView, because the root view doubles as the social card.
   */
  @NonNull
  public final MaterialCardView social;

  private ContentSocialMediaBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivBfmLogo, @NonNull AppCompatImageView logoTelegram,
      @NonNull AppCompatImageView logoVK, @NonNull AppCompatImageView logoYoutube,
      @NonNull MaterialCardView social) {
    this.rootView = rootView;
    this.ivBfmLogo = ivBfmLogo;
    this.logoTelegram = logoTelegram;
    this.logoVK = logoVK;
    this.logoYoutube = logoYoutube;
    this.social = social;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root is what gets bound. A true attachToParent then adds it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_social_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSocialMediaBinding bind(@NonNull View rootView) {
    // Tracks the resource ID of the latest lookup, so a break reports exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.ivBfmLogo;
      AppCompatImageView ivBfmLogo = rootView.findViewById(id);
      if (ivBfmLogo == null) {
        break missingId;
      }

      id = R.id.logoTelegram;
      AppCompatImageView logoTelegram = rootView.findViewById(id);
      if (logoTelegram == null) {
        break missingId;
      }

      id = R.id.logoVK;
      AppCompatImageView logoVK = rootView.findViewById(id);
      if (logoVK == null) {
        break missingId;
      }

      id = R.id.logoYoutube;
      AppCompatImageView logoYoutube = rootView.findViewById(id);
      if (logoYoutube == null) {
        break missingId;
      }

      // The card is not looked up, so this step can never break out. The cast still throws
      // ClassCastException if the root is not a MaterialCardView.
      MaterialCardView social = (MaterialCardView) rootView;

      return new ContentSocialMediaBinding((MaterialCardView) rootView, ivBfmLogo, logoTelegram,
          logoVK, logoYoutube, social);
    }
    // Only reached through a break; the message names the first of the four image IDs that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
