/*
 * Describes one scheduled program on a stream: its titles, show, network and stream ids, image,
 * host, an epoch start and end, and a ttl.
 */
package ule.android.cbc.ca.listenandroid.data.entity.program

class ProgramGuideInformation(val programTitle: String,
                              val displayTitle: String,
                              val showId: String,
                              val networkId: String,
                              val streamId: String,
                              val programImage: String,
                              val hostName: String,
                              val epochStart: Long,
                              val epochEnd: Long,
                              val ttl: Long,
                              var isCbcMusic: Boolean) {
    /**
     * Starts at 0 and is assigned after construction.
     */
    var id: Int = 0
}
