/*
 * Binds one calendar month layout, a FrameLayout root holding a single tvMonth text view. The
 * inflate methods load the layout resource and pass the root to bind, which looks up tvMonth and
 * either builds the instance or throws naming that ID.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;

/**
 * Layout definition for a single month in the calendar.
 */
@SuppressWarnings("unused")
public final class CalendarMonthBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so getRoot narrows its return type to FrameLayout and bind casts to
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMonth;

  private CalendarMonthBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarMonthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failure here always reports tvMonth.
      id = R.id.tvMonth;
      TextView tvMonth = (TextView) rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root of another type fails with ClassCastException after
      // tvMonth is found.
      return new CalendarMonthBinding((FrameLayout) rootView, tvMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
