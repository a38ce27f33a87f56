/*
 * Holds typed references to the content_empty_subscription layout's two views: a MaterialButton
 * and a MaterialTextView under a ConstraintLayout root. The inflate methods inflate the layout
 * detached, optionally add it to a parent, and pass the root to bind. bind builds the holder only
 * when both IDs are found and otherwise throws, naming the missing one.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

public final class ContentEmptySubscriptionBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNavigateToPodcasts;

  @NonNull
  public final MaterialTextView tvEmptySubscription;

  /**
   * Private, so both public fields are set only after successful lookups.
   */
  private ContentEmptySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNavigateToPodcasts,
      @NonNull MaterialTextView tvEmptySubscription) {
    this.rootView = rootView;
    this.btnNavigateToPodcasts = btnNavigateToPodcasts;
    this.tvEmptySubscription = tvEmptySubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentEmptySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is returned detached and its XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentEmptySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the layout's own root comes back. When requested, it is added
    // to parent by hand below.
    View root = inflater.inflate(R.layout.content_empty_subscription, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentEmptySubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // btnNavigateToPodcasts is checked first. If both views are absent, the message names that ID.
    missingId: {
      id = R.id.btnNavigateToPodcasts;
      // The generic findViewById casts to MaterialButton at this call, so a view of another class
      // under this ID throws ClassCastException.
      MaterialButton btnNavigateToPodcasts = rootView.findViewById(id);
      if (btnNavigateToPodcasts == null) {
        break missingId;
      }

      id = R.id.tvEmptySubscription;
      MaterialTextView tvEmptySubscription = rootView.findViewById(id);
      if (tvEmptySubscription == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws if the top view is not a
      // ConstraintLayout.
      return new ContentEmptySubscriptionBinding((ConstraintLayout) rootView,
          btnNavigateToPodcasts, tvEmptySubscription);
    }
    // Names the missing view by resource name instead of returning a partial holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
