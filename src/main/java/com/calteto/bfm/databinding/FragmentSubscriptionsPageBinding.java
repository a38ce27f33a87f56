/*
 * Gives typed access to the views of the fragment_subscriptions_page layout so callers need no id
 * lookups of their own. Either inflate overload creates the view tree and passes it to bind. bind
 * finds each required view by id, wraps the two included sections in their own binding classes and
 * calls the private constructor. bind can also be called on a tree inflated elsewhere. All fields
 * are final and set once, so an instance always reflects the one tree it was bound to.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

public final class FragmentSubscriptionsPageBinding implements ViewBinding {
  /**
   * The root view. Provide access to the entire data view hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field points into the bound tree, so changing one of these views changes what is
   * on screen.
   */
  @NonNull
  public final MaterialButton btnRedirect;

  /**
   * contentHorizontal and contentLatest hold bindings of included layouts rather than views; the
   * views inside those sections are reached through their own fields.
   */
  @NonNull
  public final ContentHorizontalSubscriptionsListBinding contentHorizontal;

  @NonNull
  public final ContentLatestReleasesListBinding contentLatest;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final FrameLayout horizontalList;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView tvEmpty;

  private FragmentSubscriptionsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRedirect,
      @NonNull ContentHorizontalSubscriptionsListBinding contentHorizontal,
      @NonNull ContentLatestReleasesListBinding contentLatest,
      @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout emptyLayout,
      @NonNull FrameLayout horizontalList, @NonNull ProgressBar progress,
      @NonNull MaterialTextView tvEmpty) {
    this.rootView = rootView;
    this.btnRedirect = btnRedirect;
    this.contentHorizontal = contentHorizontal;
    this.contentLatest = contentLatest;
    this.coordinator = coordinator;
    this.emptyLayout = emptyLayout;
    this.horizontalList = horizontalList;
    this.progress = progress;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached; the caller must
    // add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below lets parent supply the root's layout params while
    // the attach step follows attachToParent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_subscriptions_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionsPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnRedirect;
      MaterialButton btnRedirect = rootView.findViewById(id);
      if (btnRedirect == null) {
        break missingId;
      }

      id = R.id.contentHorizontal;
      View contentHorizontal = rootView.findViewById(id);
      if (contentHorizontal == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids here are checked. A view missing inside the
      // included layout is therefore reported by that class first, even if a later view such as
      // tvEmpty is also absent.
      ContentHorizontalSubscriptionsListBinding binding_contentHorizontal = ContentHorizontalSubscriptionsListBinding.bind(contentHorizontal);

      id = R.id.contentLatest;
      View contentLatest = rootView.findViewById(id);
      if (contentLatest == null) {
        break missingId;
      }
      ContentLatestReleasesListBinding binding_contentLatest = ContentLatestReleasesListBinding.bind(contentLatest);

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.horizontalList;
      FrameLayout horizontalList = rootView.findViewById(id);
      if (horizontalList == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      MaterialTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout; any other root type fails this cast
      // with ClassCastException instead of the NullPointerException below.
      return new FragmentSubscriptionsPageBinding((ConstraintLayout) rootView, btnRedirect,
          binding_contentHorizontal, binding_contentLatest, coordinator, emptyLayout,
          horizontalList, progress, tvEmpty);
    }
    // Only a break reaches this point, so id holds the first id in lookup order whose search
    // returned null. getResourceName turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
