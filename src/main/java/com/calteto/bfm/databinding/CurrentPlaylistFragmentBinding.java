/*
 * Holds the views of current_playlist_fragment under a ConstraintLayout root: a heading text, a
 * RecyclerView, a second text view, a divider, two guidelines and an inner ConstraintLayout.
 * inflate inflates the layout without attaching it, adds the root to the parent only on request,
 * then calls bind. bind runs seven lookups in the order the fields are declared. The first view
 * not found stops the lookups and throws a NullPointerException naming its resource ID.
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

import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

public final class CurrentPlaylistFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Declared as a plain View, so any view class placed at this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Field names are camel-case forms of the snake-case IDs guideline_end and guideline_start that
   * bind uses.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final RecyclerView rvCurrentList;

  @NonNull
  public final MaterialTextView tvBottomEmpty;

  @NonNull
  public final TextView tvCurrentPlaylist;

  private CurrentPlaylistFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull View divider, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull RecyclerView rvCurrentList,
      @NonNull MaterialTextView tvBottomEmpty, @NonNull TextView tvCurrentPlaylist) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.rvCurrentList = rvCurrentList;
    this.tvBottomEmpty = tvBottomEmpty;
    this.tvCurrentPlaylist = tvCurrentPlaylist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentPlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.current_playlist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentPlaylistFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID last searched for, which is the ID the exception below reports after a break.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The layout ID guideline_end maps to the field guidelineEnd; renaming the ID in the layout
      // means changing this constant too.
      id = R.id.guideline_end;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.rvCurrentList;
      RecyclerView rvCurrentList = rootView.findViewById(id);
      if (rvCurrentList == null) {
        break missingId;
      }

      id = R.id.tvBottomEmpty;
      MaterialTextView tvBottomEmpty = rootView.findViewById(id);
      if (tvBottomEmpty == null) {
        break missingId;
      }

      id = R.id.tvCurrentPlaylist;
      TextView tvCurrentPlaylist = rootView.findViewById(id);
      if (tvCurrentPlaylist == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; otherwise the cast throws
      // ClassCastException instead of the missing-view error.
      return new CurrentPlaylistFragmentBinding((ConstraintLayout) rootView, content, divider,
          guidelineEnd, guidelineStart, rvCurrentList, tvBottomEmpty, tvCurrentPlaylist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
