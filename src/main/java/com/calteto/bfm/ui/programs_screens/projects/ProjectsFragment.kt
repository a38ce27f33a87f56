/*
 * Shows the loaded projects in a RecyclerView and opens a single project's screen when a row is
 * tapped. Dependencies are injected in onCreate so the factory exists before the view model is
 * created. onViewCreated asks the view model to load data. bind attaches the adapter and observes
 * two LiveData streams: the project list, which is pushed into the adapter, and a load state,
 * which switches the progress, list and empty-text views. Each bound row finds its project at
 * click time and loads its image with Coil.
 */
package com.calteto.bfm.ui.programs_screens.projects

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.calteto.bfm.R
import com.calteto.bfm.data.model.Project
import com.calteto.bfm.databinding.FragmentProjectsBinding
import com.calteto.bfm.databinding.ItemProjectBinding
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.base.viewHolderFrom
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.programs_screens.ProgramsScreens
import com.calteto.bfm.ui.project.ProjectFragment
import com.calteto.bfm.utils.addElementsSpacing
import com.calteto.bfm.utils.errorImage
import javax.inject.Inject

class ProjectsFragment : BaseFragment(R.layout.fragment_projects), ProgramsScreens {

    private val binding by viewBinding(FragmentProjectsBinding::bind)

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    internal val viewModel by viewModels<ProjectsViewModel> { viewModelProviderFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as MainActivity).mainSubComponent.projectsSubcomponent().build().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back to this fragment with a new view requests
        // the data again.
        viewModel.getData()
    }

    override fun bind() {
        binding.rvProjects.adapter = createProjectsAdapter()
        binding.rvProjects.addElementsSpacing(R.dimen.size_20dp, R.dimen.size_25dp)

        // The unchecked cast holds because createProjectsAdapter builds an adapter of Project
        // items.
        viewModel.projects.observe(viewLifecycleOwner) { projects ->
            @Suppress("UNCHECKED_CAST")
            (binding.rvProjects.adapter as IBaseRecyclerAdapter<Project>).setItems(projects)
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Empty shows the empty text but leaves the list's visibility as the earlier state
                // set it.
                State.Empty -> {
                    binding.progress.isVisible = false
                    binding.emptyText.isVisible = true
                }
                // EmptyReleases hides all three views.
                State.EmptyReleases -> {
                    binding.progress.isVisible = false
                    binding.rvProjects.isVisible = false
                    binding.emptyText.isVisible = false
                }
                State.Loading -> {
                    binding.progress.isVisible = true
                    binding.rvProjects.isVisible = false
                    binding.emptyText.isVisible = false
                }
                State.Success -> {
                    binding.progress.isVisible = false
                    binding.rvProjects.isVisible = true
                    binding.emptyText.isVisible = false
                }
                is State.Error -> {
                    // Error only hides the progress and shows a toast; the list and empty text
                    // keep whatever visibility they had.
                    binding.progress.isVisible = false
                    showToast(state.message)
                }
                else -> {}
            }
        }
    }

    // Looks up the project whose id matches the adapter's item id at the given position.
    internal fun getProject(position: Int): Project? =
        viewModel.projects.value?.find {
            // The adapter's Long item id for the position is narrowed to Int before comparing; the
            // result is null when projects has no value or no id matches.
            it.id == (binding.rvProjects.adapter as BaseRecyclerAdapter<*, *>).getItemId(position).toInt()
        }

    private fun createProjectsAdapter() = createAdapter<Project, ItemProjectBinding>(
        emptyList(),
        { parent, _ -> viewHolderFrom(parent, ItemProjectBinding::inflate) },
        { holder, item, _ ->
            val binding = holder.binding

            binding.root.setOnClickListener {
                // The position is read when the click happens, not when the row was bound; a click
                // that resolves to no project does nothing.
                val project = getProject(holder.absoluteAdapterPosition) ?: return@setOnClickListener
                findNavController().navigate(
                    R.id.projectFragment,
                    ProjectFragment.generateBundle(project.id)
                )
            }

            val imageView = binding.ivProject
            // The view model turns the stored title_image value into the address that Coil loads.
            val imageUrl = viewModel.getImageUrl(item.title_image)
            val loader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .apply {
                    errorImage(requireContext())
                    crossfade(false)
                    // The image gets the error placeholder, no crossfade and corners rounded by 7
                    // pixels.
                    transformations(RoundedCornersTransformation(7f))
                }
                .build()
            loader.enqueue(request)
            binding.tvTitle.text = item.title
        }
    )
}
