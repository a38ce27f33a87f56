/*
 * Gives typed access to seven views of the bottom_about_series layout, whose root is a
 * NestedScrollView. inflate builds the tree and hands it to bind, which looks up each view by id
 * in turn. bind returns a binding only when all seven are present; otherwise it throws, naming the
 * first id it could not find.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

public final class BottomAboutSeriesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot; the cast in bind requires it
   * to be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id without a cast failing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivSeries;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final MaterialTextView tvAbout;

  @NonNull
  public final MaterialTextView tvSeriesTitle;

  @NonNull
  public final MaterialTextView tvTypename;

  private BottomAboutSeriesBinding(@NonNull NestedScrollView rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivSeries, @NonNull AppCompatImageView ivShare,
      @NonNull ConstraintLayout titleLayout, @NonNull MaterialTextView tvAbout,
      @NonNull MaterialTextView tvSeriesTitle, @NonNull MaterialTextView tvTypename) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSeries = ivSeries;
    this.ivShare = ivShare;
    this.titleLayout = titleLayout;
    this.tvAbout = tvAbout;
    this.tvSeriesTitle = tvSeriesTitle;
    this.tvTypename = tvTypename;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAboutSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAboutSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at inflation, so the returned root is always the
    // layout's own NestedScrollView. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_about_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAboutSeriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the throw, where id still holds the last id
    // tried. With ivShare missing, for instance, divider and ivSeries are found and the error
    // names ivShare.
    missingId: {
      id = R.id.divider;
      // No cast is applied here, so this lookup can fail only by returning null.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivSeries;
      AppCompatImageView ivSeries = (AppCompatImageView) rootView.findViewById(id);
      if (ivSeries == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = (AppCompatImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      MaterialTextView tvAbout = (MaterialTextView) rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      MaterialTextView tvSeriesTitle = (MaterialTextView) rootView.findViewById(id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      id = R.id.tvTypename;
      MaterialTextView tvTypename = (MaterialTextView) rootView.findViewById(id);
      if (tvTypename == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root of another class throws ClassCastException here
      // rather than the missing-view error.
      return new BottomAboutSeriesBinding((NestedScrollView) rootView, divider, ivSeries, ivShare,
          titleLayout, tvAbout, tvSeriesTitle, tvTypename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
