/*
 * Supplies a fragment's ViewModel factory on demand by returning its host activity's default
 * factory. requireActivity() needs the fragment to be attached when this is invoked.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
         return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
