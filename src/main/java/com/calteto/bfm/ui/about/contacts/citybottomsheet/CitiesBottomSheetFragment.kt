/*
 * Shows a bottom sheet that lists the cities held by the activity-scoped MainViewModel, one radio
 * button per row, and reports the city the user taps. The adapter is built in bind from the list
 * at hand and refilled whenever the cities LiveData emits. A tap goes to a callback if one is
 * found, otherwise it sets currentCity on the shared view model, and then the sheet closes. The
 * checked row follows withLocal when it is given, else currentCity.
 */
package com.calteto.bfm.ui.about.contacts.citybottomsheet

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.calteto.bfm.R
import com.calteto.bfm.data.model.City
import com.calteto.bfm.databinding.BottomCitiesBinding
import com.calteto.bfm.databinding.ItemCityBinding
import com.calteto.bfm.ui.base.BaseBottomSheetDialogFragment
import com.calteto.bfm.ui.base.BaseRecyclerAdapter
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.createAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.base.viewHolderFrom
import com.calteto.bfm.ui.base.interfaces.AboutCityCallback
import com.calteto.bfm.ui.cities.di.CityComponent
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.main.MainViewModel
import com.calteto.bfm.utils.addElementsSpacing
import javax.inject.Inject

/**
 * A sheet that the system makes again (after rotation or a process restore) has no constructor
 * arguments: its callback is then the parent fragment that showed it, and withLocal is kept in the
 * arguments.
 */
class CitiesBottomSheetFragment(private val callback: AboutCityCallback? = null, private val withLocal: City? = null) :
    BaseBottomSheetDialogFragment(R.layout.bottom_cities, true) {
    companion object {
        fun newInstance(
            callback: AboutCityCallback? = null,
            withLocal: City? = null
        ) = CitiesBottomSheetFragment(callback, withLocal).apply { arguments = bundleOf(WITH_LOCAL_TAG to withLocal) }

        private const val WITH_LOCAL_TAG = "WITH_LOCAL_TAG"

        const val TAG = "CitiesBottomSheetFragment"

        /**
         * A companion var, so one hook is shared by every instance; it runs after each of these
         * sheets is destroyed and is not reset here.
         */
        var onDestroyAction: () -> Unit = {}
    }

    // block: Subcomponent
    lateinit var subcomponent: CityComponent

    // block: Inject models
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    // block: View
    private val binding: BottomCitiesBinding by viewBinding { BottomCitiesBinding.bind(it) }

    // block: Models
    private val mainViewModel: MainViewModel by activityViewModels { viewModelProviderFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The host must be a MainActivity or this cast throws; injection runs before
        // super.onCreate so viewModelProviderFactory is set before mainViewModel is first read.
        subcomponent = (activity as MainActivity).mainSubComponent
            .citySubcomponent()
            .build()
            .apply { inject(this@CitiesBottomSheetFragment) }
        super.onCreate(savedInstanceState)
    }

    override fun bind() = with(binding) {
        rvCities.adapter = createCitiesAdapter()
        rvCities.addElementsSpacing(R.dimen.size_20dp, R.dimen.size_20dp)

        mainViewModel.cities.observe(viewLifecycleOwner) {
            (rvCities.adapter as BaseRecyclerAdapter<City, *>)
                .setItems(it)
        }
    }

    private fun onCityClick(position: Int) = with(binding) {
        // The tapped position is turned into a city id through the adapter's getItemId, then
        // matched by id against the current cities list.
        val cityId = (rvCities.adapter as BaseRecyclerAdapter<*, *>).getItemId(position).toInt()

        // Rebinds every row so the radio buttons are redrawn from the state the bind lambda reads.
        rvCities.adapter?.notifyDataSetChanged()

        val callback = callback ?: parentFragment as? AboutCityCallback
        if (callback == null) {
            // If no city has that id, currentCity becomes null.
            mainViewModel.currentCity.value = mainViewModel.cities.value?.find { it.id == cityId }
        } else {
            // Here a missing id throws instead, through the !! on the search result.
            callback.provideCity(city = (mainViewModel.cities.value?.find { it.id == cityId })!!)
        }

        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyAction()
    }

    // block: Adapter
    private fun createCitiesAdapter(): RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder<ItemCityBinding>> {
        // Starts empty if cities has not loaded yet; the observer in bind fills the list later.
        val items = mainViewModel.cities.value ?: listOf()

        return createAdapter<City, ItemCityBinding>(
            items,
            { parent, _ ->
                val viewHolder = parent.viewHolderFrom(ItemCityBinding::inflate)
                // adapterPosition is read at click time, so a recycled row reports the position it
                // holds now.
                viewHolder.itemView.setOnClickListener { onCityClick(viewHolder.adapterPosition) }
                viewHolder
            },
            { vh, item, _ ->
                val withLocal = withLocal ?: arguments?.getParcelable<City>(WITH_LOCAL_TAG)
                val cityRadioButton = vh.binding.cityRadioButton
                cityRadioButton.text = item.name
                if (withLocal == null) {
                    cityRadioButton.isChecked = mainViewModel.currentCity.value == item
                } else {
                    cityRadioButton.isChecked = withLocal == item
                }
            }
        )
    }
}
