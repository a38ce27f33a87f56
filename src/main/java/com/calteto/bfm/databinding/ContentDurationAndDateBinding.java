/*
 * Holds typed references to the four views of the content_duration_and_date layout, whose top view
 * must be a LinearLayout. Both inflate methods inflate the layout detached, optionally add it to a
 * parent, and then hand the root to bind. bind finds each required child by ID in a fixed order
 * and throws, naming the first one missing.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;

public final class ContentDurationAndDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDuration;

  @NonNull
  public final AppCompatImageView ivPointDivider;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  /**
   * Private, so holders come only from bind after every lookup has succeeded.
   */
  private ContentDurationAndDateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDuration, @NonNull AppCompatImageView ivPointDivider,
      @NonNull TextView tvDate, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivDuration = ivDuration;
    this.ivPointDivider = ivPointDivider;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDurationAndDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDurationAndDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned view is the layout's own root. When requested,
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.content_duration_and_date, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDurationAndDateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is updated before each lookup. For example, a missing tvDate leaves id equal to
    // R.id.tvDate when the block is left, and tvDuration is never searched.
    missingId: {
      id = R.id.ivDuration;
      AppCompatImageView ivDuration = rootView.findViewById(id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.ivPointDivider;
      AppCompatImageView ivPointDivider = rootView.findViewById(id);
      if (ivPointDivider == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the view passed to bind has another
      // type.
      return new ContentDurationAndDateBinding((LinearLayout) rootView, ivDuration, ivPointDivider,
          tvDate, tvDuration);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
