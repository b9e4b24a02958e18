/*
 * Describes a downloaded clip with a file name, a position among downloads and a podcast flag, on
 * top of the clip fields it inherits from PersonalizationClip.
 */
package ule.android.cbc.ca.listenandroid.data.entity.personalization

import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream

data class DownloadedClip(var downloadFileName: String="",
                          var downloadOrder: Int=0,
                          var downloadIsPodcast: Boolean=false): PersonalizationClip() {
    /**
     * Starts from the defaults (empty file name, order 0, not podcast) and copies the stream's
     * clip fields, so the download fields keep those defaults until set.
     */
    constructor(audioClip: ProgramAudioStream) : this() {
        clipID = audioClip.clipId
        programID = audioClip.programId
        title = audioClip.title
        duration = audioClip.duration
        streamURL = audioClip.streamUrl
        releasedAt = audioClip.releasedAt
        airDate = audioClip.airDate
        clipType = audioClip.clipType
        isRestricted = audioClip.getIsRestricted()
    }
}
