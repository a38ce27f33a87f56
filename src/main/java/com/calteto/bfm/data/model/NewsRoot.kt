/*
 * Immutable news container pairing a display string with a list of News items, each of which
 * implements IModel through its id.
 */
package com.calteto.bfm.data.model

import com.calteto.bfm.ui.base.interfaces.IModel

data class NewsRoot(
    override val id: Int,
    val display: String,
    val news: List<News>
): IModel {
    /**
     * Every field except id defaults to an empty string, so an item can be built from partial
     * data.
     */
    data class News(
        override val id: Int,
        val title: String = "",
        val description: String = "",
        val title_image: String = "",
        val createdAt: String = "",
        val url: String = ""
    ): IModel
}
