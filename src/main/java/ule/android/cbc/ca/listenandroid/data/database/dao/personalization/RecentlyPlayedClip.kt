/*
 * Room entity for recently_played_clip, extending PersonalizationClip with a last_played_time
 * column. A secondary constructor builds one from a ProgramAudioStream.
 */
package ule.android.cbc.ca.listenandroid.data.database.dao.personalization

import androidx.room.ColumnInfo
import androidx.room.Entity
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClip
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream

@Entity(
    tableName = "recently_played_clip"
)
data class RecentlyPlayedClip(
    @ColumnInfo(name = "last_played_time")
    var lastPlayed: Long = 0L
) : PersonalizationClip() {
    /**
     * Copies clip identity, metadata and stream URL from the stream; lastPlayed stays 0L unless
     * the caller sets it.
     */
    constructor(audioClip: ProgramAudioStream) : this() {
        this.clipID = audioClip.clipId
        this.programID = audioClip.programId
        this.title = audioClip.title
        this.duration = audioClip.duration
        this.streamURL = audioClip.streamUrl
        this.releasedAt = audioClip.releasedAt
        this.airDate = audioClip.airDate
        this.clipType = audioClip.clipType
        // Restriction is read through the getter rather than a property.
        this.isRestricted = audioClip.getIsRestricted()
    }
}
