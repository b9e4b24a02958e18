/*
 * Records one played content item and implements Parcelable by hand, so it can travel in Android
 * bundles and intents.
 */
package ule.android.cbc.ca.listenandroid.data.entity.personalization

import android.os.Parcel
import android.os.Parcelable

data class PlayHistory(
        var contentId: String = "",
        var networkId: String = "",
        var contentType: Int = 0,
        var datePlayed: Long = 0) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes two strings, an int and a long in that order; createFromParcel must read them back in
     * the same order, or the values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentId)
        out.writeString(networkId)
        out.writeInt(contentType)
        out.writeLong(datePlayed)
    }

    class Creator : Parcelable.Creator<PlayHistory> {
        override fun createFromParcel(parcel: Parcel): PlayHistory {
            return PlayHistory(contentId = parcel.readString(),
                    networkId = parcel.readString(),
                    contentType = parcel.readInt(),
                    datePlayed = parcel.readLong())
        }

        override fun newArray(size: Int): Array<PlayHistory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayHistory> = Creator()
    }
}
