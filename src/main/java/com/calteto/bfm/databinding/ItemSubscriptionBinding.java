/*
 * Wraps the item_subscription layout: a ConstraintLayout root with a FrameLayout named
 * imageContaner, two ShapeableImageViews (ivSubscription and ivBadge) and a title text. Inflation
 * hands the root to bind, which checks four IDs in order and throws with the resource name of the
 * first one that is absent. A binding it returns therefore has every field set, and callers fill
 * the images and title through the public fields and attach getRoot().
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.calteto.bfm.R;

public final class ItemSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by its own ID like the other views, so the container must carry that ID in the
   * layout or bind throws.
   */
  @NonNull
  public final FrameLayout imageContaner;

  @NonNull
  public final ShapeableImageView ivBadge;

  @NonNull
  public final ShapeableImageView ivSubscription;

  @NonNull
  public final TextView tvSubscriptionTitle;

  private ItemSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout imageContaner, @NonNull ShapeableImageView ivBadge,
      @NonNull ShapeableImageView ivSubscription, @NonNull TextView tvSubscriptionTitle) {
    this.rootView = rootView;
    this.imageContaner = imageContaner;
    this.ivBadge = ivBadge;
    this.ivSubscription = ivSubscription;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params;
    // attaching, when asked, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each child view; on the first missing one, reports its resource name.
    int id;
    // The four checks share one exit: whichever lookup returns null first leaves its ID in id, so
    // a layout without the badge view reports ivBadge even if later views are also absent.
    missingId: {
      id = R.id.imageContaner;
      FrameLayout imageContaner = rootView.findViewById(id);
      if (imageContaner == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ShapeableImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivSubscription;
      ShapeableImageView ivSubscription = rootView.findViewById(id);
      if (ivSubscription == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionTitle;
      TextView tvSubscriptionTitle = rootView.findViewById(id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the views are passed in the same order as the
      // constructor's parameters.
      return new ItemSubscriptionBinding((ConstraintLayout) rootView, imageContaner, ivBadge,
          ivSubscription, tvSubscriptionTitle);
    }
    // getResourceName turns the numeric ID back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
