/*
 * Defines the response shapes decoded from analytics calls: a status paired with likes data, and
 * session objects each carrying an id with either a timestamp or a list of session strings.
 */
package torvonia.ca.listenandroid.data.analytics

import torvonia.ca.listenandroid.data.database.entities.DataEssLikes

interface AnalyticsApiResponses {

    // ESS likes response
    data class EssLikesResponse(
        val status: String,
        val data: DataEssLikes
    )

    // SAS
    data class SasAppSession(
        val ts: Long,
        val id: String
    )

    data class SasMediaSession(
        val session: List<String>,
        val id: String
    )
}
