/*
 * Pairs a Category with the Podcast objects it lists.
 */
package ule.android.cbc.ca.listenandroid.data.entity.podcast

data class CategoryWithPodcasts(
    val category: Category,
    val listOfPodcasts: List<Podcast>
)
