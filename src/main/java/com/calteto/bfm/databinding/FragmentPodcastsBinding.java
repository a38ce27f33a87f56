/*
 * Wraps R.layout.fragment_podcasts in typed fields. bind looks up five ids in order
 * (contentLatest, horizontalContent, horizontalLayout, progress, tvMessage) and throws a
 * NullPointerException naming the first one that is absent. The two included layouts are fetched
 * as plain views and at once wrapped by their own bind methods, so the fields hold
 * ContentLatestReleasesListBinding and ContentHorizontalSeriesListBinding objects rather than
 * views. horizontalContent is found from rootView directly even though it sits inside
 * horizontalLayout, because findViewById searches the whole subtree.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

/**
 * Binds R.layout.fragment_podcasts. horizontalContent (the series row, inside horizontalLayout) and
 * contentLatest (the releases sheet) are included layouts with bindings of their own.
 */
public final class FragmentPodcastsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLatestReleasesListBinding contentLatest;

  @NonNull
  public final ContentHorizontalSeriesListBinding horizontalContent;

  @NonNull
  public final FrameLayout horizontalLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView tvMessage;

  private FragmentPodcastsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLatestReleasesListBinding contentLatest,
      @NonNull ContentHorizontalSeriesListBinding horizontalContent,
      @NonNull FrameLayout horizontalLayout, @NonNull ProgressBar progress,
      @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.contentLatest = contentLatest;
    this.horizontalContent = horizontalContent;
    this.horizontalLayout = horizontalLayout;
    this.progress = progress;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached so bind receives the layout root; attaching, when
    // requested, is the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_podcasts, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastsBinding bind(@NonNull View rootView) {
    int id;
    // The id is recorded before each findViewById, so a break leaves the failing id for the error
    // below.
    missingId: {
      id = R.id.contentLatest;
      View contentLatest = rootView.findViewById(id);
      if (contentLatest == null) {
        break missingId;
      }
      // This nested bind runs before the last three ids are checked, so it completes even if
      // horizontalLayout, progress or tvMessage turns out to be missing.
      ContentLatestReleasesListBinding binding_contentLatest = ContentLatestReleasesListBinding.bind(contentLatest);

      id = R.id.horizontalContent;
      View horizontalContent = rootView.findViewById(id);
      if (horizontalContent == null) {
        break missingId;
      }
      ContentHorizontalSeriesListBinding binding_horizontalContent = ContentHorizontalSeriesListBinding.bind(horizontalContent);

      id = R.id.horizontalLayout;
      FrameLayout horizontalLayout = rootView.findViewById(id);
      if (horizontalLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new FragmentPodcastsBinding((ConstraintLayout) rootView, binding_contentLatest,
          binding_horizontalContent, horizontalLayout, progress, tvMessage);
    }
    // For example, a layout without tvMessage yields "Missing required view with ID:
    // com.calteto.bfm:id/tvMessage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
