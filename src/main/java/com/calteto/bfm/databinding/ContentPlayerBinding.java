/*
 * Holds typed references to the player controls of the content_player layout: five image views, a
 * progress seek bar, and start and end time labels, all under a ConstraintLayout root. Callers
 * either inflate the layout, which always ends in bind, or pass an already inflated view straight
 * to bind. bind looks up every child once, so the final fields never query the hierarchy again. If
 * a view is absent, bind stops at the first one and throws a NullPointerException naming that
 * view's resource ID.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;

public final class ContentPlayerBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, so getRoot can return the concrete root type while
   * ViewBinding only promises a View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivForward;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private ContentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivForward,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPlayPause,
      @NonNull AppCompatImageView ivPrevious, @NonNull SeekBar sbProgress,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivForward = ivForward;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.sbProgress = sbProgress;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params, and
    // attaching manually afterwards keeps the inflated root, not the parent, as what gets bound. A
    // true attachToParent dereferences parent, so that choice needs a non-null parent.
    View root = inflater.inflate(R.layout.content_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPlayerBinding bind(@NonNull View rootView) {
    // Always holds the resource ID of the latest lookup, so after a break it identifies the view
    // that was not found.
    int id;
    // Lookups run in a fixed order and the first null breaks out. For example, if both ivForward
    // and tvEndTime are absent, only ivForward is reported, because checking stops there.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivForward;
      AppCompatImageView ivForward = rootView.findViewById(id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.ivNext;
      AppCompatImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      AppCompatImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivPrevious;
      AppCompatImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.sbProgress;
      SeekBar sbProgress = rootView.findViewById(id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ContentPlayerBinding((ConstraintLayout) rootView, ivBack, ivForward, ivNext,
          ivPlayPause, ivPrevious, sbProgress, tvEndTime, tvStartTime);
    }
    // Turns the numeric ID left in id into its qualified resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
