/*
 * Wraps ItemLatestReleaseBinding.inflate as a function value, so it can be passed wherever an
 * inflater lambda is expected, such as viewHolderFrom.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_programs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calteto.bfm.databinding.ItemLatestReleaseBinding

object LatestReleaseInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemLatestReleaseBinding {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ItemLatestReleaseBinding =
        ItemLatestReleaseBinding.inflate(p1, p2, p3)
}
