/*
 * Exposes ItemLatestReleaseBinding.inflate as a function object, for use wherever an inflater
 * function is expected.
 */
package com.calteto.bfm.ui.subscriptions.subscriptions_podcasts

import android.view.LayoutInflater
import android.view.ViewGroup

import com.calteto.bfm.databinding.ItemLatestReleaseBinding

internal object LatestReleaseInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemLatestReleaseBinding by ItemLatestReleaseBinding::inflate
