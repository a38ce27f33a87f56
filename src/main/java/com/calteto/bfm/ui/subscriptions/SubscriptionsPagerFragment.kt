/*
 * Shows subscribed podcasts and programs as two pages of a ViewPager2 whose tab strip sits in
 * MainActivity's layout, not in this fragment's own. bind() installs a BasePagerAdapter built from
 * two fragment factories. It also attaches a TabLayoutMediator that names each tab from the
 * localized titles by page position. onDestroyView detaches that mediator and drops it, because
 * the activity's TabLayout outlives this fragment's view.
 */
package com.calteto.bfm.ui.subscriptions

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calteto.bfm.R
import com.calteto.bfm.databinding.FragmentPagerSubscriptionsBinding
import com.calteto.bfm.ui.base.BaseFragment
import com.calteto.bfm.ui.base.BasePagerAdapter
import com.calteto.bfm.ui.base.viewBinding
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.subscriptions.subscriptions_podcasts.SubscriptionsPodcastsFragment
import com.calteto.bfm.ui.subscriptions.subscriptions_programs.SubscriptionsProgramsFragment

class SubscriptionsPagerFragment : BaseFragment(R.layout.fragment_pager_subscriptions), SubscriptionScreen {

    private val binding by viewBinding(FragmentPagerSubscriptionsBinding::bind)

    /**
     * Non-null only between bind() and onDestroyView(); it is kept so the mediator can be detached
     * from the activity's tab strip.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun bind() {
        val titles = mutableListOf(requireActivity().resources.getString(R.string.bottom_nav_podcasts),
                requireActivity().resources.getString(R.string.bottom_nav_programs))

        // Position 0 is the podcasts page and 1 the programs page, in the order of the titles.
        binding.vpSubscriptions.adapter = BasePagerAdapter(this, arrayListOf({ SubscriptionsPodcastsFragment() }, { SubscriptionsProgramsFragment() }))

        // The tab strip lives in the host activity's layout
        tabLayoutMediator = TabLayoutMediator(((requireActivity() as MainActivity).findViewById(R.id.tablayout) as TabLayout), binding.vpSubscriptions) { tab, position ->
            tab.text = titles[position]
        }.also { it.attach() }
    }

    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        super.onDestroyView()
    }
}
