/*
 * Binds the fragment_projects layout, whose root is a CoordinatorLayout, to three typed fields: an
 * empty-state text, a progress bar and a RecyclerView. Both inflate methods end in bind, which
 * looks up the three views in order and builds the instance only once all of them are found.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

public final class FragmentProjectsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvProjects;

  private FragmentProjectsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView emptyText, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvProjects) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.progress = progress;
    this.rvProjects = rvProjects;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root not attached to any parent and without parent layout parameters; callers place
    // getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is a separate step that needs
    // a non-null parent. attachToRoot stays false so inflate returns the root that bind expects.
    View root = inflater.inflate(R.layout.fragment_projects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // If emptyText is found but progress is not, the break leaves id at R.id.progress, and
    // rvProjects is never looked up.
    missingId: {
      id = R.id.emptyText;
      MaterialTextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvProjects;
      RecyclerView rvProjects = rootView.findViewById(id);
      if (rvProjects == null) {
        break missingId;
      }

      // The cast is reached only after all three views are found, and fails with
      // ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentProjectsBinding((CoordinatorLayout) rootView, emptyText, progress,
          rvProjects);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
