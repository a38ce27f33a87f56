/*
 * Lists the three theme choices that the theme picker stores and restores.
 */
package com.calteto.bfm.ui.settings.themes

enum class Theme {
    LIGHT,
    DARK,
    DEFAULT
}
