/*
 * City model read from JSON through the Gson name on each field and passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must keep the same field
 * order, and CREATOR exposes the Creator under the static name Android looks up.
 */
package com.calteto.bfm.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.calteto.bfm.ui.base.interfaces.IModel

data class City(
    @SerializedName(value = "id")
    override val id: Int,
    @SerializedName(value = "name")
    val name: String = "",
    @SerializedName(value = "link")
    val link: String = "",
    @SerializedName(value = "is_federal")
    val isFederal: Boolean = false,
    @SerializedName(value = "logo_image")
    val logo:String = "",
    @SerializedName(value = "logo_image_dark")
    val logo_dark:String = "",
    @SerializedName(value = "broadcast_frequency")
    val frequency:String = ""
): IModel, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(link)
        // isFederal is written as an int, 1 or 0, and createFromParcel maps any nonzero value back
        // to true.
        parcel.writeInt(if (isFederal) 1 else 0)
        parcel.writeString(logo)
        parcel.writeString(logo_dark)
        parcel.writeString(frequency)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            // Reads fields in exactly the write order; each !! throws if a string slot comes back
            // null.
            return City(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = Creator()
    }
}
