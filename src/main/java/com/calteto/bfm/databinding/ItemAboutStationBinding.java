/*
 * Binds the item_about_station layout, whose root is a LinearLayout, to a holder that exposes its
 * single DescriptionCollapsibleCard. Inflation goes through bind, which throws with the card's
 * resource name if the card is absent.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;
import com.calteto.bfm.widget.DescriptionCollapsibleCard;

public final class ItemAboutStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DescriptionCollapsibleCard aboutCard;

  private ItemAboutStationBinding(@NonNull LinearLayout rootView,
      @NonNull DescriptionCollapsibleCard aboutCard) {
    this.rootView = rootView;
    this.aboutCard = aboutCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root carries no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_about_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutStationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.aboutCard;
      DescriptionCollapsibleCard aboutCard = rootView.findViewById(id);
      if (aboutCard == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemAboutStationBinding((LinearLayout) rootView, aboutCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
