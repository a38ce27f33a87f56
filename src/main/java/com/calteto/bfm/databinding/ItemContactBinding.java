/*
 * Binds the item_contact layout, whose root is a FrameLayout, to a holder that exposes its single
 * RecyclerCollapsibleCard. inflate creates the tree and calls bind, which throws a
 * NullPointerException naming the card's id if the card is missing from the tree.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;
import com.calteto.bfm.widget.RecyclerCollapsibleCard;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerCollapsibleCard recyclerCard;

  private ItemContactBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerCollapsibleCard recyclerCard) {
    this.rootView = rootView;
    this.recyclerCard = recyclerCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below, and only when attachToParent is true; that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recyclerCard;
      RecyclerCollapsibleCard recyclerCard = rootView.findViewById(id);
      if (recyclerCard == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a different root type fails this cast with
      // ClassCastException.
      return new ItemContactBinding((FrameLayout) rootView, recyclerCard);
    }
    // Only the card lookup can fail, so id here is always the card's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
