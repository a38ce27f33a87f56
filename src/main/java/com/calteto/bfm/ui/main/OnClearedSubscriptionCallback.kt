/*
 * A subscription callback that overrides none of the base methods.
 */
package com.calteto.bfm.ui.main

import android.support.v4.media.MediaBrowserCompat

@Suppress("OPT_IN_USAGE")
class OnClearedSubscriptionCallback internal constructor() : MediaBrowserCompat.SubscriptionCallback()
