/*
 * Binds the item_city layout, whose root is a ConstraintLayout, to a holder that exposes its
 * single MaterialRadioButton. The inflate overloads create the tree and pass it to bind, which
 * throws with the button's resource name if the button is not found.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.calteto.bfm.R;

public final class ItemCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton cityRadioButton;

  private ItemCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton cityRadioButton) {
    this.rootView = rootView;
    this.cityRadioButton = cityRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is added to parent only after inflation and only when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cityRadioButton;
      MaterialRadioButton cityRadioButton = rootView.findViewById(id);
      if (cityRadioButton == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCityBinding((ConstraintLayout) rootView, cityRadioButton);
    }
    // Reached only when the radio button lookup fails; id is its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
