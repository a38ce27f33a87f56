/*
 * Turns a media item's metadata back into a Track. Most text comes from the metadata description.
 * When the description has extras, duration, date, viewed flag and type are read from them;
 * otherwise they come from the metadata bundle under different keys.
 */
package com.calteto.bfm.exoplayer

import android.support.v4.media.MediaMetadataCompat

import com.calteto.bfm.data.model.MediaType
import com.calteto.bfm.data.model.Track

/**
 * mediaId must parse as a decimal integer: a null id throws NullPointerException and "abc" throws
 * NumberFormatException. The type name must match a MediaType constant, or valueOf throws
 * IllegalArgumentException; only a missing key falls back to Empty.
 */
fun MediaMetadataCompat.toTrack(): Track? {
    // Yields null only when description is null. Title, subtitle, icon and URI go through string
    // templates, so a null value becomes the text "null"; missing bundle strings become "" and a
    // missing view flag becomes false.
    return description?.let { metaData ->
        Track(
            id = metaData.mediaId?.toInt() ?: throw NullPointerException(),
            mediaId = metaData.mediaId ?: "",
            title = "${metaData.title}",
            subtitle = "${metaData.subtitle}",
            series_title = "${metaData.subtitle}",
            series_id = bundle.getString("Series_id") ?: "",
            title_image = "${metaData.iconUri}",
            duration = if (metaData.extras == null) bundle.getString("Duration") ?: "" else metaData.extras?.getString("SONG_DURATION") ?: "",
            createdAt = if (metaData.extras == null) bundle.getString(MediaMetadataCompat.METADATA_KEY_DATE) ?: "" else metaData.extras?.getString("SONG_DATE") ?: "",
            audio_file = "${metaData.mediaUri}",
            is_view = if (metaData.extras == null) (bundle.getString("Is_view") ?: "false").toBoolean() else (metaData.extras?.getString("IS_VIEW") ?: "false").toBoolean(),
            description = "${metaData.description}",
            deeplink = "${metaData.subtitle}",
            type = MediaType.valueOf(if (metaData.extras == null) bundle.getString(MediaMetadataCompat.METADATA_KEY_GENRE) ?: MediaType.Empty.name else metaData.extras?.getString("SONG_TYPE") ?: MediaType.Empty.name)
        )
    }
}
