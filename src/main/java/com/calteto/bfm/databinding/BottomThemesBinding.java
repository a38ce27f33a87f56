/*
 * Binds the app theme selector sheet, giving typed access to its heading text, divider, radio
 * group and dark, default and light radio buttons. The inflate methods load the layout resource
 * and pass the root to bind. bind resolves the six IDs in order and builds the instance through
 * the private constructor, or throws at the first absent view. All fields are final and non-null
 * once construction succeeds.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.calteto.bfm.R;

/** Layout definition for the app theme selector bottom sheet. */
@SuppressWarnings("unused")
public final class BottomThemesBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appThemes;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialRadioButton rbDark;

  @NonNull
  public final MaterialRadioButton rbDefault;

  @NonNull
  public final MaterialRadioButton rbLight;

  @NonNull
  public final RadioGroup rgThemes;

  private BottomThemesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appThemes,
      @NonNull View divider, @NonNull MaterialRadioButton rbDark,
      @NonNull MaterialRadioButton rbDefault, @NonNull MaterialRadioButton rbLight,
      @NonNull RadioGroup rgThemes) {
    this.rootView = rootView;
    this.appThemes = appThemes;
    this.divider = divider;
    this.rbDark = rbDark;
    this.rbDefault = rbDefault;
    this.rbLight = rbLight;
    this.rgThemes = rgThemes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it after
    // the unattached inflate.
    View root = inflater.inflate(R.layout.bottom_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomThemesBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup; after a break it names the first view not found, in the order
    // app_themes, divider, rbDark, rbDefault, rbLight, rgThemes.
    int id;
    missingId: {
      id = R.id.app_themes;
      TextView appThemes = (TextView) rootView.findViewById(id);
      if (appThemes == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rbDark;
      MaterialRadioButton rbDark = (MaterialRadioButton) rootView.findViewById(id);
      if (rbDark == null) {
        break missingId;
      }

      id = R.id.rbDefault;
      MaterialRadioButton rbDefault = (MaterialRadioButton) rootView.findViewById(id);
      if (rbDefault == null) {
        break missingId;
      }

      id = R.id.rbLight;
      MaterialRadioButton rbLight = (MaterialRadioButton) rootView.findViewById(id);
      if (rbLight == null) {
        break missingId;
      }

      // The group is looked up separately from the buttons; bind does not check that the buttons
      // sit inside it.
      id = R.id.rgThemes;
      RadioGroup rgThemes = (RadioGroup) rootView.findViewById(id);
      if (rgThemes == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups pass, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new BottomThemesBinding((ConstraintLayout) rootView, appThemes, divider, rbDark,
          rbDefault, rbLight, rgThemes);
    }
    // The message names the first missing view, for example "com.calteto.bfm:id/rbDark".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
