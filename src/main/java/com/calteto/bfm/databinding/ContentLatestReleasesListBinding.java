/*
 * Holds typed references to the ten views of the content_latest_releases_list layout, whose top
 * view must be a LinearLayout. Both inflate methods inflate detached, optionally add the root to a
 * parent, and then call bind. bind finds each required child by resource ID in a fixed order and
 * builds the holder only when all ten are present. Otherwise it throws, naming the first missing
 * one. Each lookup also casts to the field's type, so a view of the wrong class under a known ID
 * throws ClassCastException instead.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

public final class ContentLatestReleasesListBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the passed view to that class, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView calendar;

  @NonNull
  public final MaterialCardView cardFilter;

  /**
   * Typed as a plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Looked up and required like every other field, so a layout without this guideline makes bind
   * throw.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView ivCloseFilter;

  @NonNull
  public final RecyclerView rvLatestReleases;

  @NonNull
  public final MaterialTextView tvBottomEmpty;

  @NonNull
  public final MaterialTextView tvDateFilter;

  @NonNull
  public final TextView tvLatestReleases;

  /**
   * Private, so every public field is assigned only after all ten lookups succeed.
   */
  private ContentLatestReleasesListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView calendar, @NonNull MaterialCardView cardFilter,
      @NonNull View divider, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull AppCompatImageView ivCloseFilter, @NonNull RecyclerView rvLatestReleases,
      @NonNull MaterialTextView tvBottomEmpty, @NonNull MaterialTextView tvDateFilter,
      @NonNull TextView tvLatestReleases) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.cardFilter = cardFilter;
    this.divider = divider;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivCloseFilter = ivCloseFilter;
    this.rvLatestReleases = rvLatestReleases;
    this.tvBottomEmpty = tvBottomEmpty;
    this.tvDateFilter = tvDateFilter;
    this.tvLatestReleases = tvLatestReleases;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLatestReleasesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLatestReleasesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the layout's own root is returned. When requested, it is
    // added to parent by hand below.
    View root = inflater.inflate(R.layout.content_latest_releases_list, parent, false);
    if (attachToParent) {
      // parent is declared nullable, but it must be non-null when attachToParent is true, since
      // addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLatestReleasesListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id holds the ID of the current check. For example, if both guideline_end and tvDateFilter
    // are absent, the message names guideline_end, because it is checked earlier and the block is
    // left at once.
    missingId: {
      id = R.id.calendar;
      AppCompatImageView calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.cardFilter;
      MaterialCardView cardFilter = rootView.findViewById(id);
      if (cardFilter == null) {
        break missingId;
      }

      id = R.id.divider;
      // Because the target type is View, this check only proves that the ID exists somewhere under
      // rootView.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      // The generic findViewById casts to Guideline here, so a view of another class under this ID
      // throws ClassCastException before the null check runs.
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.ivCloseFilter;
      AppCompatImageView ivCloseFilter = rootView.findViewById(id);
      if (ivCloseFilter == null) {
        break missingId;
      }

      id = R.id.rvLatestReleases;
      // The list is required like the other views. A layout without it fails here before the text
      // views are checked.
      RecyclerView rvLatestReleases = rootView.findViewById(id);
      if (rvLatestReleases == null) {
        break missingId;
      }

      id = R.id.tvBottomEmpty;
      MaterialTextView tvBottomEmpty = rootView.findViewById(id);
      if (tvBottomEmpty == null) {
        break missingId;
      }

      id = R.id.tvDateFilter;
      MaterialTextView tvDateFilter = rootView.findViewById(id);
      if (tvDateFilter == null) {
        break missingId;
      }

      id = R.id.tvLatestReleases;
      TextView tvLatestReleases = rootView.findViewById(id);
      if (tvLatestReleases == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The LinearLayout cast throws if the top view
      // has another type.
      return new ContentLatestReleasesListBinding((LinearLayout) rootView, calendar, cardFilter,
          divider, guidelineEnd, guidelineStart, ivCloseFilter, rvLatestReleases, tvBottomEmpty,
          tvDateFilter, tvLatestReleases);
    }
    // Converts the failing numeric ID into its resource name for the message, instead of returning
    // a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
