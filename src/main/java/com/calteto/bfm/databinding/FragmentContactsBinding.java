/*
 * Maps R.layout.fragment_contacts onto typed fields. bind checks the views in a fixed order
 * (progress, rvContacts, social, tvChangeCity, tvCity) and stops at the first one missing,
 * throwing a NullPointerException that carries its resource name. The social view is not stored as
 * a View: it is passed to ContentSocialMediaBinding.bind, and the field keeps the nested binding
 * that comes back.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

/**
 * Binds R.layout.fragment_contacts. social is the included content_social_media layout, bound by its
 * own binding.
 */
public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final ContentSocialMediaBinding social;

  @NonNull
  public final MaterialTextView tvChangeCity;

  @NonNull
  public final MaterialTextView tvCity;

  private FragmentContactsBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvContacts, @NonNull ContentSocialMediaBinding social,
      @NonNull MaterialTextView tvChangeCity, @NonNull MaterialTextView tvCity) {
    this.rootView = rootView;
    this.progress = progress;
    this.rvContacts = rvContacts;
    this.social = social;
    this.tvChangeCity = tvChangeCity;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attaching is asked for, so the returned view is
    // the layout root that bind must receive.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      // If parent is null while attachToParent is true, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      RecyclerView rvContacts = rootView.findViewById(id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.social;
      // This is fetched as a plain View; typed access to what it contains comes from the nested
      // binding built on the next line.
      View social = rootView.findViewById(id);
      if (social == null) {
        break missingId;
      }
      // This bind runs before tvChangeCity and tvCity are checked, so it happens even when one of
      // them later turns out to be missing.
      ContentSocialMediaBinding binding_social = ContentSocialMediaBinding.bind(social);

      id = R.id.tvChangeCity;
      MaterialTextView tvChangeCity = rootView.findViewById(id);
      if (tvChangeCity == null) {
        break missingId;
      }

      id = R.id.tvCity;
      MaterialTextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      return new FragmentContactsBinding((ConstraintLayout) rootView, progress, rvContacts,
          binding_social, tvChangeCity, tvCity);
    }
    // This is reached only through a break. id still holds the lookup that failed, and
    // getResourceName renders it as, for example, com.calteto.bfm:id/tvCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
