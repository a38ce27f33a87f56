/*
 * Bottom sheet for picking the app theme. It pre-checks the radio button that matches the
 * activity-scoped MainViewModel's current theme. A click writes the chosen Theme back to that view
 * model. It then starts the host activity's own intent with a "recreated" extra, recreates the
 * activity and dismisses itself. Injection must run before anything reads mainViewModel, because
 * its factory comes from injection.
 */
package com.calteto.bfm.ui.settings.themes

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.calteto.bfm.R
import com.calteto.bfm.databinding.BottomThemesBinding
import com.calteto.bfm.ui.base.BaseBottomSheetDialogFragment
import com.calteto.bfm.ui.base.ViewModelProviderFactory
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.main.MainViewModel
import com.calteto.bfm.ui.settings.SettingsFragment
import javax.inject.Inject

class ThemesFragment : BaseBottomSheetDialogFragment(R.layout.bottom_themes) {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    private val binding by viewBinding(BottomThemesBinding::bind)
    /**
     * Resolved lazily with the injected factory on first access, so touching it before onCreate's
     * injection throws; the instance is shared with the host activity's other fragments.
     */
    internal val mainViewModel: MainViewModel by activityViewModels { viewModelProviderFactory }

    /**
     * Injects before super.onCreate, so the factory is set first; this fragment must be a child of
     * SettingsFragment, otherwise the cast throws ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (parentFragment as SettingsFragment)
                .settingsSubcomponent
                .changeThemesSubcomponentBuilder()
                .build()
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun bind() {
        binding.apply {
            // checking the right radio button
            when (mainViewModel.currentTheme.value) {
                // A DEFAULT or null theme value falls through to checking rbDefault.
                Theme.DARK -> rbDark.isChecked = true
                Theme.LIGHT -> rbLight.isChecked = true
                else -> rbDefault.isChecked = true
            }

            // radio buttons click handler
            val ocl = View.OnClickListener { view ->
                mainViewModel.currentTheme.value = when (view) {
                    // The clicked view is matched by identity, and any view other than rbDark or
                    // rbLight selects DEFAULT.
                    rbDark -> Theme.DARK
                    rbLight -> Theme.LIGHT
                    else -> Theme.DEFAULT
                }

                // mark the intent as recreated, restart it from this fragment and recreate the activity
                requireActivity().let {
                    startActivity(it.intent.apply { putExtra("recreated", true) })
                    it.recreate()
                }

                // dismissing the dialog
                dismiss()

            }

            // All three buttons share one listener, which tells them apart by the view it
            // receives.
            rbDark.setOnClickListener(ocl)
            rbLight.setOnClickListener(ocl)
            rbDefault.setOnClickListener(ocl)
        }
    }

    companion object {
        const val TAG = "ThemesBottomSheetFragment"

        // companion function for instantiating this DialogFragment
        fun newInstance(): ThemesFragment {
            return ThemesFragment()
        }
    }
}
