/*
 * Shows a two-page pager, station info first and contacts second, with tab labels from string
 * resources. The tab strip is taken from the host MainActivity's layout, not this fragment's.
 * While shown, the fragment empties the options menu, and it shows the action bar again when
 * destroyed.
 */
package com.calteto.bfm.ui.about

import android.os.Bundle
import android.view.Menu

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calteto.bfm.R
import com.calteto.bfm.databinding.FragmentPagerAboutBinding
import com.calteto.bfm.ui.about.about_station.AboutStationFragment
import com.calteto.bfm.ui.about.contacts.ContactsFragment
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.BasePagerAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.main.MainActivity

class AboutPagerFragment : BaseFragment(R.layout.fragment_pager_about) {

    private val binding by viewBinding(FragmentPagerAboutBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun bind() {
        // The order must match the fragment factories below: position 0 is the station tab and
        // position 1 is the contacts tab.
        val titles = mutableListOf(requireActivity().resources.getString(R.string.about_station_tablayout_title),
                requireActivity().resources.getString(R.string.about_contacts_tablayout_title))

        binding.vpAbout.adapter = BasePagerAdapter(this, arrayListOf({ AboutStationFragment() }, { ContactsFragment() }))

        // The tab strip lives in the host activity's layout
        TabLayoutMediator(((requireActivity() as MainActivity).findViewById(R.id.tablayout) as TabLayout), binding.vpAbout) { tab, position ->
            tab.text = titles[position]
        }.attach()

    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Removes every item the activity added, so this screen shows an empty menu.
        menu.clear()
    }

    override fun onDestroy() {
        // Nothing happens if the fragment is detached or the activity has no framework action bar.
        activity?.actionBar?.show()
        super.onDestroy()
    }
}
