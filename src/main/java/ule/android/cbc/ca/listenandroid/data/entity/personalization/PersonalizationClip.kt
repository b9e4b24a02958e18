/*
 * Holds one clip's data, with a default for every field, and converts it into a ProgramAudioStream
 * for playback code.
 */
package ule.android.cbc.ca.listenandroid.data.entity.personalization

import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream

open class PersonalizationClip(
        var clipID: String = "",
        var programID: String = "",
        var title: String = "",
        var duration: Long = 0,
        var streamURL: String = "",
        var streamURLWithAd: String = "",
        var releasedAt: Long = -1,
        var airDate: Long = -1,
        var clipType: String = "",
        var isRestricted: Boolean = false) {

    /**
     * Passes eight fields by position in this exact order, then applies isRestricted through its
     * setter because the constructor call does not carry it.
     */
    fun mapToProgramAudioStream(): ProgramAudioStream {

        return ProgramAudioStream(clipID, programID, title, duration, streamURL, streamURLWithAd,
                releasedAt, airDate).apply { setIsRestricted(isRestricted) }
    }
}
