/*
 * Binds a single playlist as a music tile with its title, square artwork at the MEDIUM width, a
 * card click handler and a play/pause button. Both callbacks receive the position and playlist
 * captured when bind ran. updatePlayButton redraws the button for a new player state, and unbind
 * releases the image.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemMusicBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageRatios
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageWidths
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.Playlist
import torvonia.ca.listenandroid.media.util.PlayerState

class PlaylistViewHolder(
    private val binding: ItemMusicBinding,
    private val onClick: (Int, Playlist) -> Unit,
    private val onPlayPause: (Int, Playlist) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, playlist: Playlist) {
        binding.tvMusicTitle.text = playlist.title

        binding.ivMusicImage.loadImageWithGlide(
            playlist.imageURL,
            ImageWidths.MEDIUM,
            ImageRatios.Ratio1x1
        )

        binding.cvItemMusicContainer.setOnClickListener {
            onClick(position, playlist)
        }

        // The button is set up with the playlist id, and its callback forwards the bound position
        // and playlist.
        binding.ivItemMusicPlaybackButton.setButton(playlist.id) {
            onPlayPause(position, playlist)
        }
    }

    /**
     * Clearing the drawable keeps a recycled holder from showing the previous playlist's artwork.
     */
    fun unbind() {
        binding.ivMusicImage.setImageDrawable(null)
    }

    fun updatePlayButton(playerState: PlayerState) {
        binding.ivItemMusicPlaybackButton.updateButtonState(playerState, true)
    }
}
