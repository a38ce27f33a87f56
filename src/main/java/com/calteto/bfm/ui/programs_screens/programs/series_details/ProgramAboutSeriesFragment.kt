/*
 * Shows a bottom sheet about one program series: its image, title and description, plus a share
 * button that sends a link to the series. Callers build the arguments with generateBundle.
 * onCreate copies those arguments into fields, and bind later fills the views from them, so bind
 * depends on onCreate having run first.
 */
package com.calteto.bfm.ui.programs_screens.programs.series_details

import android.os.Bundle

import androidx.core.os.bundleOf

import coil.load
import coil.transform.RoundedCornersTransformation

import com.calteto.bfm.di.modules.NetworkModule
import com.calteto.bfm.R
import com.calteto.bfm.databinding.BottomAboutSeriesBinding
import com.calteto.bfm.ui.base.BaseBottomSheetDialogFragment
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.utils.errorImage
import com.calteto.bfm.utils.share

class ProgramAboutSeriesFragment :
    BaseBottomSheetDialogFragment(R.layout.bottom_about_series) {
    private val binding by viewBinding(BottomAboutSeriesBinding::bind)

    /**
     * Each field stays empty when there are no arguments or a key is missing. The sheet then shows
     * blank text, and the image path becomes baseURL alone.
     */
    private var seriesId = ""
    private var name = ""
    private var description = ""
    private var title_image = ""
    private val baseURL = NetworkModule.baseUrl

    companion object {
        const val TAG = "ProgramAboutSeriesFragment"
        private const val ID_TAG = "ID_TAG"
        private const val TITLE_TAG = "TITLE_TAG"
        private const val DESCRIPTION_TAG = "DESCRIPTION_TAG"
        private const val TITLE_IMAGE_TAG = "TITLE_IMAGE_TAG"

        /**
         * These keys must match the ones read in onCreate. The id becomes seriesId, which is used
         * only to build the share link.
         */
        fun generateBundle(
            id: String,
            title: String,
            description: String,
            title_image: String
        ) =
            bundleOf(
                ID_TAG to id,
                TITLE_TAG to title,
                DESCRIPTION_TAG to description,
                TITLE_IMAGE_TAG to title_image
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            seriesId = getString(ID_TAG, "") ?: ""
            name = getString(TITLE_TAG, "") ?: ""
            description = getString(DESCRIPTION_TAG, "") ?: ""
            title_image = getString(TITLE_IMAGE_TAG, "") ?: ""
        }
    }

    override fun bind() {
        binding.tvTypename.setText(R.string.text_program_detail_title)
        // Relative image paths are resolved against baseURL
        val path =
            if ((title_image.startsWith("http://") || title_image.startsWith("https://")))
                title_image
            else
                StringBuilder(baseURL).append(title_image).toString()
        // The concatenation above adds no separator, so a relative path is appended to baseURL
        // exactly as stored. Crossfade is off, and the corner radius comes from the size_8dp
        // dimension.
        binding.ivSeries.load(path) {
            errorImage(requireContext())
            crossfade(false)
            transformations(RoundedCornersTransformation(resources.getDimension(R.dimen.size_8dp)))
        }
        binding.tvSeriesTitle.text = name
        binding.tvAbout.text = description
        // The link is built from seriesId at each tap.
        binding.ivShare.setOnClickListener {
            share(shareProgramSeriesLink(seriesId))
        }
    }

    /**
     * This is plain concatenation: seriesId "42" gives baseURL + "/program_series/42". An empty id
     * gives a link that ends in the slash.
     */
    private fun shareProgramSeriesLink(series_id: String): String =
        baseURL + "/program_series/" + series_id
}
