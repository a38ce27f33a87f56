/*
 * Runs the broadcast screen: a news list loaded through BroadcastViewModel, a bottom-sheet player
 * panel that mirrors the activity-scoped MainViewModel, and a Yandex native ad placed in that
 * sheet. onCreate injects dependencies, onViewCreated hides the shared player and starts the news
 * load, and bind wires every listener and observer. The player buttons do not drive playback
 * directly. They call mainViewModel.updateStation with a BroadcastMode, and the panel changes
 * again only when LiveData such as playbackState, isRecording and isLiveMode emit. isHidePlayer is
 * shared state that is true only between onViewCreated and onDestroyView.
 */
package com.calteto.bfm.ui.broadcast

import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calteto.bfm.R
import com.calteto.bfm.data.model.BroadcastMode
import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.NewsRoot
import com.calteto.bfm.databinding.FragmentBroadcastBinding
import com.calteto.bfm.databinding.ItemNewsBinding
import com.calteto.bfm.exoplayer.toTrack
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.base.viewHolderFrom
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.broadcast.di.BroadcastComponent
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.main.MainViewModel
import com.calteto.bfm.utils.addElementsSpacing
import com.calteto.bfm.utils.diffDate
import com.calteto.bfm.utils.errorImage
import com.calteto.bfm.utils.hideBottomSheet
import com.calteto.bfm.utils.isDarkTheme
import com.calteto.bfm.utils.showBottomSheet
import com.calteto.bfm.utils.toStringDuration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import timber.log.Timber
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import java.util.HashMap
import javax.inject.Inject
import kotlin.collections.emptyList

class BroadcastFragment : BaseFragment(R.layout.fragment_broadcast) {

    /**
     * Both view-model delegates read this factory lazily on first access. Neither may be touched
     * before onCreate has run the injection.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    private val binding by viewBinding(FragmentBroadcastBinding::bind)
    /**
     * Scoped to this fragment, so the news list and its load State are dropped with it.
     */
    private val viewModel by viewModels<BroadcastViewModel>{ viewModelProviderFactory }
    /**
     * Scoped to the activity and shared with other screens, so writes here such as isHidePlayer or
     * isGeoEnabled are seen outside this fragment.
     */
    private val mainViewModel by activityViewModels<MainViewModel> { viewModelProviderFactory }

    private lateinit var subcomponent: BroadcastComponent

