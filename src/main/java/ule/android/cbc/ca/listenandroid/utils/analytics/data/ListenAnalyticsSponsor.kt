/*
 * Carries one required sponsor name, with no default, unlike the sibling analytics records.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ListenAnalyticsSponsor(
    val sponsorName: String,
)
