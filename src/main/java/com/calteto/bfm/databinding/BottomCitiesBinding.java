/*
 * Gives typed access to the bottom_cities layout: a title, a divider, two guidelines and a
 * RecyclerView, plus the root itself as bottomCities. inflate builds the tree and passes it to
 * bind. bind looks up the five children by id and returns a binding when all are found; otherwise
 * it throws, naming the first missing one.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;

public final class BottomCitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind fills it from the root instead of a lookup, so no id check
   * is made for it.
   */
  @NonNull
  public final ConstraintLayout bottomCities;

  @NonNull
  public final View divider;

  /**
   * Guidelines are looked up like any other view, so a missing guideline aborts the bind just as a
   * missing list would.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final TextView tvTitle;

  private BottomCitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCities, @NonNull View divider, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull RecyclerView rvCities, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomCities = bottomCities;
    this.divider = divider;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.rvCities = rvCities;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomCitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here, so bind receives the layout root itself;
    // with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_cities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomCitiesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break jumps to the throw with id naming the missing view. With guideline_start absent,
    // divider and guideline_end are found and the message names guideline_start.
    missingId: {
      // This cast runs before any lookup, so a root of another class throws ClassCastException
      // before id is ever set. It needs no break, since the root is never null here.
      ConstraintLayout bottomCities = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.rvCities;
      RecyclerView rvCities = (RecyclerView) rootView.findViewById(id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and bottomCities both receive this same root reference.
      return new BottomCitiesBinding((ConstraintLayout) rootView, bottomCities, divider,
          guidelineEnd, guidelineStart, rvCities, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
