/*
 * Chooses what a MediaSession notification offers for the current item. updateNotificationCommands
 * checks the item's ListenMediaType and gives the session either the player itself or a
 * ForwardingPlayer that hides seek commands, then sets a matching custom button layout. The three
 * buttons are built once in init and picked by list index, so the order of customCommands matters.
 * customLayout keeps the last layout sent to the session so other code can read it.
 */
package torvonia.ca.listenandroid.media.util

import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import torvonia.ca.listenandroid.media.R
import torvonia.ca.listenandroid.media.data.ListenMediaType
import com.google.common.collect.ImmutableList

@OptIn(UnstableApi::class)
class MediaNotificationUtil {

    private val tag: String = "media." + MediaNotificationUtil::class.simpleName
    val customCommands: List<CommandButton>

    // Custom command buttons: rewind, forward and limited skip, in that order.
    init {
        customCommands = listOf(
            getRewindButton(SessionCommand(CUSTOM_ACTION_REWIND, Bundle.EMPTY)),
            getForwardButton(SessionCommand(CUSTOM_ACTION_FORWARD, Bundle.EMPTY)),
            getLimitedSkipButton(SessionCommand(CUSTOM_ACTION_LIMITED_SKIP, Bundle.EMPTY))
        )
    }

    /**
     * Starts empty and changes only inside the set*Commands methods, each of which also passes the
     * same list to session.setCustomLayout.
     */
    var customLayout: ImmutableList<CommandButton> = ImmutableList.of()
        private set

    /**
     * Gives the session the unwrapped player, which also removes any seek-hiding wrapper left by
     * an earlier live or music item, then shows the rewind and forward buttons.
     */
    private fun setOnDemandCommands(player: Player, session: MediaSession) {
        // Provide the player to the notification controller.
        session.setPlayer(player)

        // Add custom command buttons to the configuration.
        customLayout = ImmutableList.of(customCommands[0], customCommands[1])
        session.setCustomLayout(customLayout)
    }

    private fun setLiveCommands(player: Player, session: MediaSession) {
        // remove the seek commands from the available player commands.
        session.setPlayer(object : ForwardingPlayer(player) {
            // Recomputed on every call from the wrapped player's current commands, so the other
            // commands still follow the player while all five seek commands stay hidden.
            override fun getAvailableCommands(): Player.Commands {
                val baseCommands = super.getAvailableCommands()
                return baseCommands.buildUpon()
                    .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
                    .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                    .remove(Player.COMMAND_SEEK_TO_NEXT)
                    .remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
                    .remove(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
                    .build()
            }
        })

        // Configure command button layout for live audio
        customLayout = ImmutableList.of()
        // To remove all command buttons, set an empty layout:
        session.setCustomLayout(customLayout)
    }

    /**
     * Hides the same seek commands as the live setup, but keeps one button: the limited skip,
     * shown as "Next".
     */
    private fun setMusicCommands(player: Player, session: MediaSession) {
        // remove the seek commands from the available player commands.
        session.setPlayer(object : ForwardingPlayer(player) {
            override fun getAvailableCommands(): Player.Commands {
                val baseCommands = super.getAvailableCommands()
                return baseCommands.buildUpon()
                    .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
                    .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                    .remove(Player.COMMAND_SEEK_TO_NEXT)
                    .remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
                    .remove(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
                    .build()
            }
        })

        // Add custom command buttons to the configuration.
        customLayout = ImmutableList.of(customCommands[2])
        session.setCustomLayout(customLayout)
    }

    /**
     * A null item, or an item with no media type, leaves the session's player and layout as they
     * were. Clips and non-live shows get the on-demand setup, live shows get the live setup, and
     * music playlists get the music setup.
     */
    fun updateNotificationCommands(mediaItem: MediaItem?, player: Player, session: MediaSession) {
        if (mediaItem == null) return
        val mediaType = mediaItem.mediaType
        when (mediaType) {
            is ListenMediaType.Clip -> setOnDemandCommands(player, session)
            ListenMediaType.MusicPlaylist -> setMusicCommands(player, session)
            is ListenMediaType.Show -> {
                if (mediaType.isLive) {
                    setLiveCommands(player, session)
                } else {
                    setOnDemandCommands(player, session)
                }
            }

            null -> {}
        }
    }

    /**
     * Action strings that tell the buttons' SessionCommands apart; init builds each command with
     * empty extras.
     */
    companion object {
        // Custom media command.
        const val CUSTOM_ACTION_REWIND: String = "media.custom.rewind"
        const val CUSTOM_ACTION_FORWARD: String = "media.custom.forward"
        const val CUSTOM_ACTION_LIMITED_SKIP: String = "media.custom.limited_skip"
    }

    /**
     * Each builder starts from ICON_UNDEFINED and sets a drawable through setIconResId, so the
     * icon shown comes from that resource.
     */
    @OptIn(UnstableApi::class)
    private fun getRewindButton(sessionCommand: SessionCommand): CommandButton =
        CommandButton.Builder(CommandButton.ICON_UNDEFINED).setSessionCommand(sessionCommand)
            .setDisplayName("Rewind")
            .setIconResId(R.drawable.ic_rewind).build()

    @OptIn(UnstableApi::class)
    private fun getForwardButton(sessionCommand: SessionCommand): CommandButton =
        CommandButton.Builder(CommandButton.ICON_UNDEFINED).setSessionCommand(sessionCommand)
            .setDisplayName("Forward")
            .setIconResId(R.drawable.ic_forward).build()

    @OptIn(UnstableApi::class)
    private fun getLimitedSkipButton(sessionCommand: SessionCommand): CommandButton =
        CommandButton.Builder(CommandButton.ICON_UNDEFINED).setSessionCommand(sessionCommand).setDisplayName("Next")
            .setIconResId(R.drawable.ic_next).build()
}
