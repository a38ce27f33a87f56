/*
 * Lists four broadcast states: live, plus playing, starting and pausing a record.
 */
package com.calteto.bfm.data.model

enum class BroadcastMode {
    LIVE, PLAY_RECORD, START_RECORD, PAUSE_RECORD
}
