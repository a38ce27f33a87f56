/*
 * Bottom sheet that shows a podcast or program series with subscribe and share buttons. onCreate
 * injects dependencies and reads the type and ids from arguments built by generateBundle,
 * onViewCreated asks the view model to load the series, and bind wires LiveData observers for
 * isSubscribed, series and state to the views. The SeriesType decides the loader, the heading, the
 * subscription type value and the shared link path.
 */
package com.calteto.bfm.ui.share

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import coil.load
import coil.transform.RoundedCornersTransformation
import com.calteto.bfm.R
import com.calteto.bfm.databinding.BottomShareBinding
import com.calteto.bfm.ui.base.BaseBottomSheetDialogFragment
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.subscriptions.SeriesType
import com.calteto.bfm.utils.errorImage
import com.calteto.bfm.utils.share
import javax.inject.Inject

class ShareFragment : BaseBottomSheetDialogFragment(R.layout.bottom_share) {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory
    private val viewModel: ShareViewModel by viewModels { viewModelProviderFactory }

    private val binding: BottomShareBinding by viewBinding(BottomShareBinding::bind)
    /**
     * Invoked from onDestroy, so it fires on any destruction, configuration changes included; a
     * recreated instance holds the empty default until a caller sets it again.
     */
    var onDismissAction: () -> Unit = { }
    private lateinit var type: SeriesType
    /**
     * -1 marks an id absent from the arguments.
     */
    private var series_id: Int = -1
    private var release_id: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as MainActivity).mainSubComponent.shareSubcomponent().build().inject(this)
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            type = SeriesType.valueOf(args.getString(TYPE_TAG, ""))
            series_id = args.getInt(SERIES_ID_TAG, -1)
            release_id = args.getInt(RELEASE_ID_TAG, -1)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Release types also load by series_id; release_id matters only for the share link.
        when(type){
            SeriesType.PodcastSeries,
            SeriesType.PodcastRelease -> viewModel.getPodcastSeries(series_id)
            SeriesType.ProgramSeries,
            SeriesType.ProgramRelease -> viewModel.getProgramsSeries(series_id)
        }
    }

    override fun onDestroy() {
        onDismissAction()
        super.onDestroy()
    }

    override fun bind() = with(binding) {

        tvTypeName.setText(
            if (type == SeriesType.PodcastSeries || type == SeriesType.PodcastRelease) R.string.podcast_title
            else R.string.text_program_detail_title
        )

        viewModel.isSubscribed.observe(viewLifecycleOwner) { isSubscribed ->
            if (isSubscribed) {
                btnSubscribe.setText(R.string.program_unsubscribe_button_text)
                // The text flips before the request finishes; the observer resets text and
                // listener once isSubscribed changes.
                btnSubscribe.setOnClickListener {
                    btnSubscribe.setText(R.string.program_subscribe_button_text)
                    viewModel.unsubscribe(
                        media_id = viewModel.series.value?.id!!,
                        type = when (type) {
                            // Release types map to the series type value, so subscribing always
                            // targets the whole series.
                            SeriesType.PodcastSeries, SeriesType.PodcastRelease -> SeriesType.PodcastSeries.value
                            SeriesType.ProgramSeries, SeriesType.ProgramRelease -> SeriesType.ProgramSeries.value
                        }
                    )
                }
            } else {
                btnSubscribe.setText(R.string.program_subscribe_button_text)
                btnSubscribe.setOnClickListener {
                    btnSubscribe.setText(R.string.program_unsubscribe_button_text)
                    viewModel.subscribe(
                        media_id = viewModel.series.value?.id!!,
                        type = when (type) {
                            SeriesType.PodcastSeries, SeriesType.PodcastRelease -> SeriesType.PodcastSeries.value
                            SeriesType.ProgramSeries, SeriesType.ProgramRelease -> SeriesType.ProgramSeries.value
                        }
                    )
                }
            }
        }

        viewModel.series.observe(viewLifecycleOwner) { series ->
            series?.let {
                tvTitle.text = it.title
                // Coil loads the cover without crossfade, with rounded corners and the error image
                // on failure.
                ivRelease.load(it.title_image) {
                    errorImage(requireContext())
                    crossfade(false)
                    transformations(
                        RoundedCornersTransformation(
                            radius = resources.getDimension(R.dimen.size_8dp)
                        )
                    )
                }
                // Set only after the series arrives, so sharing does nothing before loading ends.
                // For example, PodcastRelease with release_id 42 shares shareLink("/podcast/42"),
                // while PodcastSeries with series_id 7 shares "/podcast_series/7".
                btnShare.setOnClickListener {
                    when (type) {
                        SeriesType.PodcastSeries -> share(
                            viewModel.shareLink("/podcast_series/${series_id}")
                        )
                        SeriesType.ProgramSeries -> share(
                            viewModel.shareLink("/program_series/${series_id}")
                        )
                        SeriesType.PodcastRelease -> share(
                            viewModel.shareLink("/podcast/${release_id}")
                        )
                        SeriesType.ProgramRelease -> share(
                            viewModel.shareLink("/program/${release_id}")
                        )
                    }
                }
            }
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                State.Loading -> {
                    progress.visibility = View.VISIBLE
                    content.visibility = View.GONE
                }
                State.Success -> {
                    progress.visibility = View.GONE
                    content.visibility = View.VISIBLE
                }
                is State.Error -> {
                    // On a load error both progress and content are hidden.
                    progress.visibility = View.GONE
                    content.visibility = View.GONE
                }
                is State.ErrorSubscribe -> {
                    // Subscription results only show a toast and leave visibility unchanged.
                    showToast(getString(R.string.subscription_error))
                }
                is State.SuccessSubscribe -> {
                    showToast(getString(R.string.subscription_success))
                }
                else -> {}
            }
        }

    }

    companion object {
        const val TAG = "ShareFragment"

        private const val TYPE_TAG = "TYPE_TAG"
        private const val SERIES_ID_TAG = "SERIES_ID_TAG"
        private const val RELEASE_ID_TAG = "RELEASE_ID_TAG"

        /**
         * Stores the enum by name so onCreate can restore it with valueOf.
         */
        fun generateBundle(type: SeriesType, series_id: Int, release_id: Int) = bundleOf(
            TYPE_TAG to type.name,
            SERIES_ID_TAG to series_id,
            RELEASE_ID_TAG to release_id,
        )

    }

}
