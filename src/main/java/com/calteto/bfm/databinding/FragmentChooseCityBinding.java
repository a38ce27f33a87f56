/*
 * Connects R.layout.fragment_choose_city to typed view fields. Both inflate overloads end in bind,
 * which looks up each required view under the given root by id. Only when all five are found does
 * it build the holder; otherwise it throws a NullPointerException naming the missing id.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

/**
 * Binds R.layout.fragment_choose_city: the city list with its progress, message and the "next"
 * button, which sits in btnNextLayout and shows once a city is picked.
 */
public final class FragmentChooseCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final FrameLayout btnNextLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final MaterialTextView tvMessage;

  private FragmentChooseCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull FrameLayout btnNextLayout,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvCities,
      @NonNull MaterialTextView tvMessage) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnNextLayout = btnNextLayout;
    this.progress = progress;
    this.rvCities = rvCities;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, so
    // they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because with attach set inflate would return the parent
    // instead of the layout root that bind needs. The parent is still passed so the root gets
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_choose_city, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break the code below this block knows which
    // view was absent.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNextLayout;
      FrameLayout btnNextLayout = rootView.findViewById(id);
      if (btnNextLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvCities;
      RecyclerView rvCities = rootView.findViewById(id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MaterialTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentChooseCityBinding((ConstraintLayout) rootView, btnNext, btnNextLayout,
          progress, rvCities, tvMessage);
    }
    // getResourceName gives the full name, for example com.calteto.bfm:id/btnNext, so the message
    // names the view that went missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
