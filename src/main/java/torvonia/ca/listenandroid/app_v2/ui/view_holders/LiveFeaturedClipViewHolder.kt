/*
 * Binds a featured clip card from its featured entry: section title, item title, description, a
 * square image of the wrapped clip and a playback button. Both callbacks receive the whole
 * featured entry rather than a position. unbind clears the image, and updatePlayButton forwards
 * player state to the button.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemFeaturedClipBinding
import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.media.util.PlayerState

class LiveFeaturedClipViewHolder(
    private val binding: ItemFeaturedClipBinding,
    private val onClick: (clip: FeaturedClip) -> Unit,
    private val onPlayPause: (clip: FeaturedClip) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(featuredClip: FeaturedClip) {
        binding.tvFeaturedClipSectionTitle.text = featuredClip.remoteSectionTitle
        binding.tvFeaturedClipTitle.text = featuredClip.remoteItemTitle
        binding.tvFeaturedClipDescription.text = featuredClip.remoteItemDescription

        binding.ivFeaturedClipImg.loadImageWithGlide(
            featuredClip.clip.imageURL,
            Dimens.ImageWidths.MEDIUM,
            Dimens.ImageRatios.Ratio1x1,
        )

        // The inner clip's id labels the playback button, but the callback still receives the
        // wrapping featured entry.
        binding.featuredClipPlaybackButton.setButton(featuredClip.clip.clipID.toString()) { onPlayPause(featuredClip) }
        binding.clFeaturedClipContainer.setOnClickListener { onClick(featuredClip) }
    }

    /**
     * Dropping the drawable keeps the recycled holder from holding the previous clip's image.
     */
    fun unbind() {
        binding.ivFeaturedClipImg.setImageDrawable(null)
    }

    fun updatePlayButton(playerState: PlayerState) = binding.featuredClipPlaybackButton.updateButtonState(playerState)
}
