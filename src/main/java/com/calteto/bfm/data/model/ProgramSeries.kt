/*
 * Holds one series as an ISeries, together with the programs that belong to it.
 */
package com.calteto.bfm.data.model

import com.calteto.bfm.ui.base.interfaces.ISeries

/**
 * is_subscribed can be changed in place, and programs defaults to an empty list; equality compares
 * each nested Program too.
 */
data class ProgramSeries(override val id: Int,
								  override val title: String = "",
								  override val description: String = "",
								  override val title_image: String = "",
								  override var is_subscribed: Boolean = false,
								  val programs: List<Program> = kotlin.collections.emptyList()) : ISeries
