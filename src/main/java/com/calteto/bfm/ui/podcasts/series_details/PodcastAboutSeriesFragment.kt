/*
 * Bottom sheet that shows a podcast series' cover image, title and description, with a button that
 * shares a link to the series. Callers put the values into the arguments with generateBundle,
 * onCreate copies them into fields, and bind then fills the views from those fields, so a missing
 * value shows as empty text and an empty share id.
 */
package com.calteto.bfm.ui.podcasts.series_details

import android.os.Bundle

import androidx.core.os.bundleOf
import coil.load
import coil.transform.RoundedCornersTransformation

import com.calteto.bfm.R
import com.calteto.bfm.databinding.BottomAboutSeriesBinding
import com.calteto.bfm.di.modules.NetworkModule
import com.calteto.bfm.ui.base.BaseBottomSheetDialogFragment
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.utils.errorImage
import com.calteto.bfm.utils.share

class PodcastAboutSeriesFragment : BaseBottomSheetDialogFragment(R.layout.bottom_about_series) {

    private val binding by viewBinding { BottomAboutSeriesBinding.bind(it) }

    private var seriesId: String = ""
    private var name: String = ""
    private var description: String = ""
    private var title_image: String = ""
    /**
     * Read once when the fragment is constructed, and used both to resolve relative image paths
     * and to build the share link.
     */
    private val baseURL: String = NetworkModule.baseUrl

    companion object {

        private const val ID_TAG = "ID_TAG"
        private const val TITLE_TAG = "TITLE_TAG"
        private const val DESCRIPTION_TAG = "DESCRIPTION_TAG"
        private const val TITLE_IMAGE_TAG = "TITLE_IMAGE_TAG"
        const val TAG = "PodcastAboutSeriesFragment"

        /**
         * Keys must match those read in onCreate; for example, passing id "42" later yields the
         * share link base URL plus "/podcast_series/42".
         */
        fun generateBundle(
            id: String,
            title: String,
            description: String,
            title_image: String
        ): Bundle {
            return bundleOf(
                ID_TAG to id,
                TITLE_TAG to title,
                DESCRIPTION_TAG to description,
                TITLE_IMAGE_TAG to title_image
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing key falls back to the empty default, and a null arguments bundle is caught by
        // the elvis operator, so each field is never null.
        seriesId = arguments?.getString(ID_TAG, "") ?: ""
        name = arguments?.getString(TITLE_TAG, "") ?: ""
        description = arguments?.getString(DESCRIPTION_TAG, "") ?: ""
        title_image = arguments?.getString(TITLE_IMAGE_TAG, "") ?: ""
    }

    override fun bind() {

        binding.apply {
            tvTypename.setText(R.string.podcast_title)
            // Relative image paths are resolved against the base URL
            val image_url = if (!title_image.startsWith("http://") && !title_image.startsWith("https://"))
                baseURL + title_image
             else
                title_image

            // Crossfade is turned off, and corners are rounded by the size_8dp dimension, which
            // getDimension returns in pixels.
            ivSeries.load(image_url) {
                errorImage(requireContext())
                crossfade(false)
                transformations(RoundedCornersTransformation(resources.getDimension(R.dimen.size_8dp)))
            }
            tvSeriesTitle.text = name
            tvAbout.text = description

            ivShare.setOnClickListener { share(sharePodcastSeriesLink(seriesId)) }
        }
    }

    /**
     * Plain concatenation with no separator handling: a base B and id 7 give B/podcast_series/7.
     */
    private fun sharePodcastSeriesLink(series_id:String):String {
        return baseURL + "/podcast_series/" + series_id
    }

}
