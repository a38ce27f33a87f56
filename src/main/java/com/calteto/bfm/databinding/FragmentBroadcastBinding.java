/*
 * Collects the views of fragment_broadcast under a ConstraintLayout root. They include a player
 * section bound through a nested ContentBroadcastPlayerBinding, a native ad banner view, a
 * CoordinatorLayout, a progress bar, a list with its title, a message text, a top LinearLayout,
 * two guidelines and a panel container. inflate inflates the layout detached, optionally adds the
 * root to the parent, and passes the root to bind. bind runs eleven lookups in field order and
 * hands the player section to its own binding. The first view not found ends with a
 * NullPointerException naming that ID.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

public final class FragmentBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actualPanel;

  /**
   * Typed as the ad library's NativeBannerView, so the view at this ID must be that class.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NativeBannerView adsContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * A nested binding rather than a view; the player section's children are reached through its
   * fields.
   */
  @NonNull
  public final ContentBroadcastPlayerBinding playerContent;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvActual;

  @NonNull
  public final MaterialTextView tvActualTitle;

  @NonNull
  public final MaterialTextView tvMessage;

  @NonNull
  public final LinearLayout upSide;

  private FragmentBroadcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actualPanel, @NonNull NativeBannerView adsContainer,
      @NonNull CoordinatorLayout coordinator, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ContentBroadcastPlayerBinding playerContent,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvActual,
      @NonNull MaterialTextView tvActualTitle, @NonNull MaterialTextView tvMessage,
      @NonNull LinearLayout upSide) {
    this.rootView = rootView;
    this.actualPanel = actualPanel;
    this.adsContainer = adsContainer;
    this.coordinator = coordinator;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.playerContent = playerContent;
    this.progress = progress;
    this.rvActual = rvActual;
    this.tvActualTitle = tvActualTitle;
    this.tvMessage = tvMessage;
    this.upSide = upSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root rather than the parent. Attaching
    // afterwards with attachToParent true dereferences parent, so it must be non-null.
    View root = inflater.inflate(R.layout.fragment_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBroadcastBinding bind(@NonNull View rootView) {
    // id follows every lookup in turn, so a break always leaves it on the view that was missing.
    int id;
    missingId: {
      id = R.id.actualPanel;
      ConstraintLayout actualPanel = rootView.findViewById(id);
      if (actualPanel == null) {
        break missingId;
      }

      id = R.id.adsContainer;
      NativeBannerView adsContainer = rootView.findViewById(id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      // The snake-case IDs guideline_end and guideline_start map to the camel-case fields; the
      // layout IDs and these constants must match.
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

      id = R.id.playerContent;
      // Only this view's presence is checked here. ContentBroadcastPlayerBinding.bind then
      // resolves the player's children before progress and the later views are checked.
      View playerContent = rootView.findViewById(id);
      if (playerContent == null) {
        break missingId;
      }
      ContentBroadcastPlayerBinding binding_playerContent = ContentBroadcastPlayerBinding.bind(playerContent);

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvActual;
      RecyclerView rvActual = rootView.findViewById(id);
      if (rvActual == null) {
        break missingId;
      }

      id = R.id.tvActualTitle;
      MaterialTextView tvActualTitle = rootView.findViewById(id);
      if (tvActualTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.upSide;
      LinearLayout upSide = rootView.findViewById(id);
      if (upSide == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; the cast fails with ClassCastException otherwise, after
      // all eleven lookups have succeeded.
      return new FragmentBroadcastBinding((ConstraintLayout) rootView, actualPanel, adsContainer,
          coordinator, guidelineEnd, guidelineStart, binding_playerContent, progress, rvActual,
          tvActualTitle, tvMessage, upSide);
    }
    // Reached only by a break; getResourceName turns the failing numeric ID into its qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
