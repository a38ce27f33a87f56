/*
 * Binds the item_recycler_collapsible_card layout, whose root is a LinearLayout holding a name
 * text and a data text. Inflation feeds bind, which checks tvData and then tvName and throws with
 * the first missing view's resource name. A caller keeps the returned object and sets text on
 * tvName and tvData through its fields.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;

public final class ItemRecyclerCollapsibleCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvName;

  private ItemRecyclerCollapsibleCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvData, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCollapsibleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCollapsibleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get its layout params; attaching, if requested, happens in
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_collapsible_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCollapsibleCardBinding bind(@NonNull View rootView) {
    // Looks up each child view; on the first missing one, reports its resource name.
    int id;
    // Break leaves id at the ID that failed, so if tvData is found but tvName is not, the message
    // names tvName.
    missingId: {
      id = R.id.tvData;
      TextView tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root throws
      // ClassCastException.
      return new ItemRecyclerCollapsibleCardBinding((LinearLayout) rootView, tvData, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
