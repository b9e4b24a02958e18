/*
 * Holds one program audio clip: its ids, timing, podcast placement and download, restriction and
 * geotarget flags, added to the title, stream and artwork fields it inherits from StreamMetadata.
 * It is Parcelable, so it can be passed between Android components. Instances come from one of the
 * public constructors or from CREATOR. writeToParcel and the private Parcel constructor must
 * handle the same fields in the same order, and only those fields survive a round trip.
 */
package ule.android.cbc.ca.listenandroid.data.entity.program

import android.os.Parcel
import android.os.Parcelable
import ule.android.cbc.ca.listenandroid.data.entity.StreamMetadata

class ProgramAudioStream : StreamMetadata, Parcelable {

    var id: Int = 0

    var clipId = ""

    var programId = ""

    var description = ""
        private set

    var category = ""

    var clipPositionInPodcast: Int = 0
    var filename = ""
    var seasonNumber: Int = 0
    var episodeNumber: Int = 0
    var podcastable = false
    var podcastFeaturedScore: Int = 0
    var podcastRecencyIndex: Int = 0
    var pageNumber: Int = 0
    var shareUrl: String = ""
    var clipType: String = ""

    private var isDownloaded = false

    private var isRestricted = false

    var savedPosition: SavedPosition? = null

    /**
     * Only the constructors can set it, including the one that reads a Parcel.
     */
    var duration: Long = 0L
        private set

    private var geoTarget: String = ""

    /**
     * Defaults to -1 and is not written to the parcel, so a restored copy reads -1.
     */
    var airDate: Long = -1L

    var releasedAt: Long = -1L
    var releasedAtPretty: String = ""

    var keywords: MutableList<String> = arrayListOf()

    // Only a clip built with the no-arg constructor counts as empty
    private var emptyClip = false

    var program: Program? = null

    /**
     * Every field keeps its default, and isEmpty() returns true.
     */
    constructor() : super() {
        emptyClip = true
    }

    constructor(
        clipId: String,
        programId: String,
        title: String,
        duration: Long,
        streamUrl: String,
        streamUrlWithAd: String,
        releasedAt: Long,
        airDate: Long
    ) : super() {
        this.clipId = clipId
        this.title = title
        this.programId = programId
        this.duration = duration
        this.streamUrl = streamUrl
        this.releasedAt = releasedAt
        this.airDate = airDate
        // Here the ad URL goes through the superclass setter, while the next constructor passes it
        // to the superclass constructor.
        setStreamWithWithAd(streamUrlWithAd)
        emptyClip = false
    }

    constructor(
        clipId: String,
        programId: String,
        title: String,
        streamUrl: String,
        urlWithAd: String,
        artwork: String,
        duration: Long,
        description: String,
        airedAt: Long,
        releasedAtPretty: String,
        releasedAt: Long,
        shareUrl: String
    ) : super(streamUrl, urlWithAd, title, artwork) {
        this.clipId = clipId
        this.programId = programId
        this.duration = duration
        this.description = description
        this.airDate = airedAt
        this.releasedAtPretty = releasedAtPretty
        this.releasedAt = releasedAt
        this.shareUrl = shareUrl
        emptyClip = false
    }

    /**
     * Ids, stream fields, duration and description stay at their defaults, yet isEmpty() returns
     * false.
     */
    constructor(clipType: String, program: Program, releasedAtPretty: String, airedAt: Long) : super() {
        this.clipType = clipType
        this.program = program
        this.releasedAtPretty = releasedAtPretty
        airDate = airedAt
    }

    fun getGeotarget(): String {
        return geoTarget
    }

    fun setGeotarget(geotargetCode: String) {
        geoTarget = geotargetCode
    }

    fun setIsDownloaded(isDownloaded: Boolean) {
        this.isDownloaded = isDownloaded
    }

    fun getIsDownloaded(): Boolean {
        return isDownloaded
    }

    fun setIsRestricted(isRestricted: Boolean) {
        this.isRestricted = isRestricted
    }

    fun getIsRestricted(): Boolean {
        return isRestricted
    }

    fun isEmpty(): Boolean {
        return emptyClip
    }

    /**
     * Writes ten values in the order the Parcel constructor reads them, so any change must be made
     * in both places. The id, category, airDate, shareUrl, keywords, isDownloaded, geoTarget and
     * podcast fields are not written, so they come back at their defaults.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clipId)
        dest.writeString(programId)
        dest.writeString(title)
        dest.writeString(streamUrl)
        dest.writeString(artwork)
        dest.writeLong(duration)
        dest.writeString(description)
        dest.writeParcelable(program, flags)
        dest.writeLong(releasedAt)
        // The reader treats only 1 as true.
        dest.writeInt((if (isRestricted) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, and naming the companion
     * object CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<ProgramAudioStream> {
        override fun createFromParcel(parcel: Parcel): ProgramAudioStream {
            return ProgramAudioStream(parcel)
        }

        override fun newArray(size: Int): Array<ProgramAudioStream?> {
            return arrayOfNulls(size)
        }

    }

    private constructor(parcel: Parcel) : super() {
        clipId = parcel.readString().toString()
        programId = parcel.readString().toString()
        title = parcel.readString()
        streamUrl = parcel.readString()
        artwork = parcel.readString()
        duration = parcel.readLong()
        description = parcel.readString().toString()
        // Program's class loader lets the nested Parcelable be rebuilt.
        program = parcel.readParcelable(Program::class.java.classLoader)
        releasedAt = parcel.readLong()
        isRestricted = parcel.readInt() == 1
    }

}
