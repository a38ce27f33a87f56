package com.calteto.bfm.ui.cities

/**
 * Формальный интерфейс маркер для использования при работе с городами
 */
interface CityScreen {

}
