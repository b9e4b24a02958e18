/*
 * Holds Moshi-serialized request bodies for saving settings and requesting recommendations, with
 * each @Json annotation fixing the key sent to the server.
 */
package torvonia.ca.listenandroid.data.api

import com.squareup.moshi.Json

interface DataApiPostBody {
    data class RadioOneStationPost(
        @Json(name = "radio_one_default_id") var radioOneStreamId: Int = 0
    )

    data class CbcMusicStationPost(
        @Json(name = "cbc_music_default_id") var cbcMusicStreamId: Int = 0
    )

    data class LowBandwidthPost(
        @Json(name = "enable_low_bandwidth") var cbcMusicStreamId: Boolean = false
    )

    data class EnableDownloadPost(
        @Json(name = "enable_download_cellular") var cbcMusicStreamId: Boolean = false
    )

    data class ThemePost(
        @Json(name = "enable_dark_mode") var cbcMusicStreamId: Boolean = false
    )

    data class RecommendationsPost(
        val user: String,
        val idsOnly: Boolean = false,
        val pageSize: Int = 6
    )
}
