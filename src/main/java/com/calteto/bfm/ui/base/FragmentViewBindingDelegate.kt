package com.calteto.bfm.ui.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first use and keeps that binding until a new view is bound, so
 * callbacks that come after the view is destroyed still read the last one.
 */
fun <B : ViewBinding> Fragment.viewBinding(bind: (View) -> B): ReadOnlyProperty<Fragment, B> =
    object : ReadOnlyProperty<Fragment, B> {
        private var binding: B? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): B {
            val view = thisRef.view
            binding?.let { if (view == null || it.root === view) return it }
            return bind(thisRef.requireView()).also { binding = it }
        }
    }
