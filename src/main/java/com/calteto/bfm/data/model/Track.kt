/*
 * Carries one playable item as a data record that can be written into a Parcel; apart from
 * is_view, every property is read-only. writeToParcel writes the fields in constructor order, and
 * the nested Creator, published through CREATOR, reads them back in the same order to rebuild an
 * equal Track. Defaults let callers name only the fields they have, and mediaId falls back to the
 * decimal text of id, so Track(id = 42) gets mediaId "42".
 */
package com.calteto.bfm.data.model

import android.os.Parcel
import android.os.Parcelable
import com.calteto.bfm.ui.base.interfaces.IModel

/**
 * One playable item (a release, a project's audio file or the live station) as the player and
 * the lists hand it around; mediaId is the id the media session knows it by.
 */
data class Track(
    override val id: Int = 0,
    val mediaId: String = id.toString(),
    val title: String = "",
    val description: String = "",
    val title_image: String = "",
    val duration: String = "",
    val createdAt: String = "",
    val audio_file: String = "",
    var is_view: Boolean = false,
    val series_id: String = "",
    val series_title: String = "",
    val type: MediaType = MediaType.Empty,
    val subtitle: String = "",
    val mediaPlayerSubtitle: String = "",
    val contentTypeFormat: String = "",
    val likesCount: Int? = null,
    val deeplink: String = "",
    val sn: String = "",
    val name_kz: String = "",
    val isFavorite: Boolean = false,
    val category_ids_list: String = "",
    val city_name: String = ""
) : IModel, Parcelable {

    /**
     * Parcel stores no field names, so this write order must match the read order in
     * Creator.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(mediaId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(title_image)
        parcel.writeString(duration)
        parcel.writeString(createdAt)
        parcel.writeString(audio_file)
        // Booleans go in as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (is_view) 1 else 0)
        parcel.writeString(series_id)
        parcel.writeString(series_title)
        // The enum is written by its constant name and read back through MediaType.valueOf, so a
        // name the reader doesn't know makes valueOf throw IllegalArgumentException.
        parcel.writeString(type.name)
        parcel.writeString(subtitle)
        parcel.writeString(mediaPlayerSubtitle)
        parcel.writeString(contentTypeFormat)
        // writeValue stores a type tag with the value, so a null likesCount comes back as null
        // instead of being forced to 0.
        parcel.writeValue(likesCount)
        parcel.writeString(deeplink)
        parcel.writeString(sn)
        parcel.writeString(name_kz)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeString(category_ids_list)
        parcel.writeString(city_name)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Track> {
        /**
         * Each String slot is written from a non-null property, so readString returns text there
         * and the !! assertions hold as long as the read order matches the write order.
         */
        override fun createFromParcel(parcel: Parcel): Track = Track(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            MediaType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Track?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Track> = Creator()
    }
}
