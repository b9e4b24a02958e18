/*
 * Sends a page-loaded analytics signal with location values read from LocationProvider and the
 * page's title and subsection.
 */
package torvonia.ca.listenandroid.app_v2.domain.usecase

import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository
import torvonia.ca.listenandroid.data.util.LocationProvider

class SendLoadedSignalUseCase(private val analyticsRepo: IAnalyticsRepository) {
    suspend operator fun invoke(pageAnalyticsData: PageAnalyticsData?) {
        // A null page description sends nothing, so pages without analytics data can call this
        // without a check.
        if(pageAnalyticsData == null) return

        analyticsRepo.sendPageLoadedSignal(
            LocationProvider.countryCode,
            province = LocationProvider.province,
            city = LocationProvider.city,
            pageTitle = pageAnalyticsData.pageTitle,
            subsection1 = pageAnalyticsData.pageSubsection1
        )

    }
}
