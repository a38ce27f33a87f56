/*
 * Holds typed references to the four views of the content_description_collapsible_card layout,
 * using the parent container as its root. inflate places the layout into the given parent and
 * binds against that parent. bind can also be called on any view that already contains the four
 * IDs, and it throws, naming the first one it cannot find.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;

import java.util.Objects;

public final class ContentDescriptionCollapsibleCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivExpandIcon;

  @NonNull
  public final TextView tvCardDescription;

  @NonNull
  public final TextView tvCardSubtitle;

  @NonNull
  public final TextView tvCardTitle;

  /**
   * Private, so holders exist only after all four lookups succeed.
   */
  private ContentDescriptionCollapsibleCardBinding(@NonNull View rootView,
      @NonNull ImageView ivExpandIcon, @NonNull TextView tvCardDescription,
      @NonNull TextView tvCardSubtitle, @NonNull TextView tvCardTitle) {
    this.rootView = rootView;
    this.ivExpandIcon = ivExpandIcon;
    this.tvCardDescription = tvCardDescription;
    this.tvCardSubtitle = tvCardSubtitle;
    this.tvCardTitle = tvCardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDescriptionCollapsibleCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, because the two-argument inflate attaches to parent and the
    // following bind searches from it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.content_description_collapsible_card, parent);
    // Lookups search every view under parent, including children it already had.
    return bind(parent);
  }

  @NonNull
  public static ContentDescriptionCollapsibleCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // The checks run in a fixed order, starting with ivExpandIcon. If both tvCardSubtitle and
    // tvCardTitle are absent, the message names tvCardSubtitle because it is checked first.
    missingId: {
      id = R.id.ivExpandIcon;
      ImageView ivExpandIcon = rootView.findViewById(id);
      if (ivExpandIcon == null) {
        break missingId;
      }

      id = R.id.tvCardDescription;
      TextView tvCardDescription = rootView.findViewById(id);
      if (tvCardDescription == null) {
        break missingId;
      }

      id = R.id.tvCardSubtitle;
      TextView tvCardSubtitle = rootView.findViewById(id);
      if (tvCardSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = rootView.findViewById(id);
      if (tvCardTitle == null) {
        break missingId;
      }

      // The root is stored uncast, so any View type is accepted.
      return new ContentDescriptionCollapsibleCardBinding(rootView, ivExpandIcon,
          tvCardDescription, tvCardSubtitle, tvCardTitle);
    }
    // Reports the first missing view by resource name instead of returning a partial holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
