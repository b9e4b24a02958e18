package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

import torvonia.ca.listenandroid.data.database.entities.PlayHistory

/**
 * A play history entry with the actions its card offers; each slot is nullable, so a card may
 * carry none of them.
 */
data class PlayHistoryCardData(
    val playHistory: PlayHistory,
    val cardItemAction: CardItemAction?,
    val cardItemPlayablePrimaryAction: CardItemPlayablePrimaryAction?,
    val cardItemPlayableSecondaryAction: CardItemPlayableSecondaryAction?
)
