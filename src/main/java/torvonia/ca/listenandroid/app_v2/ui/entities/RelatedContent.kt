/*
 * Holds one related playlist or show, with its ids, image, text, web link and category;
 * `networkId` defaults to null.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

data class RelatedContent(
    val type: RelatedContentType,
    val id: String,
    val imageUrl: String,
    val title: String,
    val description: String,
    val webUrl: String,
    val networkId: Int? = null,
    val category: String
)
