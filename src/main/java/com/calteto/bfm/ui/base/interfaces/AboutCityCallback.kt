/*
 * Callback interface through which an implementer is handed a City.
 */
package com.calteto.bfm.ui.base.interfaces

import com.calteto.bfm.data.model.City

interface AboutCityCallback {
    fun provideCity(city: City)
}
