/*
 * Binds the project audio bottom sheet layout, whose ConstraintLayout root doubles as the sheet
 * itself, to typed references for its title, empty-state text, divider and audio RecyclerView. The
 * inflate methods load the layout resource and feed its root to bind. bind looks up each child by
 * ID and builds the instance through the private constructor, or throws naming the first absent
 * view.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

/** Layout definition for the project audio list bottom sheet content layout. */
@SuppressWarnings("unused")
public final class BottomProjectAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from the one root view passed in.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvAudio;

  @NonNull
  public final MaterialTextView tvBottomEmpty;

  @NonNull
  public final TextView tvTitle;

  private BottomProjectAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull View divider, @NonNull RecyclerView rvAudio,
      @NonNull MaterialTextView tvBottomEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.divider = divider;
    this.rvAudio = rvAudio;
    this.tvBottomEmpty = tvBottomEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomProjectAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomProjectAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it after
    // the unattached inflate.
    View root = inflater.inflate(R.layout.bottom_project_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomProjectAudioBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress; after a break it names the first view not found,
    // in the order divider, rvAudio, tvBottomEmpty, tvTitle.
    int id;
    missingId: {
      // The root view itself is the bottom sheet.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any ID is checked.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rvAudio;
      RecyclerView rvAudio = (RecyclerView) rootView.findViewById(id);
      if (rvAudio == null) {
        break missingId;
      }

      id = R.id.tvBottomEmpty;
      MaterialTextView tvBottomEmpty = (MaterialTextView) rootView.findViewById(id);
      if (tvBottomEmpty == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomProjectAudioBinding((ConstraintLayout) rootView, bottomSheet, divider,
          rvAudio, tvBottomEmpty, tvTitle);
    }
    // getResourceName turns the int ID back into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
