/*
 * Describes one category: its title, sort order and member podcast ids.
 */
package ule.android.cbc.ca.listenandroid.data.entity.podcast

data class Category(
    val id: Int,
    val title: String,
    val podcastIds: List<Int>,
    val order: Int
)
