/*
 * Holds typed references to the content_horizontal_subscriptions_list layout's three views under a
 * ConstraintLayout root: a NestedScrollableHost, a RecyclerView and a TextView. The inflate
 * methods inflate detached, optionally add the root to a parent, and pass it to bind. bind builds
 * the holder only when all three IDs are found, and otherwise throws, naming the first missing
 * one.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;
import com.calteto.bfm.ui.base.NestedScrollableHost;

public final class ContentHorizontalSubscriptionsListBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the passed view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollableHost rvHost;

  @NonNull
  public final RecyclerView rvSubscriptions;

  @NonNull
  public final TextView tvAll;

  /**
   * Private, so holders exist only after all three lookups have succeeded.
   */
  private ContentHorizontalSubscriptionsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollableHost rvHost, @NonNull RecyclerView rvSubscriptions,
      @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.rvHost = rvHost;
    this.rvSubscriptions = rvSubscriptions;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHorizontalSubscriptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the view is returned detached with its XML layout params
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHorizontalSubscriptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the layout's own root is returned. When requested, attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.content_horizontal_subscriptions_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHorizontalSubscriptionsListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Checks run in the order rvHost, rvSubscriptions, tvAll. If rvHost is absent, the message
    // names it and the other two are never searched.
    missingId: {
      id = R.id.rvHost;
      // findViewById is generic, so the result is cast to NestedScrollableHost at this call, and a
      // view of another class under this ID throws ClassCastException.
      NestedScrollableHost rvHost = rootView.findViewById(id);
      if (rvHost == null) {
        break missingId;
      }

      id = R.id.rvSubscriptions;
      RecyclerView rvSubscriptions = rootView.findViewById(id);
      if (rvSubscriptions == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new ContentHorizontalSubscriptionsListBinding((ConstraintLayout) rootView, rvHost,
          rvSubscriptions, tvAll);
    }
    // Reports the first missing view by resource name rather than returning a partial holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
