/*
 * Shows a PDF from the app's assets: the file name arrives as a navigation argument, is read in
 * onCreate, and bind() loads that asset into the vPdf view.
 */
package com.calteto.bfm.ui.settings.pdf

import android.os.Bundle
import android.view.Menu

import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs

import com.calteto.bfm.R
import com.calteto.bfm.databinding.FragmentPdfViewerBinding
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.viewBinding

class PdfViewerFragment : BaseFragment(R.layout.fragment_pdf_viewer) {
    /**
     * Set in onCreate; if bind() read it before then, it would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var pdfAssetName: String

    private val binding: FragmentPdfViewerBinding by viewBinding {
        FragmentPdfViewerBinding.bind(it)
    }

    private val args: PdfViewerFragmentArgs by navArgs()

    companion object {
        // The nav graph's argument names, which navArgs reads
        private const val TITLE_TAG = "title"
        private const val PDF_ASSET_NAME_TAG = "filename"

        // Builds the arguments by hand with the same keys as PdfViewerFragmentArgs, so fromBundle
        // accepts them.
        fun generateBundle(title: String, pdfAssetName: String): Bundle {
            return bundleOf(
                TITLE_TAG to title,
                PDF_ASSET_NAME_TAG to pdfAssetName
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pdfAssetName = args.filename
        // Without this, onPrepareOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clearing here drops menu items added elsewhere, so this screen shows none.
        menu.clear()
    }

    override fun bind() {
        binding.vPdf.fromAsset(pdfAssetName).show()
    }
}
