/*
 * Pairs a Podcast with a Category that may be null.
 */
package ule.android.cbc.ca.listenandroid.data.entity.podcast

data class PodcastWithCategory(
    val podcast: Podcast,
    val category: Category?
)
