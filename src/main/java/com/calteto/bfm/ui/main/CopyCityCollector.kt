package com.calteto.bfm.ui.main

import com.calteto.bfm.data.model.City
import kotlinx.coroutines.flow.FlowCollector

/**
 * Drains the flow so it runs, dropping every emitted city.
 */
class CopyCityCollector: FlowCollector<City> {
    override suspend fun emit(value: City) {
        // Emitted cities are not used.
    }
}
