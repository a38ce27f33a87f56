/*
 * Shows one project, whose id comes from the arguments, with a bottom sheet listing its audio
 * files and reflecting what the shared player is doing. bind sets up the list, the sheet and the
 * observers of this screen's view model. The internal and public members are there for the
 * observers, binders and sheet callback created in bind. Player state comes from the
 * activity-scoped MainViewModel, so it is shared with the other screens.
 */
package com.calteto.bfm.ui.project

import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calteto.bfm.R
import com.calteto.bfm.data.model.Track
import com.calteto.bfm.databinding.ItemAudioBinding
import com.calteto.bfm.exoplayer.toTrack
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.main.MainViewModel
import javax.inject.Inject

class ProjectFragment : BaseFragment(R.layout.fragment_project) {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    /**
     * internal so that helpers in this package, such as the sheet callback, can reach the views.
     */
    internal val binding by viewBinding(ProjectBindingFactory)

    /**
     * viewModels is scoped to this fragment, while activityViewModels shares one MainViewModel
     * with the activity and its other fragments.
     */
    internal val viewModel: ProjectViewModel by viewModels { viewModelProviderFactory }
    internal val mainViewModel: MainViewModel by activityViewModels { viewModelProviderFactory }

    var animator: ObjectAnimator? = null

    /**
     * Made in bind() for each view, which also creates animator.
     */
    internal lateinit var behavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * The player's current item as a Track, updated by curPlayingSongObserver; null when there is
     * no metadata.
     */
    internal var curPlayingSong: Track? = null

    /**
     * Stays -1 when the arguments hold no id.
     */
    private var projectId = -1

    /**
     * Kept as fields so that subscribeToObservers, which runs on every project update, registers
     * each of them only once per view.
     */
    private val curPlayingSongObserver = Observer<MediaMetadataCompat?> {
        // Every row is redrawn, so both the previous and the new current item update.
        curPlayingSong = it?.toTrack()
        binding.projectAudioContent.rvAudio.adapter?.notifyDataSetChanged()
    }

    private val playbackStateObserver = Observer<PlaybackStateCompat?> {
        // Only playing and paused redraw the list; buffering and other states leave the rows
        // unchanged.
        if (it?.state == PlaybackStateCompat.STATE_PAUSED || it?.state == PlaybackStateCompat.STATE_PLAYING) {
            binding.projectAudioContent.rvAudio.adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so the view model delegates find their factory.
        (activity as MainActivity).mainSubComponent.projectSubcomponent().build().inject(this)
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment was created without a bundle; generateBundle
        // builds the expected one.
        projectId = requireArguments().getInt(PROJECT_ID_TAG, -1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs for each new view, so returning from the back stack loads the project again.
        viewModel.getData(projectId)
    }

    override fun bind() {
        binding.projectDetailToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.projectAudioContent.rvAudio.adapter =
            createAdapter<Track, ItemAudioBinding>(emptyList(), ProjectAudioViewHolderCreator, ProjectAudioItemBinder(this))
        behavior = ProjectBottomSheetBehaviorFactory(this).invoke()

        viewModel.state.observe(viewLifecycleOwner, ProjectStateObserver(binding, this))
        viewModel.item.observe(viewLifecycleOwner, ProjectDetailsObserver(binding, this))
    }

    fun subscribeToObservers() {
        // LiveData ignores a repeated observe with the same observer and owner, so calling this
        // again adds nothing.
        mainViewModel.curPlayingSong.observe(viewLifecycleOwner, curPlayingSongObserver)
        mainViewModel.playbackState.observe(viewLifecycleOwner, playbackStateObserver)
    }

    /**
     * Buffering counts as playing, as in the release lists.
     */
    fun isPlaying(): Boolean = mainViewModel.playbackState.value?.state.let {
        // A null state, when nothing has played yet, counts as not playing.
        it == PlaybackStateCompat.STATE_PLAYING || it == PlaybackStateCompat.STATE_BUFFERING
    }

    /**
     * The audio file shown at the given position, looked up by the adapter's item id.
     */
    fun getProject(position: Int): Track? =
        viewModel.item.value?.audio_files?.firstOrNull {
            // BaseRecyclerAdapter.getItemId returns the model's id for each row, so this maps a
            // row position back to the same file in the view model's item.
            it.id == (binding.projectAudioContent.rvAudio.adapter as BaseRecyclerAdapter<*, *>).getItemId(position).toInt()
        }

    fun linkClick(url: String) {
        try {
            // Only a missing handler is caught, and the user is then shown a message.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            showToast("Нет приложения, которое может открыть ссылку. Пожалуйста установите браузер")
        }
    }

    companion object {
        private const val PROJECT_ID_TAG = "PROJECT_ID_TAG"

        /**
         * Matches onCreate, which reads the same key.
         */
        fun generateBundle(id: Int): Bundle = bundleOf(PROJECT_ID_TAG to id)
    }
}
