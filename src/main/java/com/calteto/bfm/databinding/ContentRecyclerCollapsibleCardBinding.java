/*
 * Binds the card title, expand icon and recycler list of content_recycler_collapsible_card, whose
 * views are inflated directly into a caller-supplied parent. The root here is whatever view bind
 * receives, typed as a plain View with no cast. After inflate, that root is the parent itself.
 * bind checks the three children in order and throws a NullPointerException naming the first
 * absent ID.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;

import java.util.Objects;

public final class ContentRecyclerCollapsibleCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivExpandIcon;

  @NonNull
  public final RecyclerView rvRecyclerCard;

  @NonNull
  public final TextView tvCardTitle;

  private ContentRecyclerCollapsibleCardBinding(@NonNull View rootView,
      @NonNull ImageView ivExpandIcon, @NonNull RecyclerView rvRecyclerCard,
      @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.ivExpandIcon = ivExpandIcon;
    this.rvRecyclerCard = rvRecyclerCard;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-attaching form exists, so the layout always lands inside parent. requireNonNull
   * fails fast with the message "parent" when parent is null.
   */
  @NonNull
  public static ContentRecyclerCollapsibleCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. That is why bind is given
    // parent, which now contains the three children.
    inflater.inflate(R.layout.content_recycler_collapsible_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ContentRecyclerCollapsibleCardBinding bind(@NonNull View rootView) {
    int id;
    // The first of the three lookups to return null leaves the block, and id still holds its
    // resource ID for the message below.
    missingId: {
      id = R.id.ivExpandIcon;
      ImageView ivExpandIcon = rootView.findViewById(id);
      if (ivExpandIcon == null) {
        break missingId;
      }

      id = R.id.rvRecyclerCard;
      RecyclerView rvRecyclerCard = rootView.findViewById(id);
      if (rvRecyclerCard == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      return new ContentRecyclerCollapsibleCardBinding(rootView, ivExpandIcon, rvRecyclerCard,
          tvCardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
