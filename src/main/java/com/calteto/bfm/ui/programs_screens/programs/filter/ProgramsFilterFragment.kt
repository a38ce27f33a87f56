/*
 * Shows a bottom sheet for choosing the all, local or federal program filter. It writes the choice
 * into the ProgramsViewModel it shares with its parent ProgramsFragment, then closes. It uses the
 * activity-wide city list from MainViewModel to grey out and disable the local option for a
 * federal city.
 */
package com.calteto.bfm.ui.programs_screens.programs.filter

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.calteto.bfm.R
import com.calteto.bfm.data.model.ProgramFilter
import com.calteto.bfm.databinding.BottomProgramsFilterBinding
import com.calteto.bfm.ui.base.BaseBottomSheetDialogFragment
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.main.MainViewModel
import com.calteto.bfm.ui.programs_screens.programs.ProgramsFragment
import com.calteto.bfm.ui.programs_screens.programs.ProgramsViewModel
import com.calteto.bfm.utils.getAttribute

class ProgramsFilterFragment : BaseBottomSheetDialogFragment(R.layout.bottom_programs_filter) {
    private val binding by viewBinding { BottomProgramsFilterBinding.bind(it) }

    /**
     * Owned by the parent fragment's ViewModelStore, so this is the same instance ProgramsFragment
     * uses; requireParentFragment throws if the sheet is not a child fragment.
     */
    internal val viewModel: ProgramsViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * The parent must be a ProgramsFragment with its programsSubcomponent ready, or the cast
     * fails. Injection runs before super.onCreate so members are set before the base class's
     * creation logic.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (parentFragment as ProgramsFragment).programsSubcomponent
            .changeFilterProgramsBuilder()
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun bind() {
        // Maps the clicked button to a filter; any view other than the local or federal button,
        // including the all button, yields ALL.
        val listener: (View) -> Unit = {
            viewModel.filter.value = when (it) {
                binding.programsFilterLocalRadioButton -> ProgramFilter.LOCAL
                binding.programsFilterFederalRadioButton -> ProgramFilter.FEDERAL
                else -> ProgramFilter.ALL
            }
            binding.rgPrograms.invalidate()
            dismiss()
        }

        // The local filter is disabled when the current city is a federal one
        mainViewModel.cities.value?.filter { it.isFederal }?.let { federals ->
            if (viewModel.currentCity in federals) {
                // Both colours resolve the theme's secondary text colour; the !! throws if the
                // context or the lookup result is null.
                binding.programsFilterLocalRadioButton.apply {
                    buttonTintList = ColorStateList.valueOf(
                        resources.getColor(this@ProgramsFilterFragment.context?.getAttribute(android.R.attr.textColorSecondary)!!)
                    )
                    setTextColor(
                        resources.getColor(this@ProgramsFilterFragment.context?.getAttribute(android.R.attr.textColorSecondary)!!)
                    )
                    isEnabled = false
                }
            }
        }
        binding.programsFilterAllRadioButton.setOnClickListener(listener)
        binding.programsFilterLocalRadioButton.setOnClickListener(listener)
        binding.programsFilterFederalRadioButton.setOnClickListener(listener)

        // Restores the check mark from the current filter, for example FEDERAL checks the federal
        // button. Setting isChecked fires no click listener, so this never dismisses the sheet,
        // and a null filter leaves nothing checked.
        when (viewModel.filter.value) {
            ProgramFilter.ALL -> binding.programsFilterAllRadioButton.isChecked = true
            ProgramFilter.LOCAL -> binding.programsFilterLocalRadioButton.isChecked = true
            ProgramFilter.FEDERAL -> binding.programsFilterFederalRadioButton.isChecked = true
            else -> Unit
        }
    }


    companion object {
        const val TAG = "ProgramsFilterFragment"
        fun newInstance() = ProgramsFilterFragment()
    }
}
