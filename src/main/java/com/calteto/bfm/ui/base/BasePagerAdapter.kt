/*
 * ViewPager2 adapter over a fixed list of fragment factories; the page count is the list size, and
 * createFragment calls the factory at that position to get a new instance.
 */
package com.calteto.bfm.ui.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

open class BasePagerAdapter<T : Fragment>(fragment: Fragment, private val items: List<() -> T>) : FragmentStateAdapter(fragment) {


    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment
    {
        return items[position].invoke()
    }
}
