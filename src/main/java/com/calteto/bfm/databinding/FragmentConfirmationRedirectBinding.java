/*
 * Gives typed access to the two controls of R.layout.fragment_confirmation_redirect. inflate
 * always inflates detached and then delegates to bind. bind requires btnContinue and
 * checkboxAlwaysRedirect to exist under the root, and throws a NullPointerException with the
 * resource name of the first one it cannot find.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.calteto.bfm.R;

/**
 * Binds R.layout.fragment_confirmation_redirect, the sheet that asks before the news site opens.
 */
public final class FragmentConfirmationRedirectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialCheckBox checkboxAlwaysRedirect;

  private FragmentConfirmationRedirectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialCheckBox checkboxAlwaysRedirect) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.checkboxAlwaysRedirect = checkboxAlwaysRedirect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false gives the root LayoutParams that fit the parent's
    // type, yet returns the root itself, which bind expects.
    View root = inflater.inflate(R.layout.fragment_confirmation_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationRedirectBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed, and that id is what the error message
    // reports.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkboxAlwaysRedirect;
      MaterialCheckBox checkboxAlwaysRedirect = rootView.findViewById(id);
      if (checkboxAlwaysRedirect == null) {
        break missingId;
      }

      // A root that isn't a ConstraintLayout ends in a ClassCastException here rather than the
      // missing-view error.
      return new FragmentConfirmationRedirectBinding((ConstraintLayout) rootView, btnContinue,
          checkboxAlwaysRedirect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
