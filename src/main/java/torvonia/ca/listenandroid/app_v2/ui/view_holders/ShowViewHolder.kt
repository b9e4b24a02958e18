/*
 * Binds a Show to a tall poster card with title, hosts, artwork and a playback button. Card taps
 * go to onClick and play/pause taps go to onPlayPause, each with the adapter position. The card is
 * resized from the screen on every bind, and updatePlayButton lets the adapter refresh the
 * button's state without a full rebind.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemShowBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.media.util.PlayerState

class ShowViewHolder(
    private val binding: ItemShowBinding,
    private val onClick: (position: Int, item: Show) -> Unit,
    private val onPlayPause: (position: Int, item: Show) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(position: Int, show: Show) {
        binding.tvItemShowLocation.visibility = View.GONE

        binding.tvItemShowTitle.text = show.title
        if (show.hosts.isBlank()) {
            // INVISIBLE rather than GONE keeps the host line's space, so cards with and without
            // hosts keep the same layout.
            binding.tvItemShowHost.visibility = View.INVISIBLE
        } else {
            binding.tvItemShowHost.visibility = View.VISIBLE
            binding.tvItemShowHost.text = show.hosts
        }
        adjustImage(show.image)
        // The button is keyed by the show id, and its tap calls onPlayPause rather than onClick.
        binding.itemShowPlaybackButton.setButton(show.id) {
            onPlayPause(position, show)
        }
        binding.cvItemShowContainer.setOnClickListener { onClick(position, show) }
    }

    fun unbind() {
        binding.ivItemShowImage.setImageDrawable(null)
        binding.ivItemShowImageBlur.setImageDrawable(null)
    }

    fun updatePlayButton(playerState: PlayerState) {
        binding.itemShowPlaybackButton.updateButtonState(playerState, true)
    }

    private fun adjustImage(imageUrl: String) {
        val context = binding.ivItemShowImage.context
        // Screens matching the sw800dp tablet flag use the long-card width, and all others use the
        // medium width.
        val maxByPercentage = if (context.resources.getBoolean(R.bool.is_tablet_sw800dp)) {
            Dimens.ImageWidths.TABLET_LONG_CARD
        } else {
            Dimens.ImageWidths.MEDIUM
        }
        val width = Dimens.getWidthFromPercentage(context, maxByPercentage)
        binding.cvItemShowContainer.layoutParams.width = width
        // Height is 1.45 times the width, so a computed width of 400 gives a height of 580.
        binding.cvItemShowContainer.layoutParams.height = (width * 1.45).toInt()
        binding.ivItemShowImage.loadImageWithGlide(
            url = imageUrl,
            width = maxByPercentage,
            ratio = Dimens.ImageRatios.Ratio2x3
        )
    }
}
