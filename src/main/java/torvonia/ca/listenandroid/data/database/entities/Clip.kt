/*
 * Holds the metadata of one playable clip and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel writes every field in declaration order, and Creator.createFromParcel
 * reads them back by position in that same order, so both must change together. CREATOR exposes
 * that reader to the platform.
 */
package torvonia.ca.listenandroid.data.database.entities

import android.os.Parcel
import android.os.Parcelable

data class Clip(
  val clipID: Int,
  val showID: String,
  val title: String,
  val description: String,
  var mediaUrl: String,
  val mediaWithAdUrl: String,
  val duration: Long,
  val releasedAt: Long,
  val airdate: Long,
  var showName: String,
  var hostName: String,
  var imageURL: String,
  val hostImageURL: String,
  val webURL: String,
  val contentTier: String,
  val category: String?,
  val isFrequentlyUpdated: Boolean,
  val isPodcast: Boolean,
  var isSponsored: Boolean = false,
  var sponsorName: String = ""
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(clipID)
    dest.writeString(showID)
    dest.writeString(title)
    dest.writeString(description)
    dest.writeString(mediaUrl)
    dest.writeString(mediaWithAdUrl)
    dest.writeLong(duration)
    dest.writeLong(releasedAt)
    dest.writeLong(airdate)
    dest.writeString(showName)
    dest.writeString(hostName)
    dest.writeString(imageURL)
    dest.writeString(hostImageURL)
    dest.writeString(webURL)
    dest.writeString(contentTier)
    dest.writeString(category)
    // Booleans travel as ints, 1 for true and 0 for false.
    dest.writeInt(if (isFrequentlyUpdated) 1 else 0)
    dest.writeInt(if (isPodcast) 1 else 0)
    dest.writeInt(if (isSponsored) 1 else 0)
    dest.writeString(sponsorName)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Example: showName "Morning" and hostName "Ana" give "Morning with Ana"; a blank or
   * whitespace-only host gives just "Morning".
   */
  fun buildTitle(): String {
    return if (hostName.isBlank()) {
      showName
    } else {
      "$showName with $hostName"
    }
  }

  /**
   * This is a case-sensitive substring test, so any tier containing "authenticated" counts as
   * exclusive.
   */
  fun isExclusiveContent() = contentTier.contains("authenticated")

  class Creator : Parcelable.Creator<Clip> {
    // Every string except category is asserted non-null, so a null there throws, and any nonzero
    // int reads back as true.
    override fun createFromParcel(parcel: Parcel): Clip {
      return Clip(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<Clip?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Clip> = Creator()
  }
}
