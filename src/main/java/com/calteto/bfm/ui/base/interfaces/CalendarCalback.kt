package com.calteto.bfm.ui.base.interfaces

import java.util.Date

import kotlin.Pair

interface CalendarCalback {

    /**
     * The period arrives as one Pair of two Dates; the second is null when a single day was picked.
     */
    fun providePeriod(pair: Pair<Date?, Date?>)

}
