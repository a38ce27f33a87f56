/*
 * Gives typed access to the ViewPager2 in R.layout.fragment_pager_about. inflate creates the
 * layout unattached and passes its root to bind. bind requires a vpAbout view under that root and
 * otherwise throws a NullPointerException carrying the id's resource name.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calteto.bfm.R;

/**
 * Binds R.layout.fragment_pager_about, a FrameLayout holding the pager of the About screen.
 */
public final class FragmentPagerAboutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 vpAbout;

  private FragmentPagerAboutBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 vpAbout) {
    this.rootView = rootView;
    this.vpAbout = vpAbout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes this return the FrameLayout root rather than the parent, while
    // the parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_pager_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vpAbout;
      ViewPager2 vpAbout = rootView.findViewById(id);
      if (vpAbout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new FragmentPagerAboutBinding((FrameLayout) rootView, vpAbout);
    }
    // With a single lookup, reaching this line always means vpAbout was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
