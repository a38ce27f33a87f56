/*
 * Shows a list of cities to pick from on first launch and moves on to the broadcast screen once a
 * city is set. All shared state lives in the activity-scoped MainViewModel: its cities feed the
 * adapter, its state switches the progress, message and list views, and its currentCity and
 * firstLaunch values decide when to navigate. A row click stores the city id in selectedItemId,
 * and the bind callback reads it back to check one radio button. The Next button looks that id up
 * in the city list and writes currentCity, which triggers the observer in bind.
 */
package com.calteto.bfm.ui.cities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteto.bfm.R
import com.calteto.bfm.data.model.BroadcastMode
import com.calteto.bfm.data.model.City
import com.calteto.bfm.databinding.FragmentChooseCityBinding
import com.calteto.bfm.databinding.ItemCityBinding
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.State
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.interfaces.IBaseRecyclerAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.main.MainViewModel
import com.calteto.bfm.ui.base.viewHolderFrom
import com.calteto.bfm.utils.addElementsSpacing
import com.calteto.bfm.utils.getAttribute
import com.calteto.bfm.utils.isDarkTheme
import javax.inject.Inject

class ChooseCityFragment: BaseFragment(R.layout.fragment_choose_city), CityScreen {
    override fun bind() {
        binding.rvCities.adapter = createCitiesAdapter()
        binding.rvCities.addElementsSpacing(R.dimen.size_20dp, R.dimen.size_20dp)
        // Runs the first-launch hand-off once: when a city arrives while firstLaunch is true, it
        // clears the flag, starts the live station if needed and navigates.
        sharedViewModel.currentCity.observe(viewLifecycleOwner) { city ->
            if (city != null && sharedViewModel.firstLaunch) {
                sharedViewModel.firstLaunch = false
                if (sharedViewModel.isLiveBroadcast) {
                    sharedViewModel.updateStation(
                        resources.getString(R.string.station_title),
                        BroadcastMode.LIVE,
                        true,
                        true)
                }
                findNavController().navigate(R.id.action_chooseCityFragment_to_broadcastFragment)
            }
        }
        binding.btnNext.setOnClickListener {
            // Gives null when selectedItemId is still -1, no city has that id, or cities has no
            // value; the observer then does nothing.
            sharedViewModel.currentCity.value = sharedViewModel.cities.value?.firstOrNull { it.id == selectedItemId }
            // Must stay after the currentCity write. Setting a LiveData value on the main thread
            // notifies active observers at once, so the observer still sees firstLaunch true and
            // navigates. Swapping the two lines would skip the navigation.
            sharedViewModel.firstLaunch = false
            sharedViewModel.hasNewSubscriptions()
            (activity as MainActivity).supportActionBar?.show()
            (activity as MainActivity).window.statusBarColor = (activity as MainActivity).getColor(
                if ((activity as MainActivity).isDarkTheme()) R.color.background_dark else R.color.background_light)
        }
        // The list is hidden while Loading and shown again only on Success; Error and Empty leave
        // its visibility as it was.
        sharedViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is State.Loading -> {
                    binding.progress.visibility = View.VISIBLE
                    binding.tvMessage.visibility = View.GONE
                    binding.rvCities.visibility = View.GONE
                }

                is State.Error -> {
                    binding.progress.visibility = View.GONE
                    binding.tvMessage.visibility = View.VISIBLE
                    // The location failure message is shown as empty text
                    binding.tvMessage.text = when (state.message) {
                        "Не удалось установить местоположение" -> {
                                ""
                        }
                        else -> {
                            state.message
                        }
                    }
                }

                is State.Empty -> {
                    binding.progress.visibility = View.GONE
                    binding.tvMessage.visibility = View.GONE
                }

                is State.Success -> {
                    binding.progress.visibility = View.GONE
                    binding.tvMessage.visibility = View.GONE
                    binding.rvCities.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
        // Each new list replaces the adapter's items; the cast assumes the adapter from
        // createCitiesAdapter.
        sharedViewModel.cities.observe(viewLifecycleOwner) { cityList ->
            (binding.rvCities.adapter as IBaseRecyclerAdapter<City>).setItems(cityList)
        }
    }
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    /**
     * -1 means no city chosen yet, so no radio button is checked until a row is clicked.
     */
    private var selectedItemId = -1

    companion object {
        const val TAG = "ChooseCityFragment"
    }

    /**
     * Injects before super.onCreate, so viewModelProviderFactory is set before sharedViewModel is
     * first read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as MainActivity).mainSubComponent.citySubcomponent().build().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).supportActionBar?.hide()
        (activity as MainActivity).window.statusBarColor = (activity as MainActivity).getColor(
            (activity as MainActivity).getAttribute(R.attr.launchStatusBarColor)
        )
        super.onViewCreated(view, savedInstanceState)
        // If firstLaunch is already false, the list is skipped and the app goes straight to the
        // broadcast screen; otherwise location permissions are requested.
        if (!sharedViewModel.firstLaunch) {
            (activity as MainActivity).animateSplash()
            findNavController().navigate(R.id.action_chooseCityFragment_to_broadcastFragment)
        } else {
            (activity as MainActivity).requestLocationPermissions()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).supportActionBar?.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onCityClick(position: Int) {
        with(binding.rvCities.adapter as BaseRecyclerAdapter<*, *>) {
            // getItemId returns a Long and is narrowed to match City.id. For example, clicking
            // position 2 whose city id is 7 stores 7.
            selectedItemId = getItemId(position).toInt()
        }
        binding.rvCities.adapter?.notifyDataSetChanged()
        binding.btnNextLayout.visibility = View.VISIBLE
        (binding.rvCities.layoutManager as LinearLayoutManager).scrollToPosition(position)
    }

    private val binding: FragmentChooseCityBinding by viewBinding(FragmentChooseCityBinding::bind)

    /**
     * Created lazily and shared with the activity, so MainActivity and other fragments see the
     * same currentCity and firstLaunch.
     */
    private val sharedViewModel by activityViewModels<MainViewModel> { viewModelProviderFactory }

    private fun createCitiesAdapter() =
        createAdapter<City, ItemCityBinding>(
            emptyList(),
            { parent, _ ->
                parent.viewHolderFrom(ItemCityBinding::inflate).apply {
                    itemView.setOnClickListener { onCityClick(adapterPosition) }
                }
            },
            { holder, item, _ ->
                holder.binding.cityRadioButton.text = item.name
                // Checked only when ids match; all other rows are set to unchecked, which also
                // clears recycled views.
                holder.binding.cityRadioButton.isChecked = selectedItemId == item.id
            }
        )
}
