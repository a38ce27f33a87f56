/*
 * Holds a project as an IModel, with text fields, video and page URLs, and a list of Track audio
 * files.
 */
package com.calteto.bfm.data.model

import com.calteto.bfm.ui.base.interfaces.IModel

/**
 * Only id is required; audio_files defaults to an empty list.
 */
data class Project(override val id: Int,
							val title: String = "",
							val description: String = "",
							val title_image: String = "",
							val duration: String = "",
							val createdAt: String = "",
							val video_url: String = "",
							val url: String = "",
							val audio_files: List<Track> = kotlin.collections.emptyList()) : IModel
