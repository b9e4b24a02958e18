package torvonia.ca.listenandroid.app_v2.util.analytics

import torvonia.ca.listenandroid.data.analytics.AnalyticsValues

/**
 * Both fields are required; only the whole object may be null.
 */
data class PageAnalyticsData(
    /**
     * The title of the page we are on
     */
    val pageTitle: AnalyticsValues.ContentPageTitles,
    /**
     * The primary section we are on
     */
    val pageSubsection1: AnalyticsValues.ContentSubsection1
)
