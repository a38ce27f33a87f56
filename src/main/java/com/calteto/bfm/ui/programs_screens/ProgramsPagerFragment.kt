/*
 * Shows the programs and projects pages in a ViewPager2 and links the pager to a tab strip in
 * MainActivity's layout, taking the tab titles from string resources. The mediator created in bind
 * is detached in onDestroyView, because the tab strip belongs to the activity and outlives this
 * fragment's view.
 */
package com.calteto.bfm.ui.programs_screens

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calteto.bfm.R
import com.calteto.bfm.databinding.FragmentPagerProgramsBinding
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.BasePagerAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.programs_screens.programs.ProgramsFragment
import com.calteto.bfm.ui.programs_screens.projects.ProjectsFragment

class ProgramsPagerFragment : BaseFragment(R.layout.fragment_pager_programs), ProgramsScreens {

    private val binding by viewBinding(FragmentPagerProgramsBinding::bind)

    /**
     * Kept so that it can be detached when the view goes; it is null while there is no view.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun bind() {
        // The title order must match the page order given to the adapter below.
        val titles = mutableListOf(requireActivity().resources.getString(R.string.bottom_nav_programs),
                requireActivity().resources.getString(R.string.projects_tablayout_title))

        // Position 0 is the programs page and 1 the projects page, in the order of the titles.
        binding.vpPrograms.adapter = BasePagerAdapter(this, arrayListOf({ ProgramsFragment() }, { ProjectsFragment() }))

        // The tab strip lives in the host activity's layout
        tabLayoutMediator = TabLayoutMediator(((requireActivity() as MainActivity).findViewById(R.id.tablayout) as TabLayout), binding.vpPrograms) { tab, position ->
            tab.text = titles[position]
        }.also { it.attach() }
    }

    override fun onDestroyView() {
        // Detaching unlinks the activity's tabs from this view's pager, which would otherwise stay
        // attached after the view is destroyed.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }
}
