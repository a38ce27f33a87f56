/*
 * Checks that digits after the seconds are read as a fraction of a second, with digits past the
 * third dropped: .5 gives 1500 ms and .123456 gives 1123 ms.
 */
package com.calteto.bfm.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** Reading the server's timestamps. */
class ExtensionsTest {
    @Test
    fun aTimestampsFractionIsReadAsPartOfASecond() {
        assertEquals(1_500L, "1970-01-01T00:00:01.5".toUTCDateWithMilliseconds()!!.time)
        assertEquals(1_123L, "1970-01-01T00:00:01.123456".toUTCDateWithMilliseconds()!!.time)
    }
}
