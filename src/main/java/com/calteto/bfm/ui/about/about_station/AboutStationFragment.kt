/*
 * Shows the station's about pages as cards in a list, switching between a progress indicator and
 * the list as the view model's state changes. onCreate injects the view model factory,
 * onViewCreated asks the view model to load data, and bind installs the adapter and observers.
 * Pages arrive separately from state, so visibility depends on state while the list contents
 * depend only on pages.
 */
package com.calteto.bfm.ui.about.about_station

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.calteto.bfm.R
import com.calteto.bfm.data.model.AboutPageContent
import com.calteto.bfm.databinding.FragmentAboutStationBinding
import com.calteto.bfm.databinding.ItemAboutStationBinding
import com.calteto.bfm.ui.about.AboutScreens
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.base.viewHolderFrom
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.utils.addElementsSpacing
import javax.inject.Inject

class AboutStationFragment :
    BaseFragment(R.layout.fragment_about_station),
    AboutScreens {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    private val binding by viewBinding(FragmentAboutStationBinding::bind)

    /**
     * The factory lambda runs only when viewModel is first read, so the injected field must
     * already be set by then.
     */
    private val viewModel by viewModels<AboutViewModel> {
        viewModelProviderFactory
    }

    /**
     * The cast fails with ClassCastException if the host activity is not MainActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as MainActivity)
            .mainSubComponent
            .aboutSubcomponent()
            .build()
            .inject(this)
        // Injection comes before the superclass call so viewModelProviderFactory is set before
        // anything can read viewModel; reading the lateinit field earlier throws.
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view, savedInstanceState
        )
        // This runs on every view creation, so returning to this screen requests the data again.
        viewModel.getData()
    }

    override fun bind() {
        with(binding) {
            rvContent.adapter = createAboutStationAdapter()
            rvContent.addElementsSpacing(
                R.dimen.size_24dp,
                R.dimen.size_14dp
            )
            // An empty list is skipped, so the adapter keeps its earlier items instead of being
            // cleared. The cast relies on the adapter built by createAboutStationAdapter.
            viewModel.pages.observe(viewLifecycleOwner) { pages ->
                if (pages.isNotEmpty()) (binding.rvContent.adapter as IBaseRecyclerAdapter<AboutPageContent>).setItems(
                    pages
                )
            }

            // Loading hides the list behind the progress indicator and Success reverses that.
            // Error only shows a toast and leaves visibility as it was.
            viewModel.state.observe(viewLifecycleOwner) {
                when (it) {

                    is State.Loading -> {
                        progress.isVisible = true
                        rvContent.isGone = true
                    }

                    is State.Error -> {
                        showToast(it.message)
                    }

                    is State.Success -> {
                        progress.isGone = true
                        rvContent.isVisible = true
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * The adapter starts with no items and ignores the view type; each card takes its title,
     * preview and content from one page.
     */
    private fun createAboutStationAdapter(): RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder<ItemAboutStationBinding>> =
        createAdapter<AboutPageContent, ItemAboutStationBinding>(
            emptyList(),
            { parent, _ -> viewHolderFrom(parent, ItemAboutStationBinding::inflate) }
        ) { viewHolder, item, _ ->
            with(viewHolder.binding) {
                aboutCard.setTitle(item.title)
                aboutCard.setSubtitle(item.preview)
                aboutCard.setDescription(item.content)
            }
        }
}
