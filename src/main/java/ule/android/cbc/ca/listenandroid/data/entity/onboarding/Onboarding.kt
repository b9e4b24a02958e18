/*
 * Mutable holder pairing a header with one show's ids, text, image URL and podcast flag; all but
 * showIsPodcast default to null.
 */
package ule.android.cbc.ca.listenandroid.data.entity.onboarding

data class Onboarding(
    var onBoardingHeader: String? = null,
    var networkId: Int? = null,
    var showId: Int? = null,
    var showTitle: String? = null,
    var showDescription: String? = null,
    var showImageUrl: String? = null,
    var showIsPodcast: Boolean = false
)
