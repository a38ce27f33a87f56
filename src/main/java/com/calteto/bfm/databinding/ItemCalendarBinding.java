/*
 * Gives typed access to the day-number and day-of-week TextViews and two dot images of the
 * item_calendar layout under a ConstraintLayout root. inflate builds the tree and calls bind,
 * which validates every id before constructing the instance. The dot_colored id is exposed as the
 * field dotColored.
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

public final class ItemCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayNumber;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final AppCompatImageView dot;

  @NonNull
  public final AppCompatImageView dotColored;

  private ItemCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayNumber,
      @NonNull TextView dayOfWeek, @NonNull AppCompatImageView dot,
      @NonNull AppCompatImageView dotColored) {
    this.rootView = rootView;
    this.dayNumber = dayNumber;
    this.dayOfWeek = dayOfWeek;
    this.dot = dot;
    this.dotColored = dotColored;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, and only when attachToParent is true;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookup order is dayNumber, dayOfWeek, dot, dot_colored, and the first null ends the search
    // and is the id reported.
    missingId: {
      id = R.id.dayNumber;
      TextView dayNumber = rootView.findViewById(id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.dayOfWeek;
      TextView dayOfWeek = rootView.findViewById(id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.dot;
      AppCompatImageView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      // The id uses the snake-case name dot_colored while the local and field are dotColored; a
      // rename in the layout must update this id, not the field.
      id = R.id.dot_colored;
      AppCompatImageView dotColored = rootView.findViewById(id);
      if (dotColored == null) {
        break missingId;
      }

      // A root other than ConstraintLayout makes this cast throw ClassCastException.
      return new ItemCalendarBinding((ConstraintLayout) rootView, dayNumber, dayOfWeek, dot,
          dotColored);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
