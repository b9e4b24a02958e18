/*
 * Binds a Playlist into a square music card used as a grid cell, showing its title and 1:1 artwork
 * and forwarding card taps and play/pause to the callbacks. Each bind first resets the card's
 * layout params to full cell width with equal small margins. Unlike the live holders, the playback
 * button's media id is the playlist id itself, and state updates pass respondToParentId = true.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemMusicBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageRatios.Ratio1x1
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageWidths
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.Playlist
import torvonia.ca.listenandroid.media.util.PlayerState

class MusicCollectionPlaylistViewHolder(
    private val binding: ItemMusicBinding,
    private val onClick: (position: Int, item: Playlist) -> Unit,
    private val onPlayPause: (position: Int, item: Playlist) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stretches the card to the full cell width and applies equal margins on all sides.
     */
    private fun adjustCardForGridPresentation() {
        val margin = binding.cvItemMusicContainer.context
            .resources.getDimensionPixelSize(R.dimen.spacing_small)

        binding.cvItemMusicContainer.layoutParams.let {
            // The cast requires the card's params to be GridLayoutManager.LayoutParams, meaning
            // the card is laid out directly by a GridLayoutManager; otherwise it throws
            // ClassCastException and bind fails.
            it as GridLayoutManager.LayoutParams
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.topMargin = margin
            it.bottomMargin = margin
            it.marginStart = margin
            it.marginEnd = margin
            // Reassigning the params makes the view request a new layout, so the new width and
            // margins take effect.
            binding.cvItemMusicContainer.layoutParams = it
        }
    }

    fun bind(position: Int, playlist: Playlist) {

        // Runs on every bind, so recycled holders always end up with the same geometry.
        adjustCardForGridPresentation()

        binding.tvMusicTitle.text = playlist.title

        binding.ivMusicImage.loadImageWithGlide(
            url = playlist.imageURL,
            width = ImageWidths.MEDIUM,
            ratio = Ratio1x1
        )

        // Card click
        binding.cvItemMusicContainer.setOnClickListener {
            onClick(position, playlist)
        }

        // Playback button
        binding.ivItemMusicPlaybackButton.setButton(
            mediaId = playlist.id,
            onPlayPauseAction = {
                onPlayPause(position, playlist)
            }
        )
    }

    /**
     * Clears the loaded image.
     */
    fun unbind() {
        binding.ivMusicImage.setImageDrawable(null)
    }

    /**
     * Updates the playback button.
     */
    fun updatePlayButton(playerState: PlayerState) {
        binding.ivItemMusicPlaybackButton.updateButtonState(
            playerState = playerState,
            respondToParentId = true
        )
    }
}
