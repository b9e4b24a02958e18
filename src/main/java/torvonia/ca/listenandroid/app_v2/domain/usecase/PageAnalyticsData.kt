/*
 * Pairs the page title and first subsection values sent with a page-loaded analytics signal.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase

import torvonia.ca.listenandroid.data.analytics.AnalyticsValues

data class PageAnalyticsData(
    val pageTitle: AnalyticsValues.ContentPageTitles,
    val pageSubsection1: AnalyticsValues.ContentSubsection1,
)
