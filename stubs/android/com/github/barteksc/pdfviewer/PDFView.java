package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for AndroidPdfViewer's PDFView: no served package offers the
 * {@code fromAsset(name).show()} that PdfViewerFragment calls (AndroidPdfViewer's is {@code load()}).
 * It opens the PDF from the app's assets and shows its pages one under another, drawn by
 * android.graphics.pdf.PdfRenderer. Where PdfRenderer can't open the document (under Robolectric it
 * can't reach the file descriptor), the view stays empty.
 */
public class PDFView extends ScrollView {
  @NonNull
  private final LinearLayout pages;

  public PDFView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    pages = new LinearLayout(context);
    pages.setOrientation(LinearLayout.VERTICAL);
    addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  @NonNull
  public Configurator fromAsset(@NonNull String assetName) {
    return new Configurator(assetName);
  }

  public final class Configurator {
    @NonNull
    private final String assetName;

    private Configurator(@NonNull String assetName) {
      this.assetName = assetName;
    }

    /**
     * PdfRenderer needs a seekable file, so the asset is copied to the cache first.
     */
    public void show() {
      pages.removeAllViews();
      File file = new File(getContext().getCacheDir(), assetName);
      try (InputStream in = getContext().getAssets().open(assetName);
           OutputStream out = new FileOutputStream(file)) {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
          out.write(buffer, 0, n);
        }
      } catch (IOException e) {
        return;
      }
      try (PdfRenderer renderer = new PdfRenderer(
          ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
        int width = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < renderer.getPageCount(); i++) {
          try (PdfRenderer.Page page = renderer.openPage(i)) {
            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(),
                Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            image.setImageBitmap(bitmap);
            pages.addView(image);
          }
        }
      } catch (IOException | RuntimeException e) {
        // PdfRenderer could not open or draw the document here: the view stays empty.
      }
    }
  }
}
