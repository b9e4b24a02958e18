package ule.android.cbc.ca.listenandroid.utils.analytics.data

/**
 * A null tag means no keywords were set, which differs from an empty list.
 */
data class ListenAnalyticsContentKeywords(

    // Keywords associated with the page content
    var tag: List<String>? = null
)
