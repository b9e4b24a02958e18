/*
 * Binds one related-content tile: its title, a square image and, for playlists only, a playback
 * button. Both callbacks receive the adapter position captured at bind time together with the
 * item. updatePlayButton lets the owner push player state into the button after binding, without
 * rebinding the row.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemMusicBinding
import torvonia.ca.listenandroid.app_v2.ui.entities.RelatedContent
import torvonia.ca.listenandroid.app_v2.ui.entities.RelatedContentType
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.media.util.PlayerState

class RelatedContentViewHolder(
    private val binding: ItemMusicBinding,
    private val onClick: (Int, RelatedContent) -> Unit,
    private val onPlayPause: (Int, RelatedContent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, relatedContent: RelatedContent) {
        binding.tvMusicTitle.text = relatedContent.title
        binding.ivMusicImage.loadImageWithGlide(
            url = relatedContent.imageUrl,
            width = Dimens.ImageWidths.MEDIUM,
            ratio = Dimens.ImageRatios.Ratio1x1,
        )

        // The position is captured here. If the adapter moves items without rebinding, the
        // callback receives the old position.
        binding.cvItemMusicContainer.setOnClickListener { itemClicked(this, position, relatedContent, it) }

        // Only PLAYLIST items get a playback button. Other types hide it, so a recycled holder
        // does not keep a button from a playlist it showed before.
        if (relatedContent.type != RelatedContentType.PLAYLIST) {
            binding.ivItemMusicPlaybackButton.setIsVisible(false)
        } else {
            binding.ivItemMusicPlaybackButton.setIsVisible(true)
            binding.ivItemMusicPlaybackButton.setButton(
                relatedContent.id,
            ) { playPauseClicked(this, position, relatedContent) }
        }
    }

    /**
     * Clears the image so a recycled tile does not flash the previous picture.
     */
    fun unbind() {
        binding.ivMusicImage.setImageDrawable(null)
    }

    /**
     * Forwards the state to the playback button, with true as the second argument.
     */
    fun updatePlayButton(playerState: PlayerState) = binding.ivItemMusicPlaybackButton.updateButtonState(playerState, true)

    private fun itemClicked(viewHolder: RelatedContentViewHolder, position: Int, relatedContent: RelatedContent, view: View) = viewHolder.onClick(position, relatedContent)
    private fun playPauseClicked(viewHolder: RelatedContentViewHolder, position: Int, relatedContent: RelatedContent) = viewHolder.onPlayPause(position, relatedContent)
}
