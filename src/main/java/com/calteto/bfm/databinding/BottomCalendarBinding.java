/*
 * Gives typed access to twelve views of the bottom_calendar layout: an apply button, day and month
 * panels, previous and next image views, two RecyclerViews, a progress bar and two text views.
 * inflate builds the tree from R.layout.bottom_calendar and passes it to bind. bind resolves the
 * views by id in a fixed order and returns a binding with every field non-null, or throws naming
 * the first missing id. getRoot returns the root ConstraintLayout the binding was created from.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

public final class BottomCalendarBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to reach the root from outside the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final LinearLayout calendarDaysPanel;

  @NonNull
  public final ConstraintLayout calendarMonthPanel;

  @NonNull
  public final AppCompatImageView calendarNextButton;

  @NonNull
  public final AppCompatImageView calendarPrevButton;

  /**
   * days and months are separate fields from calendarDaysPanel and calendarMonthPanel; each has
   * its own id and lookup, and the days panel is a LinearLayout rather than a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout days;

  @NonNull
  public final ConstraintLayout months;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvDates;

  @NonNull
  public final RecyclerView rvMonths;

  @NonNull
  public final MaterialTextView tvMonthYear;

  @NonNull
  public final MaterialTextView tvRange;

  private BottomCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnApply,
      @NonNull LinearLayout calendarDaysPanel, @NonNull ConstraintLayout calendarMonthPanel,
      @NonNull AppCompatImageView calendarNextButton, @NonNull AppCompatImageView calendarPrevButton,
      @NonNull ConstraintLayout days, @NonNull ConstraintLayout months, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvDates, @NonNull RecyclerView rvMonths, @NonNull MaterialTextView tvMonthYear,
      @NonNull MaterialTextView tvRange) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.calendarDaysPanel = calendarDaysPanel;
    this.calendarMonthPanel = calendarMonthPanel;
    this.calendarNextButton = calendarNextButton;
    this.calendarPrevButton = calendarPrevButton;
    this.days = days;
    this.months = months;
    this.progress = progress;
    this.rvDates = rvDates;
    this.rvMonths = rvMonths;
    this.tvMonthYear = tvMonthYear;
    this.tvRange = tvRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters come from a container and the caller must
    // attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, so bind always gets the layout's own root.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bottom_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants. A found view whose class differs from
   * its cast throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static BottomCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break skips the return and lands on the throw, with id naming the view that failed.
    // With rvMonths absent, the first nine lookups succeed, id is R.id.rvMonths, and tvMonthYear
    // and tvRange are never looked up.
    missingId: {
      id = R.id.btnApply;
      MaterialButton btnApply = (MaterialButton) rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.calendarDaysPanel;
      LinearLayout calendarDaysPanel = (LinearLayout) rootView.findViewById(id);
      if (calendarDaysPanel == null) {
        break missingId;
      }

      id = R.id.calendarMonthPanel;
      ConstraintLayout calendarMonthPanel = (ConstraintLayout) rootView.findViewById(id);
      if (calendarMonthPanel == null) {
        break missingId;
      }

      id = R.id.calendarNextButton;
      AppCompatImageView calendarNextButton = (AppCompatImageView) rootView.findViewById(id);
      if (calendarNextButton == null) {
        break missingId;
      }

      id = R.id.calendarPrevButton;
      AppCompatImageView calendarPrevButton = (AppCompatImageView) rootView.findViewById(id);
      if (calendarPrevButton == null) {
        break missingId;
      }

      id = R.id.days;
      ConstraintLayout days = (ConstraintLayout) rootView.findViewById(id);
      if (days == null) {
        break missingId;
      }

      id = R.id.months;
      ConstraintLayout months = (ConstraintLayout) rootView.findViewById(id);
      if (months == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvDates;
      RecyclerView rvDates = (RecyclerView) rootView.findViewById(id);
      if (rvDates == null) {
        break missingId;
      }

      id = R.id.rvMonths;
      RecyclerView rvMonths = (RecyclerView) rootView.findViewById(id);
      if (rvMonths == null) {
        break missingId;
      }

      id = R.id.tvMonthYear;
      MaterialTextView tvMonthYear = (MaterialTextView) rootView.findViewById(id);
      if (tvMonthYear == null) {
        break missingId;
      }

      id = R.id.tvRange;
      MaterialTextView tvRange = (MaterialTextView) rootView.findViewById(id);
      if (tvRange == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The root is cast rather than looked up,
      // so a root that is not a ConstraintLayout fails here.
      return new BottomCalendarBinding((ConstraintLayout) rootView, btnApply, calendarDaysPanel,
          calendarMonthPanel, calendarNextButton, calendarPrevButton, days, months, progress, rvDates,
          rvMonths, tvMonthYear, tvRange);
    }
    // getResourceName expands the id into package:type/entry form, so the message carries a
    // readable name such as id/tvRange after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
