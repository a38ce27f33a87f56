/*
 * Gives typed access to the item_latest_release layout: a badge, two images, a release panel,
 * title and description text, and an included duration-and-date section. inflate creates the tree
 * and delegates to bind. bind finds each view by id in order and wraps the included section in
 * ContentDurationAndDateBinding. It builds the instance only if every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first missing id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.calteto.bfm.R;

public final class ItemLatestReleaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBadge;

  @NonNull
  public final AppCompatImageView ivCurrentTrack;

  @NonNull
  public final AppCompatImageView ivRelease;

  /**
   * This field is a binding of the included layout, not a view; its own fields reach the views
   * inside that section.
   */
  @NonNull
  public final ContentDurationAndDateBinding layoutDuration;

  @NonNull
  public final FrameLayout releasePanel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemLatestReleaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBadge, @NonNull AppCompatImageView ivCurrentTrack,
      @NonNull AppCompatImageView ivRelease,
      @NonNull ContentDurationAndDateBinding layoutDuration, @NonNull FrameLayout releasePanel,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.ivCurrentTrack = ivCurrentTrack;
    this.ivRelease = ivRelease;
    this.layoutDuration = layoutDuration;
    this.releasePanel = releasePanel;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLatestReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLatestReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps attachment under attachToParent; parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.item_latest_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLatestReleaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first null ends the lookups. If ivRelease were missing, the message would name
    // ivRelease, and the later ids would not be checked.
    missingId: {
      id = R.id.ivBadge;
      ShapeableImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivCurrentTrack;
      AppCompatImageView ivCurrentTrack = rootView.findViewById(id);
      if (ivCurrentTrack == null) {
        break missingId;
      }

      id = R.id.ivRelease;
      AppCompatImageView ivRelease = rootView.findViewById(id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.layoutDuration;
      View layoutDuration = rootView.findViewById(id);
      if (layoutDuration == null) {
        break missingId;
      }
      // The nested bind runs before releasePanel, tvDescription and tvTitle are looked up. A view
      // missing inside the included layout is reported by that class before any later id here.
      ContentDurationAndDateBinding binding_layoutDuration = ContentDurationAndDateBinding.bind(layoutDuration);

      id = R.id.releasePanel;
      FrameLayout releasePanel = rootView.findViewById(id);
      if (releasePanel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemLatestReleaseBinding((ConstraintLayout) rootView, ivBadge, ivCurrentTrack,
          ivRelease, binding_layoutDuration, releasePanel, tvDescription, tvTitle);
    }
    // id still holds the failed lookup's id, and getResourceName gives its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
