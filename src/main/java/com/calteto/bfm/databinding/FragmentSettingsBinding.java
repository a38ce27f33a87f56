/*
 * Binds the fragment_settings layout, rooted in a ScrollView, to fifteen typed fields: text views,
 * card blocks, three switches and two ConstraintLayout guidelines. Either inflate method inflates
 * the layout detached, attaches it to the parent only when asked, and hands the root to bind. bind
 * looks up each of the fifteen views in a fixed order and breaks out at the first missing one. The
 * instance is created only after every view is found. There are no included sub-layouts, so every
 * field is a direct view from the tree.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.calteto.bfm.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView broadcastCity;

  @NonNull
  public final TextView city;

  @NonNull
  public final MaterialCardView cityBlock;

  /**
   * Guidelines are looked up and required like any other view, so a layout without this one makes
   * bind throw.
   */
  @NonNull
  public final Guideline end;

  @NonNull
  public final MaterialCardView notificationBlock;

  @NonNull
  public final MaterialCardView policyBlock;

  @NonNull
  public final Guideline start;

  /**
   * The three switches are exposed only as views; reading or storing their checked state is left
   * to the code that uses this binding.
   */
  @NonNull
  public final SwitchCompat switchIsGeoEnabled;

  @NonNull
  public final SwitchCompat switchLiveBroadcast;

  @NonNull
  public final SwitchCompat switchPush;

  @NonNull
  public final TextView theme;

  @NonNull
  public final MaterialCardView themesBlock;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final TextView tvTheme;

  /**
   * Takes the root plus fifteen views, in the same order as bind gathers them.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull TextView broadcastCity, @NonNull TextView city,
      @NonNull MaterialCardView cityBlock, @NonNull Guideline end,
      @NonNull MaterialCardView notificationBlock, @NonNull MaterialCardView policyBlock,
      @NonNull Guideline start, @NonNull SwitchCompat switchIsGeoEnabled,
      @NonNull SwitchCompat switchLiveBroadcast, @NonNull SwitchCompat switchPush,
      @NonNull TextView theme, @NonNull MaterialCardView themesBlock, @NonNull TextView tvPolicy,
      @NonNull TextView tvTermsOfUse, @NonNull TextView tvTheme) {
    this.rootView = rootView;
    this.broadcastCity = broadcastCity;
    this.city = city;
    this.cityBlock = cityBlock;
    this.end = end;
    this.notificationBlock = notificationBlock;
    this.policyBlock = policyBlock;
    this.start = start;
    this.switchIsGeoEnabled = switchIsGeoEnabled;
    this.switchLiveBroadcast = switchLiveBroadcast;
    this.switchPush = switchPush;
    this.theme = theme;
    this.themesBlock = themesBlock;
    this.tvPolicy = tvPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvTheme = tvTheme;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView bind received and cast, the same object on every call.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout parameters; the caller must put getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the ScrollView root rather than the parent.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // A break from this block skips the constructor and keeps id at the lookup that failed, which
    // the throw below turns into a resource name.
    missingId: {
      // Resource ids written with underscores, such as broadcast_city, are stored in camelCase
      // fields such as broadcastCity.
      id = R.id.broadcast_city;
      TextView broadcastCity = rootView.findViewById(id);
      if (broadcastCity == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_block;
      MaterialCardView cityBlock = rootView.findViewById(id);
      if (cityBlock == null) {
        break missingId;
      }

      id = R.id.end;
      Guideline end = rootView.findViewById(id);
      if (end == null) {
        break missingId;
      }

      id = R.id.notification_block;
      MaterialCardView notificationBlock = rootView.findViewById(id);
      if (notificationBlock == null) {
        break missingId;
      }

      id = R.id.policy_block;
      MaterialCardView policyBlock = rootView.findViewById(id);
      if (policyBlock == null) {
        break missingId;
      }

      id = R.id.start;
      Guideline start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.switchIsGeoEnabled;
      SwitchCompat switchIsGeoEnabled = rootView.findViewById(id);
      if (switchIsGeoEnabled == null) {
        break missingId;
      }

      id = R.id.switchLiveBroadcast;
      SwitchCompat switchLiveBroadcast = rootView.findViewById(id);
      if (switchLiveBroadcast == null) {
        break missingId;
      }

      id = R.id.switchPush;
      SwitchCompat switchPush = rootView.findViewById(id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.theme;
      TextView theme = rootView.findViewById(id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.themes_block;
      MaterialCardView themesBlock = rootView.findViewById(id);
      if (themesBlock == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      TextView tvTermsOfUse = rootView.findViewById(id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tvTheme;
      TextView tvTheme = rootView.findViewById(id);
      if (tvTheme == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast throws
      // ClassCastException if the layout's root is not a ScrollView.
      return new FragmentSettingsBinding((ScrollView) rootView, broadcastCity, city, cityBlock, end,
          notificationBlock, policyBlock, start, switchIsGeoEnabled, switchLiveBroadcast,
          switchPush, theme, themesBlock, tvPolicy, tvTermsOfUse, tvTheme);
    }
    // Lookups run in order, so if both city_block and tvTheme are missing, id is R.id.city_block
    // and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
