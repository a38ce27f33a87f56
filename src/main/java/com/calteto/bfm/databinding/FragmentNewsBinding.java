/*
 * Exposes the views of R.layout.fragment_news as typed fields. The inflate overloads create the
 * layout detached and pass its root to bind. bind finds progress, swiperefresh and webView by id
 * and builds the holder only if all three are present; the first absent one stops the lookup with
 * a NullPointerException that names it.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;

/**
 * Binds R.layout.fragment_news: a WebView inside a SwipeRefreshLayout, and a progress bar.
 */
public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final WebView webView;

  private FragmentNewsBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.swiperefresh = swiperefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent drops the root's layout_ attributes, since there is no container
    // type to build LayoutParams for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the layout root, which bind needs; any attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new FragmentNewsBinding((ConstraintLayout) rootView, progress, swiperefresh, webView);
    }
    // id holds the id of the failed lookup, turned here into a name such as
    // com.calteto.bfm:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
