/*
 * Saves the last played media item as JSON in shared preferences and rebuilds it when asked,
 * refreshing items whose content changes over time. getLastPlayedMedia reads the stored JSON and
 * then branches. A live item is swapped for the program now airing on its stream, and a frequently
 * updated clip is fetched again with its current details. Any other item is returned as stored.
 * updateHistory compares the new item's JSON with the stored JSON, and only when they differ does
 * it overwrite the preference and add a play-history record, so reporting the same item twice in a
 * row gives one record.
 */
package torvonia.ca.listenandroid.media.util

import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import torvonia.ca.listenandroid.data.database.repositories.IFrequentlyUpdatedClipsRepository
import torvonia.ca.listenandroid.data.database.repositories.IPlayHistoryRepository
import torvonia.ca.listenandroid.data.database.repositories.IShowsRepository
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaType

class MediaHistoryHandler(
    private val sharedPrefs: SharedPreferencesHandler,
    private val showsRepo: IShowsRepository,
    private val frequentlyUpdatedClipsRepo: IFrequentlyUpdatedClipsRepository,
    private val mapLiveToMediaItem: LiveToListenMediaItemUseCase,
    private val playHistoryRepo: IPlayHistoryRepository,
    private val jsonMapper: JsonMapper
) {

    private val tag = "media.${MediaHistoryHandler::class.simpleName}"

    // Fetches the current details of a frequently updated clip and maps them to a media item
    private suspend fun fetchNewClipMediaItem(clipId: Int, featurePosition: String): ListenMediaItem? {
        // fetch current clip details
        val currentClip = frequentlyUpdatedClipsRepo.fetchClipDetails(clipId)
        // map to MediaItem if it's not null
        currentClip?.let {
            return mapClipToListenMediaItem(it, featurePosition)
        }
        // Null when the repository has no details for this clip id.
        return null
    }
    private suspend fun getCurrentLiveProgram(streamId: String): LiveProgram? {
        // A stream id that is not numeric, such as "" or "abc", gives null without querying the
        // repository, while "42" is looked up as 42.
        val programs = if (streamId.isNumeric()) {
            val streamIdInt = streamId.toInt()
            // The lookup uses the device clock, so which program is returned depends on when the
            // call runs.
            val currentEpochTimeMilliseconds = System.currentTimeMillis() // epoch time milliseconds
            showsRepo.getLiveProgramForStreamId(streamIdInt, currentEpochTimeMilliseconds)
        } else {
            null
        }
        return programs
    }
    private suspend fun ListenMediaItem.isFrequentlyUpdatedClip(): Boolean {
        // Only clips are checked, and their string id is passed to the repository as an Int.
        return if (isClip) {
            frequentlyUpdatedClipsRepo.isFrequentlyUpdatedClip(id.toInt())
        } else {
            false
        }
    }
    private fun getLastPlayedMediaJson(): String {
        return sharedPrefs.getString(SpKey.LAST_PLAYED_MEDIA, "")
    }

    private fun String.isNumeric(): Boolean {
        // Blank strings are rejected first because all() returns true on an empty string, so "12"
        // passes and " " and "1a" fail.
        return !this.isBlank() && this.all { char -> char.isDigit() }
    }

    /**
     * Returns null when nothing is stored or the JSON does not map to an item, and also for a live
     * item whose stream has no current program, instead of returning the stale stored item.
     */
    suspend fun getLastPlayedMedia(): ListenMediaItem? {
        val mediaItemJson: String = getLastPlayedMediaJson()
        val lastPlayedItem = jsonMapper.jsonToListenMediaItem(mediaItemJson)
        lastPlayedItem?.let { historyItem ->
            return when {
                // Live is checked first, so a live item never reaches the clip repository check.
                historyItem.isLive -> {
                    getCurrentLiveProgram(historyItem.id)?.run {
                        mapLiveToMediaItem(this, historyItem.featurePosition)
                    }
                }
                // a frequently updated clip is refreshed with its current details
                historyItem.isFrequentlyUpdatedClip() -> {
                    fetchNewClipMediaItem(historyItem.id.toInt(), historyItem.featurePosition)
                }
                else -> {
                    historyItem
                }
            }
        }
        return null
    }

    suspend fun updateHistory(currentMedia: ListenMediaItem) {
        val lastPlayedMediaJson = getLastPlayedMediaJson()
        val currentMediaJson = jsonMapper.listenMediaItemToJson(currentMedia)
        // The comparison is on serialized JSON, so a change in any field, such as featurePosition,
        // counts as a new item.
        if (lastPlayedMediaJson == currentMediaJson) return  // media item is the same, no need to update history

        // If the media item is different, update the history
        sharedPrefs.put(SpKey.LAST_PLAYED_MEDIA, currentMediaJson)
        // The preference is written before the history insert, so if the insert fails, a retry
        // with the same item returns early at the comparison above.
        addToPlayHistory(currentMedia)
    }


    private suspend fun addToPlayHistory(mediaItem: ListenMediaItem) {
        // Show and Clip are matched by type because they carry flags, while MusicPlaylist is one
        // object. The when has no else branch, so a new ListenMediaType subtype needs its own
        // branch here.
        playHistoryRepo.addToPlayHistory(
            type = when (mediaItem.type) {
                is ListenMediaType.Show -> {
                    PlayHistoryType.SHOW
                }
                is ListenMediaType.Clip -> {
                    PlayHistoryType.CLIP
                }
                ListenMediaType.MusicPlaylist -> {
                    PlayHistoryType.PLAYLIST
                }
            },
            id = mediaItem.id,
            parentId = mediaItem.parentId,
            isPodcast = mediaItem.isPodcast,
            mediaDisplayTitle = mediaItem.mediaDisplayTitle,
            mediaDisplaySubtitle = mediaItem.mediaDisplaySubtitle,
            title = mediaItem.title,
            host = mediaItem.host,
            imageUrl = mediaItem.imageUrl,
            webUrl = mediaItem.webUrl,
            description = mediaItem.description,
            duration = mediaItem.duration,
            releaseDate = mediaItem.releaseDate,
            airDate = mediaItem.airDate,
            mediaUrl = mediaItem.mediaUrl,
            networkId = mediaItem.networkId,
            isExclusiveContent = mediaItem.isExclusiveContent,
            isSponsored = mediaItem.isSponsored,
            sponsorName = mediaItem.sponsorName,
            category = mediaItem.category
        )
    }
}
