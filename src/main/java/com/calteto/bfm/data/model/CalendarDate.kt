/*
 * One calendar day whose hasNew and hasNewSubscribed flags are var, so callers can update them in
 * place.
 */
package com.calteto.bfm.data.model

import com.calteto.bfm.ui.base.interfaces.IModel
import java.util.Date

data class CalendarDate(override val id: Int?,
                        val day: Date,
                        var hasNew: Boolean,
                        var hasNewSubscribed: Boolean): IModel
