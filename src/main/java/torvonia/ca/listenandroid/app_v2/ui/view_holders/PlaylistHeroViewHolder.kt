/*
 * Shows a playlist lineup as a large square hero card with its title, artwork and a playback
 * button. bind fills the views and wires card clicks and play/pause to the owner's callbacks,
 * passing the position captured when bind ran. updatePlayButton later redraws the button for a new
 * player state without rebinding, and unbind clears the image when the holder is recycled.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemPlaylistHeroBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageRatios
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageWidths
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup
import torvonia.ca.listenandroid.media.util.PlayerState

class PlaylistHeroViewHolder(
    private val binding: ItemPlaylistHeroBinding,
    private val onClick: (Int, PlaylistLineup) -> Unit,
    private val onPlayPause: (Int, PlaylistLineup) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private fun adjustImage(imageUrl: String?) {
        // A null hero URL skips both the resizing and the image load.
        if (imageUrl == null) {
            return
        }

        val context = binding.ivPlaylistHeroImage.context

        // Tablets use the MEDIUM width share and phones the BIG one, and this one width drives
        // both the card size and the Glide request.
        val imageWidth =
            if (context.resources.getBoolean(R.bool.is_tablet)) ImageWidths.MEDIUM else ImageWidths.BIG
        val imageSize = Dimens.getWidthFromPercentage(context, imageWidth)

        // Height is set equal to width so the card stays square, matching the 1x1 ratio requested
        // below.
        binding.cvPlaylistHeroContainer.layoutParams.height = imageSize
        binding.cvPlaylistHeroContainer.layoutParams.width = imageSize

        binding.ivPlaylistHeroImage.loadImageWithGlide(imageUrl, imageWidth, ImageRatios.Ratio1x1)
    }

    fun bind(position: Int, playlistLineup: PlaylistLineup) {
        binding.tvPlaylistHeroTitle.text = playlistLineup.playlist.title
        adjustImage(playlistLineup.playlist.heroImageURL)

        binding.cvPlaylistHeroContainer.setOnClickListener {
            onClick(position, playlistLineup)
        }

        // setButton receives the playlist id along with the play/pause callback.
        binding.itemPlaylistHeroPlaybackButton.setButton(playlistLineup.playlist.id) {
            onPlayPause(position, playlistLineup)
        }
    }

    fun unbind() {
        binding.ivPlaylistHeroImage.setImageDrawable(null)
    }

    fun updatePlayButton(playerState: PlayerState) {
        binding.itemPlaylistHeroPlaybackButton.updateButtonState(playerState, true)
    }
}
