/*
 * Turns an already inflated fragment view into its FragmentProjectBinding with the generated bind
 * call.
 */
package com.calteto.bfm.ui.project

import android.view.View
import com.calteto.bfm.databinding.FragmentProjectBinding

internal object ProjectBindingFactory : (View) -> FragmentProjectBinding {
    override fun invoke(view: View): FragmentProjectBinding = FragmentProjectBinding.bind(view)
}
