/*
 * Holds typed references to the views of the item_project layout: a card root with an image and a
 * title text. Either inflate overload builds the view tree and passes it to bind. bind looks up
 * each child by ID and, if one is missing, throws with that view's resource name. Callers then
 * read ivProject and tvTitle directly and hand getRoot() to whatever hosts the item.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

public final class ItemProjectBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivProject;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that both child views
   * exist.
   */
  private ItemProjectBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivProject, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivProject = ivProject;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout params, while attaching
    // waits for the explicit addView below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectBinding bind(@NonNull View rootView) {
    // Looks up each child view; on the first missing one, reports its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID it was looking
    // for, so the code after the block knows which view is missing.
    missingId: {
      id = R.id.ivProject;
      AppCompatImageView ivProject = rootView.findViewById(id);
      if (ivProject == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other root type fails here with a
      // ClassCastException.
      return new ItemProjectBinding((MaterialCardView) rootView, ivProject, tvTitle);
    }
    // Turns the numeric ID back into its full name, so a missing title is reported in the form
    // package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
