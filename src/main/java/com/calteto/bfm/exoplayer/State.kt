/*
 * Enumerates four states: created, initializing, initialized and error.
 */
package com.calteto.bfm.exoplayer

enum class State {
    STATE_CREATED, STATE_INITIALIZING, STATE_INITIALIZED, STATE_ERROR
}
