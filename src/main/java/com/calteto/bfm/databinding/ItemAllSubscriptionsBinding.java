/*
 * Gives typed access to the seven named views of the item_all_subscriptions layout, whose root is
 * a ConstraintLayout. The inflate overloads build the tree and delegate to bind. bind looks up
 * each view by id in a fixed order, stops at the first one missing and reports it by resource
 * name, and otherwise hands all the views to the private constructor. Because the fields are final
 * and non-null, a caller holding an instance can use any of them without checks.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

public final class ItemAllSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imageContaner;

  @NonNull
  public final ShapeableImageView ivBadge;

  @NonNull
  public final AppCompatImageView ivSubs;

  @NonNull
  public final ShapeableImageView ivSubscription;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MaterialTextView tvAllSubscriptionsTitle;

  @NonNull
  public final MaterialTextView tvCount;

  private ItemAllSubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout imageContaner, @NonNull ShapeableImageView ivBadge,
      @NonNull AppCompatImageView ivSubs, @NonNull ShapeableImageView ivSubscription,
      @NonNull LinearLayout linearLayout, @NonNull MaterialTextView tvAllSubscriptionsTitle,
      @NonNull MaterialTextView tvCount) {
    this.rootView = rootView;
    this.imageContaner = imageContaner;
    this.ivBadge = ivBadge;
    this.ivSubs = ivSubs;
    this.ivSubscription = ivSubscription;
    this.linearLayout = linearLayout;
    this.tvAllSubscriptionsTitle = tvAllSubscriptionsTitle;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and attaching below only when
    // asked. parent may be null only if attachToParent is false.
    View root = inflater.inflate(R.layout.item_all_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllSubscriptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order written. If both ivSubs and tvCount were absent, the exception
    // would name ivSubs, the earlier one, and tvCount would never be searched.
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

      id = R.id.ivSubs;
      AppCompatImageView ivSubs = rootView.findViewById(id);
      if (ivSubs == null) {
        break missingId;
      }

      id = R.id.ivSubscription;
      ShapeableImageView ivSubscription = rootView.findViewById(id);
      if (ivSubscription == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvAllSubscriptionsTitle;
      MaterialTextView tvAllSubscriptionsTitle = rootView.findViewById(id);
      if (tvAllSubscriptionsTitle == null) {
        break missingId;
      }

      id = R.id.tvCount;
      MaterialTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new ItemAllSubscriptionsBinding((ConstraintLayout) rootView, imageContaner, ivBadge,
          ivSubs, ivSubscription, linearLayout, tvAllSubscriptionsTitle, tvCount);
    }
    // id still holds the failed lookup's id, so getResourceName yields its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
