/*
 * Gives typed access to the views of the fragment_series_detail layout: a subscribe button, a
 * toolbar, an image, four text views, a progress bar, a content panel and an included
 * latest-releases sub-layout. Either inflate method inflates the layout detached and then, if
 * asked, adds it to the parent before calling bind. bind looks up the ten child views in a fixed
 * order and stops at the first missing one. It builds the instance only when all ten are present,
 * wrapping the include in its own binding.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

public final class FragmentSeriesDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Binding for the sub-layout under R.id.contentLatest rather than the view itself; its child
   * views are reached through this object.
   */
  @NonNull
  public final ContentLatestReleasesListBinding contentLatest;

  @NonNull
  public final AppCompatImageView ivProgram;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialToolbar seriesDetailToolbar;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTypeName;

  /**
   * Private, so every instance comes from bind after all its views have been checked.
   */
  private FragmentSeriesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubscribe, @NonNull ConstraintLayout content,
      @NonNull ContentLatestReleasesListBinding contentLatest,
      @NonNull AppCompatImageView ivProgram, @NonNull ProgressBar progress,
      @NonNull MaterialToolbar seriesDetailToolbar, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvTypeName) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.content = content;
    this.contentLatest = contentLatest;
    this.ivProgram = ivProgram;
    this.progress = progress;
    this.seriesDetailToolbar = seriesDetailToolbar;
    this.tvDescription = tvDescription;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout parameters; the returned root still has to be added
    // to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the root view for bind. A true
    // attachToParent with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_series_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Every failed lookup breaks here with id unchanged, so the throw after the block reports the
    // view that was missing.
    missingId: {
      id = R.id.btnSubscribe;
      MaterialButton btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLatest;
      View contentLatest = rootView.findViewById(id);
      if (contentLatest == null) {
        break missingId;
      }
      // Only the view's presence is checked here; building the nested binding is left to its own
      // bind.
      ContentLatestReleasesListBinding binding_contentLatest = ContentLatestReleasesListBinding.bind(contentLatest);

      id = R.id.ivProgram;
      AppCompatImageView ivProgram = rootView.findViewById(id);
      if (ivProgram == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.seriesDetailToolbar;
      MaterialToolbar seriesDetailToolbar = rootView.findViewById(id);
      if (seriesDetailToolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      MaterialTextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new FragmentSeriesDetailBinding((ConstraintLayout) rootView, btnSubscribe, content,
          binding_contentLatest, ivProgram, progress, seriesDetailToolbar, tvDescription, tvMessage,
          tvTitle, tvTypeName);
    }
    // For example, a layout lacking seriesDetailToolbar breaks with id equal to
    // R.id.seriesDetailToolbar, and the message ends with that resource's name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
