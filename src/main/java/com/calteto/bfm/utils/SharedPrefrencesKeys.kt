/*
 * Holds string constants that name SharedPreferences entries, so every read and write can refer to
 * a key by one shared name; each constant's value equals its own identifier.
 */
package com.calteto.bfm.utils

object SharedPrefrencesKeys {
    const val TOKEN = "TOKEN"
    const val USER_NAME = "USER_NAME"
    const val SELECTED_CITY = "SELECTED_CITY"
    const val IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"
    const val NOT_GEO_SAVED_CITY = "NOT_GEO_SAVED_CITY"
    const val IS_LIVE_BROADCAST = "IS_LIVE_BROADCAST"
    const val IS_GEO_ENABLED = "IS_GEO_ENABLED"
    const val ALLOW_NOTIFICATIONS = "ALLOW_NOTIFICATIONS"
    const val ALLOW_REDIRECT = "ALLOW_REDIRECT"
    const val SELECTED_THEME = "SELECTED_THEME"

}
