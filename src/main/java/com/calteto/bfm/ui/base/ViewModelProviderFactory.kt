/*
 * Resolves the requested ViewModel class against the injected map and asks the matching Provider
 * for an instance.
 */
package com.calteto.bfm.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

/**
 * Builds each ViewModel from the provider Dagger bound to its class (@ViewModelKey).
 */
class ViewModelProviderFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Tries the exact key first, then the first key that is a subclass of the requested class,
        // and throws when neither matches.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("unknown model class $modelClass")
        // The unchecked cast holds as long as each provider yields its key's class.
        return creator.get() as T
    }
}
