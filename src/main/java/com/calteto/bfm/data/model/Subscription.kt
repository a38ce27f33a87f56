/*
 * Groups podcast series and program series under one IModel.
 */
package com.calteto.bfm.data.model

import com.calteto.bfm.ui.base.interfaces.IModel

/**
 * id may be null, and neither list has a default.
 */
data class Subscription(override val id: Int?,
								 val podcastSeries: List<PodcastSeries>,
								 val programSeries: List<ProgramSeries>): IModel
