package com.calteto.bfm.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first use and forgets the binding when the view is destroyed.
 */
fun <B : ViewBinding> Fragment.viewBinding(bind: (View) -> B): ReadOnlyProperty<Fragment, B> =
    object : ReadOnlyProperty<Fragment, B> {
        private var binding: B? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): B {
            binding?.let { return it }
            val owner = thisRef.viewLifecycleOwner
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
            return bind(thisRef.requireView()).also { binding = it }
        }
    }
