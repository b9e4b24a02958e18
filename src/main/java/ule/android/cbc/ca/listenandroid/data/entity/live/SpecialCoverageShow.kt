/*
 * Describes one show by title, description and ids; text fields default to empty, and clipType
 * defaults to segment.
 */
package ule.android.cbc.ca.listenandroid.data.entity.live

data class SpecialCoverageShow(
    val showTitle: String = "",
    val showDescription: String = "",
    val showId: String = "",
    val networkId: String = "",
    val clipType: String = "segment"
)
