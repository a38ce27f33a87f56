/*
 * Wraps the inflated programs filter layout in an object that holds direct references to its
 * divider, title, radio group and three radio buttons, so callers need no findViewById calls of
 * their own. Either inflate method loads the layout resource and passes its root to bind; callers
 * with an already inflated view can call bind directly. bind resolves every view once and hands
 * them all to the private constructor. Every reference is final and set only there, so a built
 * instance holds no null view.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

/** Layout definition for the programs filter bottom sheet content layout. */
@SuppressWarnings("unused")
public final class BottomProgramsFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialRadioButton programsFilterAllRadioButton;

  @NonNull
  public final MaterialRadioButton programsFilterFederalRadioButton;

  @NonNull
  public final MaterialRadioButton programsFilterLocalRadioButton;

  @NonNull
  public final RadioGroup rgPrograms;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private BottomProgramsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull MaterialRadioButton programsFilterAllRadioButton,
      @NonNull MaterialRadioButton programsFilterFederalRadioButton,
      @NonNull MaterialRadioButton programsFilterLocalRadioButton,
      @NonNull RadioGroup rgPrograms, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.programsFilterAllRadioButton = programsFilterAllRadioButton;
    this.programsFilterFederalRadioButton = programsFilterFederalRadioButton;
    this.programsFilterLocalRadioButton = programsFilterLocalRadioButton;
    this.rgPrograms = rgPrograms;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomProgramsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomProgramsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters generated by it, and attaching
    // is done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_programs_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomProgramsFilterBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the code after the labeled block knows which view was
    // absent; lookups run in a fixed order, so only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.programs_filter_all_radio_button;
      MaterialRadioButton programsFilterAllRadioButton = (MaterialRadioButton) rootView.findViewById(id);
      if (programsFilterAllRadioButton == null) {
        break missingId;
      }

      id = R.id.programs_filter_federal_radio_button;
      MaterialRadioButton programsFilterFederalRadioButton = (MaterialRadioButton) rootView.findViewById(id);
      if (programsFilterFederalRadioButton == null) {
        break missingId;
      }

      id = R.id.programs_filter_local_radio_button;
      MaterialRadioButton programsFilterLocalRadioButton = (MaterialRadioButton) rootView.findViewById(id);
      if (programsFilterLocalRadioButton == null) {
        break missingId;
      }

      id = R.id.rgPrograms;
      RadioGroup rgPrograms = (RadioGroup) rootView.findViewById(id);
      if (rgPrograms == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // passes every ID check and then fails with ClassCastException.
      return new BottomProgramsFilterBinding((ConstraintLayout) rootView, divider,
          programsFilterAllRadioButton, programsFilterFederalRadioButton,
          programsFilterLocalRadioButton, rgPrograms, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.calteto.bfm:id/divider".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
