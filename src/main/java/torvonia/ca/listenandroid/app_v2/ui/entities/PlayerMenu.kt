/*
 * Builds the ordered list of player menu buttons for a media item from its type, its podcast flag
 * and the current favourite, bookmark, download, reminder and speed state. Buttons whose look
 * depends on state are local functions that pick a filled or outline icon and an add or remove
 * label. Fixed buttons are plain values. The closing `when` over the item's type picks which
 * buttons appear and in what order; music playlists also get an open-playlist button that is built
 * inline and reuses the show icon.
 */
package torvonia.ca.listenandroid.app_v2.ui.entities

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.PlayerMenuButtonType.*
import torvonia.ca.listenandroid.media.data.ListenMediaItem
import torvonia.ca.listenandroid.media.data.ListenMediaType
import torvonia.ca.listenandroid.media.util.PlaybackSpeed
import torvonia.ca.listenandroid.media.util.PlaybackSpeed.*

fun ListenMediaItem.getPlayerMenuButtons(
    isFavourite: Boolean,
    isBookmark: Boolean,
    isDownloaded: Boolean,
    isReminderSet: Boolean,
    playbackSpeed: PlaybackSpeed,
): List<PlayerMenuButton> {
    // When the flag is true, the icon and label switch to the removal form. For example,
    // `isFavourite = false` gives `ic_favourite_plus` with the add-to-favourites text. The
    // bookmark, download and reminder builders below follow the same pattern.
    fun favouriteButton() = PlayerMenuButton(
        type = FAVOURITE,
        icon = if (isFavourite) R.drawable.ic_heart_regular else R.drawable.ic_favourite_plus,
        text = if (isFavourite) R.string.player_menu_remove_from_favourites else R.string.player_menu_add_to_favourites,
    )

    fun bookmarkButton() = PlayerMenuButton(
        type = BOOKMARK,
        icon = if (isBookmark) R.drawable.ic_bookmark else R.drawable.ic_bookmark_outline,
        text = if (isBookmark) R.string.player_menu_remove_bookmark else R.string.player_menu_add_bookmark,
    )

    fun downloadButton() = PlayerMenuButton(
        type = DOWNLOAD,
        icon = if (isDownloaded) R.drawable.ic_download_done else R.drawable.ic_download,
        text = if (isDownloaded) R.string.player_menu_remove_download else R.string.player_menu_download,
    )

    fun reminderButton() = PlayerMenuButton(
        type = REMINDER,
        icon = if (isReminderSet) R.drawable.ic_reminder_filled else R.drawable.ic_reminder,
        text = if (isReminderSet) R.string.player_menu_remove_reminder else R.string.player_menu_set_reminder,
    )

    // The `when` is used as a value, so it must cover every `PlaybackSpeed` case, and a new speed
    // needs its own icon branch here. The label stays the same whatever the speed.
    fun playbackSpeedButton() = PlayerMenuButton(
        type = PLAYBACK_SPEED,
        icon = when (playbackSpeed) {
            Slowest -> R.drawable.ic_speed_0_50
            Slower -> R.drawable.ic_speed_0_75
            Slow -> R.drawable.ic_speed_0_90
            Normal -> R.drawable.ic_speed_1_0
            Fast -> R.drawable.ic_speed_1_10
            Faster -> R.drawable.ic_speed_1_25
            Fastest -> R.drawable.ic_speed_1_50
        },
        text = R.string.player_menu_playback_speed,
    )

    // These fixed buttons are built on every call, even when the chosen list leaves them out. The
    // state-dependent buttons above are local functions, so they are only built when a list calls
    // them.
    val shareButton = PlayerMenuButton(
        type = SHARE,
        icon = R.drawable.ic_share,
        text = R.string.player_menu_share,
    )

    val sleepTimerButton = PlayerMenuButton(
        type = SLEEP_TIMER,
        icon = R.drawable.ic_sleep_timer,
        text = R.string.player_menu_sleep_timer,
    )

    val frequencyFinderButton = PlayerMenuButton(
        type = FREQUENCY_FINDER,
        icon = R.drawable.ic_frequency_finder,
        text = R.string.player_menu_frequency_finder,
    )

    val openEpisodeButton = PlayerMenuButton(
        type = OPEN_EPISODE,
        icon = R.drawable.ic_episode,
        text = R.string.player_menu_open_episode,
    )

    val openShowButton = PlayerMenuButton(
        type = OPEN_SHOW,
        icon = R.drawable.ic_show,
        text = R.string.player_menu_open_show,
    )

    // The `is` branches have no `else`, so a new `ListenMediaType` subtype needs its own list
    // here.
    return when (type) {
        is ListenMediaType.Show -> when (isPodcast) {
            // Non-podcast shows get a reminder button. Podcast shows drop it and list frequency
            // finder before sleep timer instead of after.
            false -> listOf(
                favouriteButton(),
                reminderButton(),
                sleepTimerButton,
                frequencyFinderButton,
                shareButton,
                openShowButton,
            )
            true -> listOf(
                favouriteButton(),
                frequencyFinderButton,
                sleepTimerButton,
                shareButton,
                openShowButton,
            )
        }
        is ListenMediaType.Clip -> {
            when (isPodcast) {
                // Podcast clips get a download button; non-podcast clips do not. The rest of the
                // list matches in both.
                true -> listOf(
                    bookmarkButton(),
                    playbackSpeedButton(),
                    downloadButton(),
                    sleepTimerButton,
                    shareButton,
                    openEpisodeButton,
                    openShowButton,
                )
                false -> listOf(
                    bookmarkButton(),
                    playbackSpeedButton(),
                    sleepTimerButton,
                    shareButton,
                    openEpisodeButton,
                    openShowButton,
                )
            }
        }
        is ListenMediaType.MusicPlaylist -> listOf(
            favouriteButton(),
            shareButton,
            sleepTimerButton,
            PlayerMenuButton(
                type = OPEN_PLAYLIST,
                icon = R.drawable.ic_show,
                text = R.string.player_menu_open_playlist,
            ),
        )
    }
}
