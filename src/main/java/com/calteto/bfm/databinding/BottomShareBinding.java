/*
 * Gives typed access to the share sheet's views: share and subscribe buttons, release and share
 * images, a title block with title and type-name texts, two guidelines, a content container and a
 * progress bar. A caller gets an instance either by inflating the layout resource or by passing an
 * existing root view to bind, and the inflate path ends in bind as well. bind checks the eleven
 * IDs in order, stops at the first absent one and throws; otherwise it builds the instance through
 * the private constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

/** Layout definition for the share release bottom sheet content layout. */
@SuppressWarnings("unused")
public final class BottomShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; a caller shows the sheet by adding this view to a container or setting it
   * as dialog content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView ivRelease;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTypeName;

  /**
   * Reached only from bind, so every argument has already passed its null check.
   */
  private BottomShareBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnShare,
      @NonNull MaterialButton btnSubscribe, @NonNull ConstraintLayout content,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatImageView ivRelease, @NonNull AppCompatImageView ivShare,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout titleLayout,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvTypeName) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnSubscribe = btnSubscribe;
    this.content = content;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivRelease = ivRelease;
    this.ivShare = ivShare;
    this.progress = progress;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's declared layout parameters are dropped and no container
    // receives the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding by hand afterwards means the parent only
    // supplies layout parameters unless attaching is asked for; a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.bottom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomShareBinding bind(@NonNull View rootView) {
    // Carries the ID under lookup out of the labeled block; a break leaves it at the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.btnShare;
      // findViewById also matches the root itself, so each lookup searches the whole tree starting
      // at rootView.
      MaterialButton btnShare = (MaterialButton) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      MaterialButton btnSubscribe = (MaterialButton) rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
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

      id = R.id.ivRelease;
      AppCompatImageView ivRelease = (AppCompatImageView) rootView.findViewById(id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = (AppCompatImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      MaterialTextView tvTypeName = (MaterialTextView) rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      // The cast of rootView comes after every lookup, so a root that is not a ConstraintLayout
      // clears all ID checks and then fails with ClassCastException.
      return new BottomShareBinding((ConstraintLayout) rootView, btnShare, btnSubscribe, content,
          guidelineEnd, guidelineStart, ivRelease, ivShare, progress, titleLayout, tvTitle,
          tvTypeName);
    }
    // The message holds the full resource name, for example "com.calteto.bfm:id/btnSubscribe" when
    // that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
