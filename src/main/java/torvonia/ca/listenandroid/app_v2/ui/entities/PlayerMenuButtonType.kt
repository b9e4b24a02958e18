package torvonia.ca.listenandroid.app_v2.ui.entities

/**
 * Enum used by the PlayerControlsView's PlayerMenuButtons. Contains the types that a button can be.
 */
enum class PlayerMenuButtonType {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes comparisons.
     */
    FAVOURITE,
    BOOKMARK,
    DOWNLOAD,
    SHARE,
    REMINDER,
    FREQUENCY_FINDER,
    SLEEP_TIMER,
    PLAYBACK_SPEED,
    OPEN_SHOW,
    OPEN_EPISODE,
    OPEN_PLAYLIST
}
