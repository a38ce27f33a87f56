/*
 * Holds one podcast episode as an IRelease, linked to its series through series_id and
 * series_title.
 */
package com.calteto.bfm.data.model

import com.calteto.bfm.ui.base.interfaces.IRelease

/**
 * Only the series fields lack defaults, so every construction must supply them; is_view is the
 * only mutable field.
 */
data class Podcast(
    override val id: Int,
    override val title: String = "",
    override val description: String = "",
    override val title_image: String = "",
    override val duration: String = "",
    override val createdAt: String = "",
    override val audio_file: String = "",
    override var is_view: Boolean = false,
    override val series_id: Int,
    override val series_title: String
): IRelease
