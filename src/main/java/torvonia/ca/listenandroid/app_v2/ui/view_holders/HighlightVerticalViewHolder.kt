/*
 * Binds a highlight clip card for a vertical list: duration, category, title, show line, a 16:9
 * image at the big width fraction and a playback button. The card and the show name are separate
 * click targets. Unlike the horizontal holder, it leaves the card width to the layout. unbind
 * drops the image on recycle, and updatePlayButton pushes player state to the playback button.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemHighlightVerticalBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState

class HighlightVerticalViewHolder(
    private val binding: ItemHighlightVerticalBinding,
    private val onClipClick: (position: Int, clip: Clip) -> Unit,
    private val onShowClick: (position: Int, clip: Clip) -> Unit,
    private val onPlayPauseClip: (position: Int, clip: Clip) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        position: Int,
        clip: Clip,
    ) {
        binding.tvHighlightDuration.text = TimeUtil.getPrettySecondsShort(clip.duration)
        binding.tvHighlightCategory.text = clip.category
        binding.tvHighlightTitle.text = clip.title
        // A non-blank host is formatted into the show line together with the show name; a blank
        // host leaves just the show name.
        binding.tvHighlightShowName.text =
            if (clip.hostName.isNotBlank()) {
                binding.tvHighlightShowName.context
                    .getString(R.string.main_highlight_show_with_host, clip.showName, clip.hostName)
            } else {
                clip.showName
            }

        binding.ivHighlightImage
            .loadImageWithGlide(
                clip.imageURL,
                Dimens.ImageWidths.BIG,
                Dimens.ImageRatios.Ratio16x9,
            )

        // The clip id goes to the button as a string along with the play/pause callback, which
        // captures the bind-time position.
        binding.itemHighlightPlaybackButton.setButton(clip.clipID.toString()) { onPlayPauseClip(position, clip) }

        binding.cvHighlightContainer.setOnClickListener { onClipClick(position, clip) }
        binding.tvHighlightShowName.setOnClickListener { onShowClick(position, clip) }
    }

    /**
     * Clearing the drawable releases the previous clip's image when the holder is recycled.
     */
    fun unbind() {
        binding.ivHighlightImage.setImageDrawable(null)
    }

    fun updatePlayButton(playerState: PlayerState) = binding.itemHighlightPlaybackButton.updateButtonState(playerState)
}
