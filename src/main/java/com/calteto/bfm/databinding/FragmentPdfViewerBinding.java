/*
 * Gives typed access to the PDFView of R.layout.fragment_pdf_viewer. inflate creates the layout
 * unattached and passes the root to bind. bind finds vPdf by id, or throws a NullPointerException
 * with that id's resource name.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.calteto.bfm.R;

/**
 * Binds R.layout.fragment_pdf_viewer, a FrameLayout holding the PDF view.
 */
public final class FragmentPdfViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PDFView vPdf;

  private FragmentPdfViewerBinding(@NonNull FrameLayout rootView, @NonNull PDFView vPdf) {
    this.rootView = rootView;
    this.vPdf = vPdf;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is kept unattached so the returned view is the FrameLayout root itself, which
    // bind then casts.
    View root = inflater.inflate(R.layout.fragment_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vPdf;
      // findViewById checks the root and all of its descendants for vPdf.
      PDFView vPdf = rootView.findViewById(id);
      if (vPdf == null) {
        break missingId;
      }

      return new FragmentPdfViewerBinding((FrameLayout) rootView, vPdf);
    }
    // This is reached only when vPdf is absent, since that is the single id this bind needs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
