/*
 * Base for the host activity's screens: on view creation it sets the shared tab layout, bottom
 * navigation and toolbar from the concrete screen type, then calls bind(). It also owns a
 * back-press callback that starts disabled, is registered again on every resume against the view
 * lifecycle, and is switched on by enableBackButtonPressedListener so that onBackButtonPressed
 * decides whether to consume the press, pass it on or swallow it. The host must be MainActivity,
 * since each chrome update casts to it.
 */
package com.calteto.bfm.ui.base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.calteto.bfm.R
import com.calteto.bfm.ui.about.AboutScreens
import com.calteto.bfm.ui.broadcast.BroadcastFragment
import com.calteto.bfm.ui.cities.CityScreen
import com.calteto.bfm.ui.main.MainActivity
import com.calteto.bfm.ui.news.NewsFragment
import com.calteto.bfm.ui.podcasts.PodcastsFragment
import com.calteto.bfm.ui.programs_screens.ProgramsScreens
import com.calteto.bfm.ui.programs_screens.programs.ProgramsFragment
import com.calteto.bfm.ui.programs_screens.programs.series_details.ProgramSeriesDetailFragment
import com.calteto.bfm.ui.programs_screens.projects.ProjectsFragment
import com.calteto.bfm.ui.settings.SettingsFragment
import com.calteto.bfm.ui.subscriptions.SubscriptionScreen
import com.calteto.bfm.ui.subscriptions.subscriptions_podcasts.SubscriptionsPodcastsFragment
import com.calteto.bfm.ui.subscriptions.subscriptions_programs.SubscriptionsProgramsFragment

@Suppress("unused")
abstract class BaseFragment(@LayoutRes layout: Int) : Fragment(layout)
{

    /**
     * Result of onBackButtonPressed; it decides whether the callback stays enabled and whether the
     * press reaches the activity.
     */
    enum class BackButtonResult
    {
        CLICK_CONSUMED,     // click event handled
        CLICK_UNCONSUMED,   // click event bypassed
        CLICK_DROPPED       // click not delivered
    }

    /**
     * Starts disabled, so back presses bypass it until enableBackButtonPressedListener runs; once
     * onDestroy nulls it, the enable, disable and resume calls do nothing.
     */
    private var onBackListener: OnBackPressedCallback? = object : OnBackPressedCallback(false)
    {
        override fun handleOnBackPressed()
        {
            when (onBackButtonPressed())
            {
                // After consuming a press the callback turns itself off, so the next back press
                // goes past it unless a subclass enables it again.
                BackButtonResult.CLICK_CONSUMED ->
                    isEnabled = false // disable so default activity "onBackPressed" will not run again
                BackButtonResult.CLICK_UNCONSUMED ->
                {
                    // Disabling first keeps onBackPressed from re-entering this callback, so the
                    // dispatcher hands the press to the next callback or the activity default.
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
                // Stays enabled, so this press and later ones keep routing here and never reach
                // the activity.
                BackButtonResult.CLICK_DROPPED ->
                    isEnabled = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        showTabLayout()
        updateBottomNavigation()
        updateToolbar()
        // Runs last, so bind() sees the activity chrome already set for this screen.
        bind()
    }

    /**
     * CityScreen hides the bottom bar; the listed tab screens restore it and then show it; any
     * other screen only shows it.
     */
    private fun updateBottomNavigation()
    {
        if (this is CityScreen)
        {
            (requireActivity() as MainActivity).bottomNavBarVisibility(false)
        }
        else if (this is PodcastsFragment || this is ProgramsFragment || this is ProjectsFragment || this is NewsFragment ||
            this is BroadcastFragment || this is SubscriptionsProgramsFragment)
        {
            (requireActivity() as MainActivity).restoreBottomNav()
            (requireActivity() as MainActivity).bottomNavBarVisibility(true)
        }
        else
        {
            (requireActivity() as MainActivity).bottomNavBarVisibility(true)
        }
    }

    private fun updateToolbar()
    {   //here showing/hiding toolbar based on fragment

        // Top-level list screens drop the back arrow and show the toolbar; Settings and About
        // screens show it and leave the arrow as it was; every other screen hides it.
        if (this is PodcastsFragment || this is ProgramsFragment || this is ProjectsFragment ||
            this is NewsFragment || this is BroadcastFragment || this is SubscriptionsProgramsFragment ||
            this is SubscriptionsPodcastsFragment || this is ProgramSeriesDetailFragment)
        {
            (requireActivity() as MainActivity).disableToolbarArrow()
            (requireActivity() as MainActivity).showToolbar()
        }
        else if (this is SettingsFragment || this is AboutScreens)
        {
            (requireActivity() as MainActivity).showToolbar()
        }
        else
        {
            (requireActivity() as MainActivity).hideToolbar()
        }
    }

    /**
     * The tab strip is visible only for ProgramsScreens, SubscriptionScreen and AboutScreens
     * implementations and gone for all other screens.
     */
    private fun showTabLayout()
    {
        (requireActivity() as MainActivity).findViewById<TabLayout>(R.id.tablayout).visibility =
            if (this is ProgramsScreens || this is SubscriptionScreen || this is AboutScreens)
                View.VISIBLE
            else
                View.GONE
    }

    open fun bind()
    {
        // extend if required
    }

    /**
     * Reached only while the callback is enabled; subclasses override it to choose a
     * BackButtonResult.
     */
    open fun onBackButtonPressed(): BackButtonResult
    {
        return BackButtonResult.CLICK_CONSUMED // used by derived classes
    }

    fun enableBackButtonPressedListener()
    {
        onBackListener?.isEnabled = true
    }

    fun disableBackButtonPressedListener()
    {
        onBackListener?.isEnabled = false
    }

    override fun onDetach()
    {
        super.onDetach()
        // Turned off on detach so a detached fragment handles no back press.
        onBackListener?.isEnabled = false
    }

    override fun onDestroy()
    {
        super.onDestroy()
        onBackListener = null
    }

    // Registers the back callback bound to the view lifecycle
    override fun onResume()
    {
        super.onResume()
        onBackListener?.let {
            // Removing first keeps the same callback from being registered twice when the fragment
            // resumes again; binding to viewLifecycleOwner drops it automatically when the view is
            // destroyed.
            it.remove()
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, it)
        }
    }

    /**
     * Same empty-text fallback to error_message as in the bottom-sheet base.
     */
    fun showToast(text: String) =
        Toast.makeText(requireContext(), text.ifEmpty { getString(R.string.error_message) }, Toast.LENGTH_LONG).show()
}
