/*
 * Pairs a result group type with an integer rank, both defaulted.
 */
package ule.android.cbc.ca.listenandroid.search.data

data class RankedGroup(
    val type: String = "", val rank: Int = 0
)
