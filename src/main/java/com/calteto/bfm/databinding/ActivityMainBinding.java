/*
 * Holds typed references to sixteen views of the activity_main layout, including the app bar,
 * toolbar, tabs, bottom navigation, fragment host, player views and splash views, so callers never
 * look them up again. Both inflate overloads build the tree from R.layout.activity_main and pass
 * it to bind. bind resolves each view by id in a fixed order and stops at the first one not found,
 * throwing with its resource name. A binding therefore exists only when every view was found, so
 * none of its public fields is null.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calteto.bfm.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The inflated root itself, cast to ConstraintLayout in bind; it stays private and is reached
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FragmentContainerView fragNavHost;

  @NonNull
  public final BottomNavigationView fragmentMainBottomNavigation;

  @NonNull
  public final AppCompatImageView ivClosePlayer;

  @NonNull
  public final AppCompatImageView ivPlayPausePlayer;

  @NonNull
  public final AppCompatImageView ivSplashLogo;

  @NonNull
  public final MaterialToolbar mainToolbar;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ConstraintLayout player;

  @NonNull
  public final MaterialTextView playerDescription;

  @NonNull
  public final LinearLayout playerInfo;

  @NonNull
  public final AppCompatSeekBar playerSeekBar;

  @NonNull
  public final MaterialTextView playerTitle;

  @NonNull
  public final LinearLayout radioOnAir;

  @NonNull
  public final FrameLayout splash;

  @NonNull
  public final TabLayout tablayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the references are
   * stored as given, with no further checks.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FragmentContainerView fragNavHost,
      @NonNull BottomNavigationView fragmentMainBottomNavigation,
      @NonNull AppCompatImageView ivClosePlayer, @NonNull AppCompatImageView ivPlayPausePlayer,
      @NonNull AppCompatImageView ivSplashLogo, @NonNull MaterialToolbar mainToolbar,
      @NonNull MotionLayout motionLayout, @NonNull ConstraintLayout player,
      @NonNull MaterialTextView playerDescription, @NonNull LinearLayout playerInfo,
      @NonNull AppCompatSeekBar playerSeekBar, @NonNull MaterialTextView playerTitle,
      @NonNull LinearLayout radioOnAir, @NonNull FrameLayout splash, @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fragNavHost = fragNavHost;
    this.fragmentMainBottomNavigation = fragmentMainBottomNavigation;
    this.ivClosePlayer = ivClosePlayer;
    this.ivPlayPausePlayer = ivPlayPausePlayer;
    this.ivSplashLogo = ivSplashLogo;
    this.mainToolbar = mainToolbar;
    this.motionLayout = motionLayout;
    this.player = player;
    this.playerDescription = playerDescription;
    this.playerInfo = playerInfo;
    this.playerSeekBar = playerSeekBar;
    this.playerTitle = playerTitle;
    this.radioOnAir = radioOnAir;
    this.splash = splash;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container and the caller must add it somewhere itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false keeps the
    // root out of the parent for now. Attaching separately below means bind always receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one inflated here; findViewById
   * searches rootView and all its descendants. A found view whose class differs from its cast
   * fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block past the return, so control reaches the throw with id still naming
    // the view that was not found. Only the first missing view is reported, because the checks run
    // in a fixed order. For example, if playerSeekBar is absent, the eleven views before it are
    // found, id is R.id.playerSeekBar, and the last four lookups never run.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fragNavHost;
      FragmentContainerView fragNavHost = (FragmentContainerView) rootView.findViewById(id);
      if (fragNavHost == null) {
        break missingId;
      }

      // The XML id fragment_main_bottom_navigation maps to the camel-case field
      // fragmentMainBottomNavigation.
      id = R.id.fragment_main_bottom_navigation;
      BottomNavigationView fragmentMainBottomNavigation = (BottomNavigationView) rootView.findViewById(id);
      if (fragmentMainBottomNavigation == null) {
        break missingId;
      }

      id = R.id.ivClosePlayer;
      AppCompatImageView ivClosePlayer = (AppCompatImageView) rootView.findViewById(id);
      if (ivClosePlayer == null) {
        break missingId;
      }

      id = R.id.ivPlayPausePlayer;
      AppCompatImageView ivPlayPausePlayer = (AppCompatImageView) rootView.findViewById(id);
      if (ivPlayPausePlayer == null) {
        break missingId;
      }

      id = R.id.ivSplashLogo;
      AppCompatImageView ivSplashLogo = (AppCompatImageView) rootView.findViewById(id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MaterialToolbar mainToolbar = (MaterialToolbar) rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = (MotionLayout) rootView.findViewById(id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.player;
      ConstraintLayout player = (ConstraintLayout) rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.playerDescription;
      MaterialTextView playerDescription = (MaterialTextView) rootView.findViewById(id);
      if (playerDescription == null) {
        break missingId;
      }

      id = R.id.playerInfo;
      LinearLayout playerInfo = (LinearLayout) rootView.findViewById(id);
      if (playerInfo == null) {
        break missingId;
      }

      id = R.id.playerSeekBar;
      AppCompatSeekBar playerSeekBar = (AppCompatSeekBar) rootView.findViewById(id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.playerTitle;
      MaterialTextView playerTitle = (MaterialTextView) rootView.findViewById(id);
      if (playerTitle == null) {
        break missingId;
      }

      id = R.id.radioOnAir;
      LinearLayout radioOnAir = (LinearLayout) rootView.findViewById(id);
      if (radioOnAir == null) {
        break missingId;
      }

      id = R.id.splash;
      FrameLayout splash = (FrameLayout) rootView.findViewById(id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = (TabLayout) rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even after every child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, appBar, fragNavHost,
          fragmentMainBottomNavigation, ivClosePlayer, ivPlayPausePlayer, ivSplashLogo, mainToolbar,
          motionLayout, player, playerDescription, playerInfo, playerSeekBar, playerTitle,
          radioOnAir, splash, tablayout);
    }
    // getResourceName expands the numeric id into package:type/entry form, so a missing tablayout
    // is reported as its package prefix followed by id/tablayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
