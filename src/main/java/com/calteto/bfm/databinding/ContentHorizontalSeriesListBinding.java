/*
 * Wraps the content_horizontal_series_list layout, whose top view is itself a RecyclerView. bind
 * therefore performs no ID lookups, and rvHorizontal and getRoot refer to the same object. The
 * inflate methods inflate detached, optionally add the view to a parent, and then call bind.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;

import java.util.Objects;

public final class ContentHorizontalSeriesListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Always the same instance as rootView, because bind passes the one cast view for both.
   */
  @NonNull
  public final RecyclerView rvHorizontal;

  private ContentHorizontalSeriesListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHorizontal) {
    this.rootView = rootView;
    this.rvHorizontal = rvHorizontal;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHorizontalSeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHorizontalSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the RecyclerView itself is returned. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.content_horizontal_series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHorizontalSeriesListBinding bind(@NonNull View rootView) {
    // No view can be missing here. The only checks are for null, which fails with the message
    // "rootView", and the casts, which throw ClassCastException if the view is not a RecyclerView.
    Objects.requireNonNull(rootView, "rootView");

    RecyclerView rvHorizontal = (RecyclerView) rootView;

    // The same view is cast twice and stored in both fields.
    return new ContentHorizontalSeriesListBinding((RecyclerView) rootView, rvHorizontal);
  }
}
