/*
 * Like ESSFavouriteIDArray, but each id is an ESSContent pair.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ESSFavouriteIDContentArray(
    val user: String,
    val time: Long? = null,
    val ids: List<ESSContent>,
    val host: String = "listen-android-app"
)
