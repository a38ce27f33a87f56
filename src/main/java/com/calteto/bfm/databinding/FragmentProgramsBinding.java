/*
 * Wraps the fragment_programs layout so callers reach its views through typed final fields instead
 * of repeated lookups. Both inflate methods end in bind, and bind can also be called directly on a
 * view inflated elsewhere. bind resolves every field by id and hands the two included sub-layouts
 * to their own binding classes. It builds the instance only after every lookup succeeds, so no
 * object of this class exists with a field unresolved.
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

import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;
import com.calteto.bfm.ui.base.NestedScrollableHost;

public final class FragmentProgramsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allProgramsPanel;

  /**
   * Binding for the included sub-layout found under R.id.contentLatest, not the view itself; that
   * sub-layout's views are read through this object.
   */
  @NonNull
  public final ContentLatestReleasesListBinding contentLatest;

  @NonNull
  public final MaterialTextView filterText;

  @NonNull
  public final ContentHorizontalSeriesListBinding horizontalContent;

  @NonNull
  public final AppCompatImageView programsFilter;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final NestedScrollableHost rvHost;

  @NonNull
  public final MaterialTextView tvMessage;

  /**
   * Private, so instances come only from bind, which checks each view before calling it.
   */
  private FragmentProgramsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allProgramsPanel,
      @NonNull ContentLatestReleasesListBinding contentLatest,
      @NonNull MaterialTextView filterText,
      @NonNull ContentHorizontalSeriesListBinding horizontalContent,
      @NonNull AppCompatImageView programsFilter, @NonNull ProgressBar progress,
      @NonNull NestedScrollableHost rvHost, @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.allProgramsPanel = allProgramsPanel;
    this.contentLatest = contentLatest;
    this.filterText = filterText;
    this.horizontalContent = horizontalContent;
    this.programsFilter = programsFilter;
    this.progress = progress;
    this.rvHost = rvHost;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and is left detached;
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it, and attaching is
    // left to the next step. When attachToParent is true the parent must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // A break from this labeled block skips the constructor and falls through to the throw below,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.allProgramsPanel;
      ConstraintLayout allProgramsPanel = rootView.findViewById(id);
      if (allProgramsPanel == null) {
        break missingId;
      }

      id = R.id.contentLatest;
      View contentLatest = rootView.findViewById(id);
      if (contentLatest == null) {
        break missingId;
      }
      // The include is fetched as a plain View because it is handed to the nested binding's bind
      // rather than stored directly.
      ContentLatestReleasesListBinding binding_contentLatest = ContentLatestReleasesListBinding.bind(contentLatest);

      id = R.id.filter_text;
      MaterialTextView filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.horizontalContent;
      View horizontalContent = rootView.findViewById(id);
      if (horizontalContent == null) {
        break missingId;
      }
      ContentHorizontalSeriesListBinding binding_horizontalContent = ContentHorizontalSeriesListBinding.bind(horizontalContent);

      id = R.id.programsFilter;
      AppCompatImageView programsFilter = rootView.findViewById(id);
      if (programsFilter == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvHost;
      NestedScrollableHost rvHost = rootView.findViewById(id);
      if (rvHost == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root of another type fails here
      // with a ClassCastException instead of the missing-view message.
      return new FragmentProgramsBinding((ConstraintLayout) rootView, allProgramsPanel,
          binding_contentLatest, filterText, binding_horizontalContent, programsFilter, progress,
          rvHost, tvMessage);
    }
    // For example, if filter_text is absent, id is R.id.filter_text here, and the message ends
    // with the name of that resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
