/*
 * Exposes the release title and description labels of content_series_info, plus a nested binding
 * for an included duration-and-date section. inflate inflates detached, optionally adds the root
 * to the parent, then calls bind. bind finds each view in order and wraps the included section's
 * view in its own ContentDurationAndDateBinding before moving on. The first absent view ends the
 * lookups with a NullPointerException naming its ID.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;

public final class ContentSeriesInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its own fields give access to the duration section's
   * children.
   */
  @NonNull
  public final ContentDurationAndDateBinding duration;

  @NonNull
  public final TextView tvReleaseDescription;

  @NonNull
  public final TextView tvReleaseTitle;

  private ContentSeriesInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentDurationAndDateBinding duration,
      @NonNull TextView tvReleaseDescription, @NonNull TextView tvReleaseTitle) {
    this.rootView = rootView;
    this.duration = duration;
    this.tvReleaseDescription = tvReleaseDescription;
    this.tvReleaseTitle = tvReleaseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSeriesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSeriesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is bound rather than the parent. It is added to the parent
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.content_series_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSeriesInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.duration;
      // Looked up as a plain View because only its presence is checked here. The lookups inside it
      // are done by ContentDurationAndDateBinding.bind, which runs before the two text views are
      // checked.
      View duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }
      ContentDurationAndDateBinding binding_duration = ContentDurationAndDateBinding.bind(duration);

      id = R.id.tvReleaseDescription;
      TextView tvReleaseDescription = rootView.findViewById(id);
      if (tvReleaseDescription == null) {
        break missingId;
      }

      id = R.id.tvReleaseTitle;
      TextView tvReleaseTitle = rootView.findViewById(id);
      if (tvReleaseTitle == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ContentSeriesInfoBinding((ConstraintLayout) rootView, binding_duration,
          tvReleaseDescription, tvReleaseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
