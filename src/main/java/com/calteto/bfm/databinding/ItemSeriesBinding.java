/*
 * Exposes the three children of the item_series layout, an image, a count text and a title text,
 * under a ConstraintLayout root. The inflate overloads create the tree and delegate to bind, which
 * checks ivSeries, tvCount and tvSeriesTitle in that order. The object it returns is the handle
 * callers use to fill the row, and getRoot() gives the view to attach.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.calteto.bfm.R;

public final class ItemSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivSeries;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSeriesTitle;

  private ItemSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivSeries, @NonNull TextView tvCount,
      @NonNull TextView tvSeriesTitle) {
    this.rootView = rootView;
    this.ivSeries = ivSeries;
    this.tvCount = tvCount;
    this.tvSeriesTitle = tvSeriesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attachment is left to the addView call that
    // follows.
    View root = inflater.inflate(R.layout.item_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesBinding bind(@NonNull View rootView) {
    // Looks up each child view; on the first missing one, reports its resource name.
    int id;
    // Lookups run in order and stop at the first null; for example, if ivSeries and tvCount exist
    // but tvSeriesTitle does not, id ends as R.id.tvSeriesTitle and that name is reported.
    missingId: {
      id = R.id.ivSeries;
      ShapeableImageView ivSeries = rootView.findViewById(id);
      if (ivSeries == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvSeriesTitle;
      TextView tvSeriesTitle = rootView.findViewById(id);
      if (tvSeriesTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemSeriesBinding((ConstraintLayout) rootView, ivSeries, tvCount, tvSeriesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time with a
    // NullPointerException, instead of later when the view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
