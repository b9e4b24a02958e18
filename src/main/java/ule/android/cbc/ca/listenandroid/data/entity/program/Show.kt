/*
 * Extends Program with a slug title, scheduled time, episode, segment and playlog counts, a music
 * flag and a neuro id. Every property has a default, so Show() works without arguments.
 */
package ule.android.cbc.ca.listenandroid.data.entity.program

data class Show(var slugTitle: String = "",
                var scheduledTime: String = "",
                var episodeCount: Int = 0,
                var segmentCount: Int = 0,
                var isCbcMusic: Boolean = false,
                var playlogCount: Int = 0,
                var neuroId: String = ""): Program() {

    /**
     * Copies the listed Program fields onto a new Show. The Show-only properties, and any Program
     * fields not listed here, keep their defaults.
     */
    constructor(program: Program) : this() {
        hosts = program.hosts
        title = program.title
        programId = program.programId
        networkId = program.networkId
        clipCount = program.clipCount
        playStoreUrl = program.playStoreUrl
        imageUrl = program.imageUrl
        squareImageUrl = program.squareImageUrl
        description = program.description
        rss = program.rss
        shareUrl = program.shareUrl
        originalPodcast = program.originalPodcast
        itunesCategoryID = program.itunesCategoryID
        itunesCategoryDescription = program.itunesCategoryDescription
        relatedMedia = program.relatedMedia
    }
}
