/*
 * Converts ListenMediaItem to and from JSON with the default kotlinx Json instance. Any exception
 * becomes null when decoding and an empty string when encoding.
 */
package torvonia.ca.listenandroid.media.util

import torvonia.ca.listenandroid.media.data.ListenMediaItem
import kotlinx.serialization.json.Json

class JsonMapper {
    fun jsonToListenMediaItem(listenMediaItemJson: String): ListenMediaItem? {
        // Because blank input returns null here, an empty string from a failed encode also decodes
        // to null.
        if (listenMediaItemJson.isBlank()) return null

        return try {
            Json.decodeFromString(ListenMediaItem.serializer(), listenMediaItemJson)
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    fun listenMediaItemToJson(mediaItem: ListenMediaItem): String {
        return try {
            Json.encodeToString(ListenMediaItem.serializer(), mediaItem)
        } catch (e: Exception) {
            e.toString()
            ""
        }
    }
}
