/*
 * Binds the subscriptions list and a text view of fragment_all_subscriptions, under a
 * ConstraintLayout root. Both inflate overloads end in bind on the detached root, which the parent
 * receives only when attachToParent is true. bind resolves rvAllSubscriptions, then tvEmpty. The
 * first lookup to come back null stops the lookups and throws a NullPointerException carrying that
 * view's resource name.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

public final class FragmentAllSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAllSubscriptions;

  @NonNull
  public final MaterialTextView tvEmpty;

  private FragmentAllSubscriptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAllSubscriptions, @NonNull MaterialTextView tvEmpty) {
    this.rootView = rootView;
    this.rvAllSubscriptions = rvAllSubscriptions;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shortcut: the root is inflated without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root rather than parent. A true
    // attachToParent then calls parent.addView, so parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_all_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllSubscriptionsBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup failed, which feeds the message below.
    int id;
    missingId: {
      id = R.id.rvAllSubscriptions;
      RecyclerView rvAllSubscriptions = rootView.findViewById(id);
      if (rvAllSubscriptions == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      MaterialTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; another root class throws
      // ClassCastException here.
      return new FragmentAllSubscriptionsBinding((ConstraintLayout) rootView, rvAllSubscriptions,
          tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
