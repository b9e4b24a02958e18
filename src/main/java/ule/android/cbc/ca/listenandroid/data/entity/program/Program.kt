/*
 * Open, mutable program record with a default for every field, made Parcelable by hand.
 * writeToParcel writes the fifteen fields in constructor order, and Creator.createFromParcel reads
 * them back by position straight into the constructor. Adding, removing or reordering a field
 * therefore means changing both methods together.
 */
package ule.android.cbc.ca.listenandroid.data.entity.program

import android.os.Parcel
import android.os.Parcelable

/**
 * Because every parameter has a default, Program() gives empty strings, zero counts, false and an
 * empty relatedMedia list.
 */
open class Program constructor(
        var programId: String = "",
        var networkId: String = "",
        var title: String = "",
        var description: String = "",
        var imageUrl: String = "",
        var squareImageUrl: String = "",
        var hosts: String = "",
        var playStoreUrl: String = "",
        var rss: String = "",
        var clipCount: Int = 0,
        var originalPodcast: Boolean = false,
        var shareUrl: String = "",
        var itunesCategoryID: Int = 0,
        var itunesCategoryDescription: String = "",
        var relatedMedia: List<String> = emptyList()
) : Parcelable
{
    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.programId)
        parcel.writeString(this.networkId)
        parcel.writeString(this.title)
        parcel.writeString(this.description)
        parcel.writeString(this.imageUrl)
        parcel.writeString(this.squareImageUrl)
        parcel.writeString(this.hosts)
        parcel.writeString(this.playStoreUrl)
        parcel.writeString(this.rss)
        parcel.writeInt(this.clipCount)
        // The Boolean is stored as an Int, 1 for true and 0 for false; the read side treats any
        // non-zero value as true.
        parcel.writeInt(if (this.originalPodcast) 1 else 0)
        parcel.writeString(this.shareUrl)
        parcel.writeInt(this.itunesCategoryID)
        parcel.writeString(this.itunesCategoryDescription)
        // The read side pairs this with createStringArrayList, so relatedMedia comes back as an
        // ArrayList.
        parcel.writeStringList(this.relatedMedia)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Program> = Creator()
    }

    class Creator : Parcelable.Creator<Program> {
        /**
         * Each read takes the next value, so the sequence must match writeToParcel exactly. The !!
         * throws if a string or the list was read as null. This always builds a base Program, even
         * if a subclass instance was written.
         */
        override fun createFromParcel(parcel: Parcel): Program {
            val program = Program(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!
            )
            return program
        }

        /**
         * Returns an array of nulls sized by the caller, which the framework then fills.
         */
        override fun newArray(size: Int): Array<Program?> {
            return arrayOfNulls(size)
        }
    }
}
