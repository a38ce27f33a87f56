/*
 * Audio item with a nullable id, a title, a text duration and a file reference.
 */
package com.calteto.bfm.data.model

import com.calteto.bfm.ui.base.interfaces.IModel

data class AudioFile(
    override val id: Int?,
    val title: String,
    val duration: String,
    val audioFile: String
): IModel