    /**
     * Animates the sheet's peekHeight. The same instance is handed to both showBottomSheet calls
     * in bind.
     */
    var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the host activity is not MainActivity.
        subcomponent = (activity as MainActivity).mainSubComponent.broadcastSubcomponent().build()
            .also { it.inject(this) }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with onDestroyView, which sets it back to false.
        mainViewModel.isHidePlayer.value = true
        // Runs on every view creation, so coming back from the back stack loads the news again.
        viewModel.getData()
    }

    override fun onDestroyView() {
        mainViewModel.isHidePlayer.value = false
        super.onDestroyView()
    }

    override fun bind() {
        binding.apply {
            // BottomSheetBehavior.from throws IllegalArgumentException unless playerContent.root
            // sits directly in a CoordinatorLayout with a BottomSheetBehavior.
            val bottomSheetBehavior = BottomSheetBehavior.from(playerContent.root)
            // Set First state bottom sheet
            bottomSheetBehavior.hideBottomSheet()
            // The property name is resolved by reflection to the behavior's peekHeight getter and
            // setter. A wrong string fails only at runtime.
            animator = ObjectAnimator.ofInt(
                bottomSheetBehavior, "peekHeight", bottomSheetBehavior.peekHeight
            )

            bottomSheetBehavior.showBottomSheet(
                animator,
                resources,
                root,
                upSide,
                R.dimen.size_20dp
            ) {
                // The callback can arrive after the fragment's view is destroyed, when binding and
                // layout params must not be touched.
                if (view != null) {
                        // Re-checks the gap between upSide and the coordinator once the sheet has
                        // been laid out.
                        recalculateViewOverlay()
                }
            }

            // Load native ad
            val targeting = HashMap<String, String>()
            // These keys and values reach the ad request only through setParameters below.
            targeting["adf_ownerid"] = "YOUR_ADFOX_OWNER_ID"
            targeting["adf_p1"] = "YOUR_ADFOX_P1"
            targeting["adf_p2"] = "YOUR_ADFOX_P2"
            // Each call to bind builds a new loader and starts a new request.
            val adLoader = NativeAdLoader(requireContext()).apply {
                setNativeAdLoadListener(object : NativeAdLoadListener {
                    override fun onAdLoaded(nativeAd: NativeAd) {
                        // The ad can arrive after the view is gone. In that case it is dropped and
                        // only logged.
                        if (view != null) {
                            // Стартовая сцена с рекламой
                            binding.adsContainer.setAd(nativeAd)
                            // The sheet is laid out a second time once an ad is present, its peek
                            // animated on from where it is. Until then the first layout stays.
                            bottomSheetBehavior.showBottomSheet(
                                animator,
                                resources,
                                root,
                                upSide,
                                R.dimen.size_20dp,
                                overrideMode = true
                            ) {
                                // The second sheet callback can also arrive late, so the view is
                                // checked again inside it.
                                if (view != null) {
                                    recalculateViewOverlay()
                                }
                            }
                        }
                        Timber.d("onAdLoaded")
                    }

                    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                        // A failure is only logged. No retry is made.
                        Timber.d("onAdFailedToLoad $adRequestError")
                    }
                })
            }
            val adRequestConfiguration = NativeAdRequestConfiguration.Builder("YOUR_YANDEX_AD_UNIT_ID")
                .setParameters(targeting).build()
            adLoader.loadAd(adRequestConfiguration)

            // Starts empty and is filled by the news observer below.
            rvActual.adapter = createActualAdapter()
            rvActual.addElementsSpacing(R.dimen.size_0dp, R.dimen.size_10dp)

            // INVISIBLE keeps the timer's space in the layout, so the panel does not shift when
            // recording starts or stops.
            mainViewModel.isRecording.observe(viewLifecycleOwner, { isRecording ->
                playerContent.timer.apply {
                    if (isRecording) {
                        visibility = View.VISIBLE
                        text = "Идет запись эфира.."
                    } else {
                        visibility = View.INVISIBLE
                        text = ""
                    }
                }
            })
            // Only makes the timer visible. Its text comes from the curPlayingPosition observer,
            // and it is hidden only by the isRecording observer.
            mainViewModel.isRecordPlay.observe(viewLifecycleOwner, { isPlay ->
                // Show the timer while a recording is playing
                if (isPlay) {
                    playerContent.timer.apply {
                        visibility = View.VISIBLE
                    }
                }
            })
            playerContent.btnGeo.setOnClickListener {
                // Only the flag is flipped here. The button tint follows through the isGeoEnabled
                // observer.
                mainViewModel.isGeoEnabled.value = !(mainViewModel.isGeoEnabled.value as Boolean)
            }
            playerContent.btnLiveBroadcast.setOnClickListener {
                // Acts only when isLiveMode is exactly false. A null value, before it is first
                // set, does nothing.
                if (mainViewModel.isLiveMode.value == false) {
                    mainViewModel.updateStation(
                        resources.getString(R.string.station_title),
                        BroadcastMode.LIVE,
                        true
                    )
                }
            }

            // The accent tint shows the enabled state and dark blue the disabled one.
            mainViewModel.isGeoEnabled.observe(viewLifecycleOwner, { isEnabled ->
                playerContent.btnGeoImage.setColorFilter(
                    resources.getColor(
                        if (isEnabled) R.color.accent else R.color.ui_dark_blue_300
                    )
                    ,
                    PorterDuff.Mode.SRC_IN
                )
            })

            // The buttons are swapped at once as feedback. The playbackState observer later sets
            // them again from the real state.
            playerContent.btnPlay.setOnClickListener {
                it.visibility = View.GONE
                playerContent.btnPause.visibility = View.VISIBLE

                // If a recording is in progress, the recording is played. Otherwise the live
                // stream is requested with the third argument set to true.
                if (mainViewModel.isRecording.value == true) {
                    // Включаем запись эфира и запускаем плеер
                    mainViewModel.updateStation(
                        resources.getString(R.string.station_title),
                        BroadcastMode.PLAY_RECORD
                    )
                } else {
                    mainViewModel.updateStation(
                        resources.getString(R.string.station_title),
                        BroadcastMode.LIVE,
                        true
                    )
                }
            }

            playerContent.btnPause.setOnClickListener {
                it.visibility = View.GONE
                playerContent.btnPlay.visibility = View.VISIBLE

                // If isRecordPlay is false, pausing asks for START_RECORD. If it is true or null,
                // pausing asks for LIVE. For example, pausing the live stream while no recording
                // plays starts recording it.
                mainViewModel.updateStation(
                    resources.getString(R.string.station_title),
                    if (mainViewModel.isRecordPlay.value == false)
                        BroadcastMode.START_RECORD
                    else
                        BroadcastMode.LIVE
                )
            }

            // Subscribers
            viewModel.news.observe(viewLifecycleOwner, { news ->
                if (news.display.isNotEmpty()) {
                    // A blank display string keeps the previous title.
                    tvActualTitle.text = news.display
                }
                (rvActual.adapter as IBaseRecyclerAdapter<NewsRoot.News>).setItems(news.news)
                // Passes the first item's id, or null when the list is empty.
                mainViewModel.setNewsId(news.news.firstOrNull()?.id)
            })

            viewModel.state.observe(viewLifecycleOwner, {
                // Loading hides the list. Empty shows the message but leaves the list's visibility
                // as it was. Error hides only the progress and shows the message in a toast. Any
                // other state changes nothing.
                when (it) {
                    State.Loading -> {
                        progress.visibility = View.VISIBLE
                        rvActual.visibility = View.GONE
                    }
                    State.Empty -> {
                        progress.visibility = View.GONE
                        tvMessage.apply {
                            visibility = View.VISIBLE
                            setText(R.string.text_broadcast_empty)
                        }
                    }
                    is State.Error -> {
                        progress.visibility = View.GONE
                        Toast.makeText(
                            requireContext(),
                            it.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    State.Success -> {
                        progress.visibility = View.GONE
                        rvActual.visibility = View.VISIBLE
                    }
                    else -> {}
                }
            })

            // The live label is in the accent colour only while isLiveMode is true.
            mainViewModel.isLiveMode.observe(viewLifecycleOwner, { isLiveMode ->
                playerContent.tvLiveBroadcast.setTextColor(
                    resources.getColor(
                        if (isLiveMode) R.color.accent else R.color.dark_blue_200
                    )
                )
            })

            mainViewModel.curPlayingPosition.observe(viewLifecycleOwner, {
                // Shows the remaining time as duration minus position. For example, a duration of
                // 600 and a position of 150 show 450 formatted by toStringDuration. If
                // curSongDuration is null, the text becomes null.
                if (mainViewModel.isRecordPlaying()) {
                    playerContent.timer.text =
                        mainViewModel.curSongDuration.value?.let { max ->
                            (max - it).toStringDuration(false)
                        }
                }
            })

            mainViewModel.currentCity.observe(viewLifecycleOwner, {
                it?.apply {
                    // Picks logo_dark or logo by the current theme. If the URL for that theme is
                    // empty, no load starts and the current image stays.
                    if (if (requireContext().isDarkTheme()) logo_dark.isNotEmpty() else logo.isNotEmpty()) {
                        val targetImageView = playerContent.broadcastLogo
                        val imageUrl = if (requireContext().isDarkTheme()) logo_dark else logo

                        val imageLoader = Coil.imageLoader(targetImageView.context)
                        val request =
                            ImageRequest.Builder(targetImageView.context)
                                .data(imageUrl)
                                .target(targetImageView)
                                .also {
                                    it.placeholder(R.drawable.splash_logo)
                                    it.errorImage(requireContext())
                                    it.crossfade(false)
                                }
                                .build()
                        // The load is asynchronous. splash_logo stays visible until the image or
                        // the error image arrives.
                        imageLoader.enqueue(request)
                    }
                }
            })

            // The second check decides the final button state. Pause shows only while a Station
            // track is PLAYING or BUFFERING, and in that case the wave animation also runs.
            mainViewModel.playbackState.observe(viewLifecycleOwner, {
                val track = mainViewModel.curPlayingSong.value?.toTrack()
                if (track?.type == MediaType.Station && mainViewModel.isRecording.value == false) {
                    playerContent.btnPlay.visibility = View.GONE
                    playerContent.btnPause.visibility = View.VISIBLE
                } else {
                    playerContent.let { content ->
                        content.btnPlay.visibility = View.VISIBLE
                        content.btnPause.visibility = View.GONE
                    }
                }

                if (track?.type == MediaType.Station && it != null && (it.state == PlaybackStateCompat.STATE_PLAYING || it.state == PlaybackStateCompat.STATE_BUFFERING)) {
                    playerContent.let { player ->
                        player.btnPlay.visibility = View.GONE
                        player.btnPause.visibility = View.VISIBLE
                        player.animationView.apply {
                            visibility = View.VISIBLE
                        }
                        playerContent.animationView.playAnimation()
                    }
                } else {
                    playerContent.let { player ->
                        player.btnPlay.visibility = View.VISIBLE
                        player.btnPause.visibility = View.GONE
                    }
                    playerContent.animationView.pauseAnimation()
                    playerContent.animationView.visibility = View.INVISIBLE
                }

                // A STOPPED state while a recording plays switches the player back to the live
                // stream.
                if (it != null && it.state == PlaybackStateCompat.STATE_STOPPED && (track?.type
                        ?: "") == MediaType.Station && mainViewModel.isRecordPlaying()
                ) {
                    mainViewModel.updateStation(
                        getString(R.string.station_title),
                        BroadcastMode.LIVE,
                        true
                    )
                }
            })
        }
    }

    /**
     * Builds the news adapter from an empty list with an ItemNewsBinding holder and a binder for
     * each item.
     */
    private fun createActualAdapter() = createAdapter(emptyList<NewsRoot.News>(), { parent, type ->
        parent.viewHolderFrom(ItemNewsBinding::inflate)
    }, { holder, item, _ ->
        with(holder.binding) {
            // The item is looked up from the adapter at click time by absoluteAdapterPosition, not
            // taken from the bound item, so it follows the row's current position.
            root.setOnClickListener {
                (binding.rvActual.adapter as BaseRecyclerAdapter<NewsRoot.News, *>)
                    .getItem(holder.absoluteAdapterPosition)
                    .apply {
                        openNewsInBrowser(this)
                    }
            }
            // The title image is loaded asynchronously with its corners rounded by size_6dp, and
            // the error image is shown if it fails.
            val imageLoader = Coil.imageLoader(imgActual.context)
            val request =
                ImageRequest.Builder(imgActual.context)
                    .data(item.title_image)
                    .target(imgActual)
                    .also {
                        it.errorImage(requireContext())
                        it.crossfade(false)
                        it.transformations(
                            RoundedCornersTransformation(resources.getDimension(R.dimen.size_6dp))
                        )
                    }
                    .build()
            imageLoader.enqueue(request)
            // Shows the creation time relative to the current moment, as computed by diffDate.
            tvActualTime.text = item.createdAt.diffDate(resources)
            tvActualTitle.text = item.title
        }
    })

    /**
     * Opens the news URL in whatever app handles ACTION_VIEW.
     */
    private fun openNewsInBrowser(news: NewsRoot.News) {
        try {
            // A blank URL returns without any message.
            if (news.url.isBlank()) {
                return
            }
            // Uri.parse does not validate the string. Only ActivityNotFoundException is caught, so
            // a URL no app can handle shows the toast and is logged.
            Uri.parse(news.url).apply {
                startActivity(Intent(Intent.ACTION_VIEW, this))
            }
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireContext(),
                "Нет приложения, которое может открыть ссылку. Пожалуйста установите браузер",
                Toast.LENGTH_SHORT
            ).show()
            Timber.e(e.localizedMessage)
        }
    }

    /**
     * Pulls the coordinator up under upSide when a gap is left between them. For example, with
     * upSide.bottom at 200 and coordinator.top at 260, the coordinator is constrained to 200 on
     * the next layout. If the two already touch or overlap, nothing changes.
     */
    private fun recalculateViewOverlay() {
        binding.apply {
            if (coordinator.top > upSide.bottom) {
                coordinator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.topToBottom = upSide.id
                }
            }
        }
    }
}
