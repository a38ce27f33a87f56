/*
 * Gives typed access to the image and two text views of the item_news layout, whose root is a
 * MaterialCardView. inflate builds the tree and calls bind, which checks imgActual, tvActualTime
 * and tvActualTitle in that order. bind constructs the holder only when all three are found and
 * otherwise throws with the first missing id's resource name.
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

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView imgActual;

  @NonNull
  public final MaterialTextView tvActualTime;

  @NonNull
  public final MaterialTextView tvActualTitle;

  private ItemNewsBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView imgActual,
      @NonNull MaterialTextView tvActualTime, @NonNull MaterialTextView tvActualTitle) {
    this.rootView = rootView;
    this.imgActual = imgActual;
    this.tvActualTime = tvActualTime;
    this.tvActualTitle = tvActualTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the view; the step below does so only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If imgActual were present but tvActualTime missing, the exception would name tvActualTime
    // and tvActualTitle would never be searched.
    missingId: {
      id = R.id.imgActual;
      AppCompatImageView imgActual = rootView.findViewById(id);
      if (imgActual == null) {
        break missingId;
      }

      id = R.id.tvActualTime;
      MaterialTextView tvActualTime = rootView.findViewById(id);
      if (tvActualTime == null) {
        break missingId;
      }

      id = R.id.tvActualTitle;
      MaterialTextView tvActualTitle = rootView.findViewById(id);
      if (tvActualTitle == null) {
        break missingId;
      }

      // The layout's root element must be a MaterialCardView; any other type fails this cast with
      // ClassCastException.
      return new ItemNewsBinding((MaterialCardView) rootView, imgActual, tvActualTime,
          tvActualTitle);
    }
    // getResourceName converts the failed id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
