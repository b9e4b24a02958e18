/*
 * Immutable metadata for one track in a playlog, made Parcelable by hand so it can be passed
 * between Android components. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order, because a Parcel is read back by position with no names.
 */
package ule.android.cbc.ca.listenandroid.data.entity.program

import android.os.Parcel
import android.os.Parcelable

data class PlaylogMeta(
    val broadcastTime: Long,
    val composers: String,
    val title: String,
    val artists: String,
    val album: String) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.broadcastTime)
        parcel.writeString(this.composers)
        parcel.writeString(this.title)
        parcel.writeString(this.artists)
        parcel.writeString(this.album)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaylogMeta> = Creator()
    }

    class Creator : Parcelable.Creator<PlaylogMeta> {
        /**
         * Reads the long first, then composers, title, artists and album, mirroring writeToParcel;
         * each !! throws if a string comes back null.
         */
        override fun createFromParcel(parcel: Parcel): PlaylogMeta {
            return PlaylogMeta(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlaylogMeta?> {
            return arrayOfNulls(size)
        }
    }


}
