/*
 * Extends Program with podcast-only fields for ordering, sponsorship, cover art, a featured clip
 * and category placement. The secondary constructor builds a Podcast from an existing Program by
 * copying its shared fields. The podcast-only fields stay at their defaults.
 */
package ule.android.cbc.ca.listenandroid.data.entity.podcast

import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream

// A Program with extra podcast-specific fields.
data class Podcast(
    var sortTitle: String = "",
    var featuredOrder: Int = -1,
    var featuredClipId: Int= -1,
    var podcastOrder: Int = -1,
    var isSponsored: Boolean = false,
    var sponsorName: String = "",
    var coverImage: String? = null,
    var featuredClip: ProgramAudioStream? = null,
    var podcastPositionInCategory: Int = 0,
    var podcastCategory: String = ""
) : Program() {

    // Builds a Podcast by copying the Program's fields
    constructor(program: Program): this() {
        // Podcast-only fields keep their primary-constructor defaults here: -1 for the orders and
        // clip id, 0 for position, empty strings, false and nulls.
        hosts = program.hosts
        title =program.title
        // fields are from Program
        programId = program.programId
        networkId = program.networkId
        clipCount = program.clipCount
        playStoreUrl = program.playStoreUrl
        imageUrl = program.imageUrl
        squareImageUrl = program.squareImageUrl
        description = program.description
        rss = program.rss
        shareUrl = program.shareUrl
        // The original-podcast flag is copied from the Program
        originalPodcast = program.originalPodcast
        // Any Program field not assigned in this block keeps the value Program() gave it.
        itunesCategoryID = program.itunesCategoryID
        itunesCategoryDescription = program.itunesCategoryDescription
        relatedMedia = program.relatedMedia
    }

}
