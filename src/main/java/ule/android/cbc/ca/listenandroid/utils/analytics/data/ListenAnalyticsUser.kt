/*
 * Describes the analytics user as a tier plus an optional identifier record.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

data class ListenAnalyticsUser(
    var tier: String = AnalyticsValues.userTier,
    var id: ListenAnalyticsUserId? = null
)
