/*
 * Catch-style extension for a City flow collector that emits nothing and rethrows nothing.
 */
package com.calteto.bfm.ui.main

import com.calteto.bfm.data.model.City
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<City>.copyCityToBackendCatch(throwable: Throwable) {
    // Failures are ignored.
}
