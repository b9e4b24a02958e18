/*
 * Links a show id to a live stream id under its own numeric id.
 */
package ule.android.cbc.ca.listenandroid.data.entity.program

class ShowAndStream {
    var id = 0
    var liveStreamId = 0
    var showId = ""
}
