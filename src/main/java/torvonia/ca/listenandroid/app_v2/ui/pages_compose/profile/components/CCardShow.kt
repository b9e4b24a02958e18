/*
 * Renders a Show as a profile card by mapping its fields onto CCardItem: title, hosts as subtitle,
 * a type-and-category footer, and the show image loaded from its URL. The selected flag is passed
 * through as edit mode, and sponsored shows get a paid-content tag.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.data.database.entities.Show

@Composable
fun CCardShow(
    show: Show,
    selected: Boolean,
    action: CardItemAction,
    onClick: () -> Unit,
    onActionClick: (CardItemAction) -> Unit
) {
    val type =
        if (show.originalPodcast) stringResource(id = R.string.podcast) else stringResource(id = R.string.radio_show)
    val category = show.itunesCategoryDescription
    // A blank category drops the bullet separator, so the footer is just the podcast or radio-show
    // label.
    val desc = if (category.isNotBlank()) "$type • $category" else type

    val tags = buildList {
        if (show.isSponsored) {
            add(CardTag.PaidContent)
        }
    }

    CCardItem(
        title = show.title,
        subtitle = show.hosts,
        footer = desc,
        imageSource = ImageSource.Url(url = show.image),
        action = action,
        tags = tags,
        isEditMode = selected,
        onClick = onClick,
        onActionClick = onActionClick
    )
}
