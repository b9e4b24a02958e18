/*
 * Declares the shapes of the JSON response bodies that the app's API layer reads. They are nested
 * data classes of one interface, so callers name them as DataApiResponses.X. Most pair a status
 * string with a data payload whose types come from the database entities package. The settings
 * response is the exception: it is converted into UPSSettings through its own mapping method. All
 * classes except ValidatedStreamUrlResponse give every property a default, so they can be built
 * with no arguments.
 */
package torvonia.ca.listenandroid.data.api

import com.squareup.moshi.Json
import torvonia.ca.listenandroid.data.database.entities.DataClip
import torvonia.ca.listenandroid.data.database.entities.DataClips
import torvonia.ca.listenandroid.data.database.entities.DataMusicLineup
import torvonia.ca.listenandroid.data.database.entities.DataNetwork
import torvonia.ca.listenandroid.data.database.entities.DataPlaylistTrack
import torvonia.ca.listenandroid.data.database.entities.DataPlaylogMetadata
import torvonia.ca.listenandroid.data.database.entities.DataPlaylogPage
import torvonia.ca.listenandroid.data.database.entities.DataPodcastsPage
import torvonia.ca.listenandroid.data.database.entities.DataProgram
import torvonia.ca.listenandroid.data.database.entities.DataProgramQueue
import torvonia.ca.listenandroid.data.database.entities.DataShow
import torvonia.ca.listenandroid.data.database.entities.DataShowToStreamMap
import torvonia.ca.listenandroid.data.database.entities.UPSSettings

/**
 * The interface declares no members of its own and serves only to group the nested response types
 * under one name.
 */
interface DataApiResponses {
    data class StreamsResponse(
        var status: String = "",
        var data: List<DataNetwork> = emptyList()
    )

    /**
     * None of these fields has a default and all are nullable, so callers must handle a missing
     * url, message or errorCodes separately.
     */
    data class ValidatedStreamUrlResponse(
        val url: String?,
        val message: String?,
        val errorCodes: Int?
    )

    /**
     * Json binds each property to its snake_case key. If a key is absent, the stream ids read
     * as 0 and every flag reads as false.
     */
    data class UPSSettingsResponse(
        @Json(name = "radio_one_default_id")
        var radioOneStreamId: Int = 0,
        @Json(name = "cbc_music_default_id")
        var cbcMusicStreamId: Int = 0,
        @Json(name = "enable_dark_mode")
        var enableDarkMode: Boolean = false,
        @Json(name = "enable_low_bandwidth")
        var enableLowBandwidth: Boolean = false,
        @Json(name = "enable_download_cellular")
        var enableDownloadCellular: Boolean = false
    ) {
        fun mapToUPSSettings(): UPSSettings {
            // The arguments are passed by position, and they are two Ints followed by three
            // Booleans. Reordering same-typed parameters in UPSSettings would silently swap
            // values, for example the two default stream ids, without a compile error.
            return UPSSettings(
                radioOneStreamId,
                cbcMusicStreamId,
                enableDarkMode,
                enableLowBandwidth,
                enableDownloadCellular
            )
        }
    }

    /**
     * Unlike ShowsResponse, data holds only show id strings rather than full DataShow objects.
     */
    data class ShowsIdsResponse(
        var status: String = "",
        var data: List<String> = emptyList()
    )

    data class ShowsResponse(
        var status: String = "",
        var data: List<DataShow> = emptyList()
    )

    /**
     * data is a single show that defaults to an empty DataShow rather than null.
     */
    data class ShowDetailsResponse(
        var status: String = "",
        var data: DataShow = DataShow()
    )

    data class ClipsResponse(
        var status: String = "",
        var data: DataClips = DataClips()
    )

    data class ClipDetailsResponse(
        var status: String = "",
        var data: DataClip = DataClip()
    )

    data class RecommendedClipsResponse(
        var status: String = "",
        var data: List<DataClip> = emptyList()
    )

    data class FeaturedPodcastsResponse(
        var status: String = "",
        var data: List<DataShow> = emptyList()
    )

    data class FrequentlyUpdatedClipsResponse(
        var status: String = "",
        var data: List<DataClip> = emptyList()
    )

    data class FeaturedHighlightsResponse(
        var status: String = "",
        var data: List<DataClip> = emptyList()
    )

    /**
     * The payload is one page object rather than a list, as it is in PlaylogsResponse.
     */
    data class PodcastsPageResponse(
        var status: String = "",
        var data: DataPodcastsPage = DataPodcastsPage()
    )

    /**
     * The capitalised name has no Json, so it is the key being read. Renaming it to Kotlin
     * style would stop this list from being filled.
     */
    data class ShowToStreamMapResponse(
        var Mapping: List<DataShowToStreamMap> = emptyList()
    )

    data class ProgramResponse(
        var status: String = "",
        var data: List<DataProgram> = emptyList()
    )

    data class ProgramQueueResponse(
        var status: String = "",
        var data: List<DataProgramQueue> = emptyList()
    )

    data class PlaylogsResponse(
        var status: String = "",
        var data: DataPlaylogPage = DataPlaylogPage()
    )

    data class PlaylogMetadataResponse(
        var status: String = "",
        var data: List<DataPlaylogMetadata> = emptyList()
    )

    data class MusicLineupsResponse(
        var status: String = "",
        var data: List<DataMusicLineup> = emptyList()
    )

    /**
     * This response has no status field, and its list sits under the tracks key rather than data.
     */
    data class PlaylistTracksResponse(
        var tracks: List<DataPlaylistTrack> = emptyList()
    )

    /**
     * url defaults to an empty string rather than null, unlike the nullable url in
     * ValidatedStreamUrlResponse.
     */
    data class PlaylistTrackUrlResponse(
        var url: String = ""
    )
}
