package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

/**
 * Secondary action buttons for [CCardItemPlayable].
 */
enum class CardItemPlayableSecondaryAction {
    /**
     * Unlike the primary actions, these constants carry no icon or label resources.
     */
    Download,
    DeleteDownload
}
