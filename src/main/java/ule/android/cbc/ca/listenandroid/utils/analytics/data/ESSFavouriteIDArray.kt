/*
 * Carries a user's id strings, optional time, and a defaulted host.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ESSFavouriteIDArray(
    val user: String,
    val time: Long? = null,
    val ids: List<String>,
    val host: String = "listen-android-app"
)
