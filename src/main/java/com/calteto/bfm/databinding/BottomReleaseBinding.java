/*
 * Collects typed references to the release bottom sheet's views. These are a toolbar with back,
 * options and release images, list and share buttons, four guidelines, a progress bar, an
 * empty-audio text, a title and two included layouts, each wrapped in its own binding class. Both
 * inflate methods turn the layout resource into views and hand the root to bind. bind resolves
 * each ID in a fixed order, binds each included layout as soon as its root is found, and passes
 * everything to the private constructor. When a direct lookup returns null, bind stops and throws,
 * naming that ID.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

/**
 * For the player and seriesInfo IDs it holds ContentPlayerBinding and ContentSeriesInfoBinding
 * objects rather than raw views, so their children are reached through those bindings.
 */
public final class BottomReleaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnList;

  @NonNull
  public final FrameLayout btnShare;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Guideline is an invisible ConstraintLayout helper that serves only as an anchor for
   * constraints; these fields give code access to those anchors.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivOptions;

  @NonNull
  public final AppCompatImageView ivRelease;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  /**
   * A binding for the included player layout, not the View found under R.id.player; that View was
   * passed to ContentPlayerBinding.bind and only the result is kept.
   */
  @NonNull
  public final ContentPlayerBinding player;

  @NonNull
  public final ProgressBar progress;

  /**
   * Like player, this holds the result of ContentSeriesInfoBinding.bind on the view found under
   * R.id.seriesInfo.
   */
  @NonNull
  public final ContentSeriesInfoBinding seriesInfo;

  @NonNull
  public final TextView tvEmptyAudio;

  @NonNull
  public final MaterialTextView tvTitle;

  private BottomReleaseBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnList, @NonNull FrameLayout btnShare,
      @NonNull ConstraintLayout content, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivOptions, @NonNull AppCompatImageView ivRelease,
      @NonNull ConstraintLayout layoutToolbar, @NonNull ContentPlayerBinding player,
      @NonNull ProgressBar progress, @NonNull ContentSeriesInfoBinding seriesInfo,
      @NonNull TextView tvEmptyAudio, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.btnList = btnList;
    this.btnShare = btnShare;
    this.content = content;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivBack = ivBack;
    this.ivOptions = ivOptions;
    this.ivRelease = ivRelease;
    this.layoutToolbar = layoutToolbar;
    this.player = player;
    this.progress = progress;
    this.seriesInfo = seriesInfo;
    this.tvEmptyAudio = tvEmptyAudio;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under this method's control; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomReleaseBinding bind(@NonNull View rootView) {
    // Names the ID currently being resolved; after a break it is the one whose lookup returned
    // null.
    int id;
    missingId: {
      id = R.id.btnList;
      FrameLayout btnList = (FrameLayout) rootView.findViewById(id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btnShare;
      FrameLayout btnShare = (FrameLayout) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = (Guideline) rootView.findViewById(id);
      if (guidelineBottom == null) {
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

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivOptions;
      AppCompatImageView ivOptions = (AppCompatImageView) rootView.findViewById(id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.ivRelease;
      AppCompatImageView ivRelease = (AppCompatImageView) rootView.findViewById(id);
      if (ivRelease == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      ConstraintLayout layoutToolbar = (ConstraintLayout) rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      // The included layout is first found as a plain View and checked for null here before it is
      // wrapped, so an absent include is reported under the player ID.
      id = R.id.player;
      View player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }
      // Runs before progress and the later IDs are looked up, so anything this call raises comes
      // ahead of the checks on those views.
      ContentPlayerBinding binding_player = ContentPlayerBinding.bind(player);

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.seriesInfo;
      View seriesInfo = rootView.findViewById(id);
      if (seriesInfo == null) {
        break missingId;
      }
      ContentSeriesInfoBinding binding_seriesInfo = ContentSeriesInfoBinding.bind(seriesInfo);

      id = R.id.tvEmptyAudio;
      TextView tvEmptyAudio = (TextView) rootView.findViewById(id);
      if (tvEmptyAudio == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = (MaterialTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup, so a root of another
      // type passes all ID checks and then fails with ClassCastException.
      return new BottomReleaseBinding((ConstraintLayout) rootView, btnList, btnShare, content,
          guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, ivBack, ivOptions, ivRelease,
          layoutToolbar, binding_player, progress, binding_seriesInfo, tvEmptyAudio, tvTitle);
    }
    // Only IDs looked up directly in this method reach here. For example, a missing tvTitle yields
    // "Missing required view with ID: com.calteto.bfm:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
