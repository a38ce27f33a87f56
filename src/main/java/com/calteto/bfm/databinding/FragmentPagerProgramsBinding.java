/*
 * Binds the single pager of R.layout.fragment_pager_programs. Both inflate overloads end in bind,
 * which looks for vpPrograms under the root and stores it along with the root. If vpPrograms is
 * absent, bind throws a NullPointerException that names the id.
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
 * Binds R.layout.fragment_pager_programs, a FrameLayout holding the pager of the Programs screen.
 */
public final class FragmentPagerProgramsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 vpPrograms;

  private FragmentPagerProgramsBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 vpPrograms) {
    this.rootView = rootView;
    this.vpPrograms = vpPrograms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflating with a null parent and no attach, so layout_ attributes on
    // the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pager_programs, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than inside inflate, which keeps root as the layout's own
      // FrameLayout for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerProgramsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vpPrograms;
      ViewPager2 vpPrograms = rootView.findViewById(id);
      if (vpPrograms == null) {
        break missingId;
      }

      return new FragmentPagerProgramsBinding((FrameLayout) rootView, vpPrograms);
    }
    // Only vpPrograms is looked up, so this path always reports that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
