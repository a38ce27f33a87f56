/*
 * Gives typed access to the four views of the item_audio layout: two AppCompatImageViews and two
 * TextViews under a ConstraintLayout root. The inflate overloads create the tree and call bind.
 * bind checks each id in turn, builds the instance only when all are found, and throws a
 * NullPointerException naming the first missing id otherwise.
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

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDuration;

  @NonNull
  public final AppCompatImageView ivPlayPauseProject;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  private ItemAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDuration, @NonNull AppCompatImageView ivPlayPauseProject,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDuration = ivDuration;
    this.ivPlayPauseProject = ivPlayPauseProject;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching happens below under attachToParent, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Checks stop at the first null. With ivDuration present and ivPlayPauseProject missing, the
    // message names ivPlayPauseProject, and tvDuration and tvTitle are not searched.
    missingId: {
      id = R.id.ivDuration;
      AppCompatImageView ivDuration = rootView.findViewById(id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.ivPlayPauseProject;
      AppCompatImageView ivPlayPauseProject = rootView.findViewById(id);
      if (ivPlayPauseProject == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemAudioBinding((ConstraintLayout) rootView, ivDuration, ivPlayPauseProject,
          tvDuration, tvTitle);
    }
    // getResourceName turns the failed id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
