/*
 * Builds DetailsArguments for a show, playlist or clip. Each factory fills only the id field that
 * matches its DetailsType and leaves the others at their defaults. buildFromListenMediaItem maps a
 * player media item onto one of these factories and always tags it with the player feature
 * position.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.DetailsType
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaType

class DetailsArgumentsBuilder {

    fun buildFromListenMediaItem(mediaItem: ListenMediaItem): DetailsArguments {
        val featurePosition = AnalyticsValues.FeaturePosition.PLAYER.value
        // Show and MusicPlaylist items pass their parentId, while Clip passes the item's own id.
        // Only Show carries networkId across.
        return when (mediaItem.type) {
            is ListenMediaType.Show -> buildForShow(
                mediaItem.parentId,
                mediaItem.networkId,
                featurePosition
            )

            ListenMediaType.MusicPlaylist -> buildForPlaylist(mediaItem.parentId, featurePosition)

            is ListenMediaType.Clip -> buildForClip(mediaItem.id, featurePosition)
        }
    }

    /**
     * Only the show factory sets networkId. Playlist and clip arguments keep the default of 1.
     */
    fun buildForShow(showId: String, networkId: Int, featurePosition: String): DetailsArguments {
        return DetailsArguments(
            type = DetailsType.SHOW,
            networkId = networkId,
            showId = showId,
            featurePosition = featurePosition
        )
    }

    fun buildForPlaylist(playlistId: String, featurePosition: String): DetailsArguments {
        return DetailsArguments(
            type = DetailsType.PLAYLIST,
            playlistId = playlistId,
            featurePosition = featurePosition
        )
    }

    fun buildForClip(clipId: String, featurePosition: String): DetailsArguments {
        return DetailsArguments(
            type = DetailsType.CLIP,
            clipId = clipId,
            featurePosition = featurePosition
        )
    }

    /**
     * Overload that carries the whole Clip instead of its id, so clipId stays null.
     */
    fun buildForClip(clip: Clip, featurePosition: String): DetailsArguments {
        return DetailsArguments(
            type = DetailsType.CLIP,
            clip = clip,
            featurePosition = featurePosition
        )
    }
}
