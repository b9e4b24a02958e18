package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.data.database.entities.Clip

/**
 * Class which represents the API data class which provides the featured clip.
 *
 * @param remoteSectionTitle Title which is displayed above the clip right side of the Home page.
 * @param remoteItemTitle Title which is displayed above the remoteItemDescription and the clip.
 * @param remoteItemDescription Text which is displayed above the clip and below the remoteItemTitle.
 * @param clip The Clip which is also shown in the View Clip page.
 */
data class FeaturedClip(
    val remoteSectionTitle: String,
    val remoteItemTitle: String,
    val remoteItemDescription: String,
    val clip: Clip
)
