/*
 * Pairs a content id with its network id for ESSFavouriteIDContentArray.
 */
package ule.android.cbc.ca.listenandroid.utils.analytics.data

data class ESSContent(val id: String, val networkID: String)
