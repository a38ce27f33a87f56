/*
 * Gives typed access to the views of the fragment_project layout: three buttons, two panels, a
 * toolbar, an image, text views, a progress bar and one included audio sub-layout. Inflation by
 * either inflate method ends in bind, which can also be called directly on a view inflated
 * elsewhere. bind checks each of the twelve child views in a fixed order and wraps the included
 * one in its own binding. The constructor runs only once all twelve are found, so every public
 * field of an instance refers to a view in the tree.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

public final class FragmentProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnListen;

  @NonNull
  public final MaterialButton btnRead;

  @NonNull
  public final MaterialButton btnWatch;

  @NonNull
  public final ConstraintLayout buttonsPanel;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivProgram;

  @NonNull
  public final ProgressBar progress;

  /**
   * Binding over the view found under R.id.projectAudioContent, not the view itself; the
   * sub-layout's views are read through it.
   */
  @NonNull
  public final BottomProjectAudioBinding projectAudioContent;

  @NonNull
  public final MaterialToolbar projectDetailToolbar;

  @NonNull
  public final MaterialTextView tvDescription;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private; the parameter order matches the order in which bind gathers the views.
   */
  private FragmentProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnListen, @NonNull MaterialButton btnRead,
      @NonNull MaterialButton btnWatch, @NonNull ConstraintLayout buttonsPanel,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView ivProgram,
      @NonNull ProgressBar progress, @NonNull BottomProjectAudioBinding projectAudioContent,
      @NonNull MaterialToolbar projectDetailToolbar, @NonNull MaterialTextView tvDescription,
      @NonNull MaterialTextView tvMessage, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnListen = btnListen;
    this.btnRead = btnRead;
    this.btnWatch = btnWatch;
    this.buttonsPanel = buttonsPanel;
    this.content = content;
    this.ivProgram = ivProgram;
    this.progress = progress;
    this.projectAudioContent = projectAudioContent;
    this.projectDetailToolbar = projectDetailToolbar;
    this.tvDescription = tvDescription;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root inflated without parent layout parameters; placing getRoot() in
    // a container is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root rather than the
    // parent, which is what bind needs. Attaching, when asked, is done by addView, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks out of this block with id left at the failing lookup, so the code
    // after the block can name that view.
    missingId: {
      id = R.id.btnListen;
      MaterialButton btnListen = rootView.findViewById(id);
      if (btnListen == null) {
        break missingId;
      }

      id = R.id.btnRead;
      MaterialButton btnRead = rootView.findViewById(id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btnWatch;
      MaterialButton btnWatch = rootView.findViewById(id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.buttonsPanel;
      ConstraintLayout buttonsPanel = rootView.findViewById(id);
      if (buttonsPanel == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivProgram;
      AppCompatImageView ivProgram = rootView.findViewById(id);
      if (ivProgram == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.projectAudioContent;
      // Fetched as a plain View because it is wrapped by the nested binding's bind instead of
      // being stored directly.
      View projectAudioContent = rootView.findViewById(id);
      if (projectAudioContent == null) {
        break missingId;
      }
      BottomProjectAudioBinding binding_projectAudioContent = BottomProjectAudioBinding.bind(projectAudioContent);

      id = R.id.projectDetailToolbar;
      MaterialToolbar projectDetailToolbar = rootView.findViewById(id);
      if (projectDetailToolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      MaterialTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast assumes the layout's root
      // is a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentProjectBinding((ConstraintLayout) rootView, btnListen, btnRead, btnWatch,
          buttonsPanel, content, ivProgram, progress, binding_projectAudioContent,
          projectDetailToolbar, tvDescription, tvMessage, tvTitle);
    }
    // Lookups run in order, so if both btnRead and tvTitle are missing, id is R.id.btnRead and
    // only that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
