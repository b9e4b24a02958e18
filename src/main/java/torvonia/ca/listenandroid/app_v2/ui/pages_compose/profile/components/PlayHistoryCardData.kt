/*
 * Bundles a play history entry with the actions its card offers; each action is nullable, so a
 * card can carry any mix of the three or none.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import torvonia.ca.listenandroid.data.database.entities.PlayHistory

data class PlayHistoryCardData(
    val playHistory: PlayHistory,
    val cardItemAction: CardItemAction?,
    val cardItemPlayablePrimaryAction: CardItemPlayablePrimaryAction?,
    val cardItemPlayableSecondaryAction: CardItemPlayableSecondaryAction?
)
