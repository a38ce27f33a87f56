/*
 * Shows the settings screen and links its switches and rows to two view models. In onCreate it
 * builds a settings subcomponent from the host MainActivity and injects the view model factory,
 * and bind() then wires the views. The policy and terms rows open a PDF screen with a title and a
 * file name, and the city and theme rows open bottom sheets. City, geolocation, theme and live
 * broadcast live in the activity-scoped MainViewModel, and only the push switch uses the
 * fragment's own SettingsViewModel.
 */
package com.calteto.bfm.ui.settings

import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.calteto.bfm.R
import com.calteto.bfm.databinding.FragmentSettingsBinding
import com.calteto.bfm.ui.about.contacts.citybottomsheet.CitiesBottomSheetFragment
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.main.MainViewModel
import com.calteto.bfm.ui.settings.di.SettingsComponent
import com.calteto.bfm.ui.settings.themes.Theme
import com.calteto.bfm.ui.settings.themes.ThemesFragment
import com.calteto.bfm.utils.getAttribute
import javax.inject.Inject

/**
 *  Settings Screen Fragment
 */

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {
    lateinit var settingsSubcomponent: SettingsComponent

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    private val binding by viewBinding(FragmentSettingsBinding::bind)

    /**
     * Scoped to the activity, so this fragment and others hosted by MainActivity share one
     * instance and see each other's changes.
     */
    val mainViewModel: MainViewModel by activityViewModels { viewModelProviderFactory }
    private val viewModel: SettingsViewModel by viewModels { viewModelProviderFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast needs MainActivity as the host. Injecting before super.onCreate means the
        // factory is assigned before either view model delegate can ask for it.
        settingsSubcomponent = (activity as MainActivity)
            .mainSubComponent
            .settingsSubcomponent()
            .withSettings(this)
            .build()
        settingsSubcomponent.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Empties the menu so no options menu items show while this screen is displayed.
        menu.clear()
    }

    override fun bind() {
        with(binding) {
            tvPolicy.setOnClickListener {
                findNavController().navigate(
                    SettingsFragmentDirections.actionSettingsFragmentToPdf(
                        getString(R.string.text_privacy_policy),
                        "agreement.pdf"
                    )
                )
            }

            tvTermsOfUse.setOnClickListener {
                findNavController().navigate(
                    SettingsFragmentDirections.actionSettingsFragmentToPdf(
                        getString(R.string.text_terms_of_use),
                        "terms.pdf"
                    )
                )
            }
            // city block
            cityBlock.setOnClickListener {
                val bottomSheetFragment = CitiesBottomSheetFragment.newInstance()
                bottomSheetFragment.show(childFragmentManager, "CitiesBottomSheetFragment")
            }

            // theme
            themesBlock.setOnClickListener {
                val bottomSheetFragment = ThemesFragment.newInstance()
                bottomSheetFragment.show(childFragmentManager, "ThemesBottomSheetFragment")
            }

            // apply selection on display
            mainViewModel.currentCity.observe(viewLifecycleOwner) {
                city.text = mainViewModel.currentCity.value?.name
            }


            // With geolocation on, the manual city row can't be clicked and uses the grey card
            // colour attribute. With it off, the row is enabled with the normal card background.
            // The city label is also refreshed here.
            mainViewModel.isGeoEnabled.observe(viewLifecycleOwner) {
                switchIsGeoEnabled.isChecked = it
                city.text = mainViewModel.currentCity.value?.name
                cityBlock.isClickable = !it
                cityBlock.isEnabled = !it

                val cardColor = if (!it)
                    resources.getColor(requireActivity().getAttribute(R.attr.cardBackgroundColor)) else
                    resources.getColor(requireActivity().getAttribute(R.attr.cardGreyardColor))

                cityBlock.setCardBackgroundColor(cardColor)
            }

            switchIsGeoEnabled.setOnClickListener {
                // Flips the stored flag instead of reading the switch. The observer above then
                // updates the switch, and the !! requires isGeoEnabled to already hold a value.
                mainViewModel.isGeoEnabled.value = !mainViewModel.isGeoEnabled.value!!
            }

            mainViewModel.currentTheme.observe(viewLifecycleOwner) {
                // LIGHT and DARK get their own labels, and any other value, null included, shows
                // the default theme text.
                theme.setText(when(mainViewModel.currentTheme.value) {
                    Theme.LIGHT -> R.string.text_light_themes
                    Theme.DARK -> R.string.text_dark_themes
                    else -> R.string.text_default_themes_text
                })
            }

            // The switch's starting state is set before the listener is attached, so setting it
            // does not write back to the view model.
            switchLiveBroadcast.isChecked = mainViewModel.isLiveBroadcast
            switchLiveBroadcast.setOnCheckedChangeListener { _, isChecked ->
                mainViewModel.isLiveBroadcast = isChecked
            }

            // Follows the same order as the live broadcast switch: the initial state first, then
            // the listener that stores later user changes.
            switchPush.isChecked = viewModel.allowNotifications
            switchPush.setOnCheckedChangeListener { _, isChecked ->
                viewModel.allowNotifications = isChecked
            }
        }
    }
}
