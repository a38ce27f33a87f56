/*
 * Binds one calendar day cell, giving typed access to its day number text and dot image inside a
 * ConstraintLayout root. Inflating the layout or passing an existing view ends in bind. bind
 * checks both IDs in order and throws naming the first absent one; otherwise it hands them to the
 * private constructor.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;

/**
 * Layout definition for a single day cell in the calendar. Contains the day
 * number and a dot indicator.
 */
@SuppressWarnings("unused")
public final class CalendarDayBinding implements ViewBinding {
  /**
   * Returned by getRoot; for a cell created with inflate(inflater) this view has no parent until a
   * caller adds it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayNumber;

  @NonNull
  public final AppCompatImageView dot;

  private CalendarDayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayNumber,
      @NonNull AppCompatImageView dot) {
    this.rootView = rootView;
    this.dayNumber = dayNumber;
    this.dot = dot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done below, and only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dayNumber;
      TextView dayNumber = (TextView) rootView.findViewById(id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.dot;
      AppCompatImageView dot = (AppCompatImageView) rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      // The cast happens after both lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message.
      return new CalendarDayBinding((ConstraintLayout) rootView, dayNumber, dot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
