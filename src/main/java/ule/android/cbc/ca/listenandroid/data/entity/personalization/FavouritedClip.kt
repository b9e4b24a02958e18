/*
 * Describes a favourited clip: the inherited PersonalizationClip fields plus clipOrder, its
 * position among favourites.
 */
package ule.android.cbc.ca.listenandroid.data.entity.personalization

import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream

data class FavouritedClip(var clipOrder: Int=0): PersonalizationClip() {
    /**
     * Copies the same stream fields as DownloadedClip's constructor; clipOrder stays 0 until
     * assigned.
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
