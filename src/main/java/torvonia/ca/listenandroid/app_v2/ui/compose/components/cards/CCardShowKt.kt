/*
 * Maps a Show onto the generic CCardItem. It picks a podcast or radio label, adds the category
 * description, and tags sponsored shows as paid content. Title, hosts, image, following flag,
 * action and callbacks pass through unchanged.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.compose.components.ImageSource
import torvonia.ca.listenandroid.data.database.entities.Show

@Composable
fun CCardShow(
    show: Show,
    isFollowing: Boolean,
    action: CardItemAction?,
    onClick: () -> Unit,
    onActionClick: (CardItemAction) -> Unit
) {
    val originType = if (show.originalPodcast) {
        stringResource(R.string.podcast)
    } else {
        stringResource(R.string.radio_one)
    }
    // With a non-blank category the subtitle is the label, a bullet, then the category; otherwise
    // it is only the label.
    val subtitle = if (show.itunesCategoryDescription.isNotBlank()) {
        "$originType \u2022 ${show.itunesCategoryDescription}"
    } else {
        originType
    }
    val tags = if (show.isSponsored) {
        listOf(CardTag.PaidContent)
    } else {
        emptyList()
    }
    CCardItem(
        show.title,
        show.hosts,
        subtitle,
        ImageSource.Url(show.image),
        action,
        tags,
        isFollowing,
        onClick,
        onActionClick
    )
}
