/*
 * Sends a page-loaded analytics signal that combines the current location from LocationProvider
 * with the page's title and first subsection.
 */
package torvonia.ca.listenandroid.app_v2.util.analytics

import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository
import torvonia.ca.listenandroid.data.util.LocationProvider

class PageAnalytics(private val analyticsRepo: IAnalyticsRepository) {

    suspend fun sendLoadedSignal(pageAnalyticsData: PageAnalyticsData?) {
        // A null argument returns before any location lookup or repository call.
        pageAnalyticsData ?: return
        analyticsRepo.sendPageLoadedSignal(
            LocationProvider.countryCode,
            LocationProvider.province,
            LocationProvider.city,
            pageAnalyticsData.pageTitle,
            pageAnalyticsData.pageSubsection1
        )
    }
}
