/*
 * Callbacks for search results: one plays a program, one opens its details.
 */
package ule.android.cbc.ca.listenandroid.search

interface SearchShowListener {
    fun onProgramPlaybackClicked(programId: String, onlySegments: Boolean, featurePosition: String)
    fun onProgramClicked(showID: String, networkID: String, featurePosition: String, isPodcast: Boolean)
}
