/*
 * Binds a highlight clip card for a horizontal list and sizes the card to a fraction of the screen
 * width. That fraction depends on whether the tablet layout is active. bind fills the text fields,
 * sizes the card, loads the image and wires the playback button and two click targets. unbind
 * clears the image when the view is recycled, and updatePlayButton forwards player state to the
 * playback button between binds.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemHighlightHorizontalBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState

class HighlightHorizontalViewHolder(
    private val binding: ItemHighlightHorizontalBinding,
    private val onClipClick: (position: Int, clip: Clip) -> Unit,
    private val onShowClick: (position: Int, clip: Clip) -> Unit,
    private val onPlayPauseClip: (position: Int, clip: Clip) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        position: Int,
        clip: Clip,
    ) = with(binding) {
        tvHighlightDuration.text = TimeUtil.getPrettySecondsShort(clip.duration)
        tvHighlightCategory.text = clip.category
        tvHighlightTitle.text = clip.title
        // With a non-blank host, the show line is formatted from both the show and host names;
        // otherwise it is the show name alone.
        tvHighlightShowName.text =
            if (clip.hostName.isNotBlank()) {
                binding.tvHighlightShowName.context
                    .getString(R.string.main_highlight_show_with_host, clip.showName, clip.hostName)
            } else {
                clip.showName
            }

        adjustImage(clip.imageURL)
        // The callbacks capture the position given at bind time, so they report that position
        // until the holder is bound again.
        itemHighlightPlaybackButton.setButton(clip.clipID.toString()) { onPlayPauseClip(position, clip) }

        cvHighlightContainer.setOnClickListener { onClipClick(position, clip) }
        binding.tvHighlightShowName.setOnClickListener {
            onShowClick(position, clip)
        }
    }

    fun unbind() {
        binding.ivHighlightImage.setImageDrawable(null)
    }

    fun updatePlayButton(playerState: PlayerState) = binding.itemHighlightPlaybackButton.updateButtonState(playerState)

    private fun adjustImage(imageUrl: String) {
        val context = binding.ivHighlightImage.context
        // Tablet layouts use the medium width fraction and others use the big one. The same
        // fraction goes to the image loader, so the image request matches the card width set just
        // below.
        val fraction =
            if (context.resources.getBoolean(R.bool.is_tablet_ui)) {
                Dimens.ImageWidths.MEDIUM
            } else {
                Dimens.ImageWidths.BIG
            }

        val width = Dimens.getWidthFromPercentage(context, fraction)
        binding.cvHighlightContainer.layoutParams.width = width

        binding.ivHighlightImage
            .loadImageWithGlide(
                imageUrl,
                fraction,
                Dimens.ImageRatios.Ratio16x9,
            )
    }
}
