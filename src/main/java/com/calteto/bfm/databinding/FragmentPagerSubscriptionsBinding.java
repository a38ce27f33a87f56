/*
 * Holds the ViewPager2 of R.layout.fragment_pager_subscriptions together with the layout's
 * FrameLayout root. inflate always inflates without attaching and hands the result to bind. bind
 * finds vpSubscriptions by id, and if it is missing throws a NullPointerException whose message
 * contains the resource name.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calteto.bfm.R;

/**
 * Binds R.layout.fragment_pager_subscriptions, a FrameLayout holding the pager of the
 * Subscriptions screen.
 */
public final class FragmentPagerSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 vpSubscriptions;

  private FragmentPagerSubscriptionsBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 vpSubscriptions) {
    this.rootView = rootView;
    this.vpSubscriptions = vpSubscriptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerSubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pager_subscriptions, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerSubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vpSubscriptions;
      // The search covers rootView and its whole subtree, not only its direct children.
      ViewPager2 vpSubscriptions = rootView.findViewById(id);
      if (vpSubscriptions == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; anything else throws ClassCastException.
      return new FragmentPagerSubscriptionsBinding((FrameLayout) rootView, vpSubscriptions);
    }
    // Example message: Missing required view with ID: com.calteto.bfm:id/vpSubscriptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
