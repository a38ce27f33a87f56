/*
 * Mutable holder for a push notification's title and body, empty by default.
 */
package com.calteto.bfm.push

data class NotificationData (

    var title: String = "",
    var message: String = ""
)
