package ule.android.cbc.ca.listenandroid.utils.analytics.data

/**
 * Only title is in the constructor, so equals, hashCode and toString ignore every other field.
 */
data class ListenAnalyticsContent (

    // Title of the show
    var title: String? = null
) {

    // Type of content
    var type: String? = null

    // The subsection path of page
    var subsection1: String? = null

    // The subsection path of page
    var subsection2: String? = null

    // The subsection path of page
    var subsection3: String? = null

    // The subsection path of page
    var subsection4: String? = null

    // This is a generic field for any cms ID
    var cms: String? = null

    // The unique ID of the current page
    var id: String? = null

    // App region
    var area: String? = null

    var tier: String? = null

    // Keywords associated with content
    var keywords: ListenAnalyticsContentKeywords? = null

    // Namespace of media loaded in the page
    var media: ListenAnalyticsMedia? = null
}
