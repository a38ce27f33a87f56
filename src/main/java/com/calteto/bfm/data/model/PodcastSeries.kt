/*
 * Holds one podcast series as an ISeries together with its episodes.
 */
package com.calteto.bfm.data.model

import com.calteto.bfm.ui.base.interfaces.ISeries

/**
 * is_subscribed is the only mutable field; podcasts defaults to an empty list when not passed.
 */
data class PodcastSeries(
    override val id: Int,
    override val title: String = "",
    override val description: String = "",
    override val title_image: String = "",
    override var is_subscribed: Boolean = false,
    val podcasts: List<Podcast> = emptyList()
): ISeries
