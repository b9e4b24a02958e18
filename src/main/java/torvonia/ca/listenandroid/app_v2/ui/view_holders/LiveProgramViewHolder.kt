/*
 * Binds a LiveProgram into the compact show card, filling in region, title, optional host and 2:3
 * artwork, and forwards card taps and play/pause to the constructor callbacks. The card size comes
 * from the screen width, with a different width fraction on tablets. updatePlayButton and unbind
 * act only on views that bind set up, without touching the data.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemShowBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageRatios.Ratio2x3
import torvonia.ca.listenandroid.app_v2.util.Dimens.ImageWidths
import torvonia.ca.listenandroid.app_v2.util.Dimens.getWidthFromPercentage
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.media.util.PlayerState

class LiveProgramViewHolder(
    private val binding: ItemShowBinding,
    private val onClick: (position: Int, item: LiveProgram) -> Unit,
    private val onPlayPause: (position: Int, item: LiveProgram) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private fun adjustImage(imageUrl: String) {
        val context = binding.ivItemShowImage.context

        // Tablets use TABLET_LONG_CARD and other devices use MEDIUM; the same fraction feeds both
        // the pixel width and the image request.
        val widthFraction =
            if (context.resources.getBoolean(R.bool.is_tablet)) ImageWidths.TABLET_LONG_CARD
            else ImageWidths.MEDIUM

        val targetWidth = getWidthFromPercentage(context, widthFraction)

        binding.cvItemShowContainer.layoutParams.width = targetWidth
        // Height is 1.45 times the width, truncated: a 300 px width gives 435 px, and 301 px gives
        // 436 px.
        binding.cvItemShowContainer.layoutParams.height = (targetWidth * 1.45).toInt()

        binding.ivItemShowImage.loadImageWithGlide(
            url = imageUrl,
            width = widthFraction,
            ratio = Ratio2x3,
        )
    }

    fun bind(position: Int, liveProgram: LiveProgram) {
        binding.let {

            // Region
            it.tvItemShowLocation.text = liveProgram.streamNetwork.stream.title

            // Title
            it.tvItemShowTitle.text = liveProgram.program.displayTitle

            // Host
            if (liveProgram.program.hostName.isBlank()) {
                // INVISIBLE keeps the host line's space, so cards with and without a host keep the
                // same layout.
                it.tvItemShowHost.visibility = View.INVISIBLE
            } else {
                // Resetting to VISIBLE is needed because a recycled holder may still be hidden
                // from an earlier program with a blank host.
                it.tvItemShowHost.visibility = View.VISIBLE
                it.tvItemShowHost.text = liveProgram.program.hostName
            }

            // Image
            adjustImage(liveProgram.program.programImage)

            // Playback button
            it.itemShowPlaybackButton.setButton(
                mediaId = liveProgram.streamNetwork.stream.newId.toString(),
                onPlayPauseAction = {
                    onPlayPause(position, liveProgram)
                }
            )

            // Card click
            it.cvItemShowContainer.setOnClickListener {
                // Reports the position given to bind, captured when the listener was set.
                onClick(position, liveProgram)
            }
        }
    }

    /**
     * Clears the loaded images.
     */
    fun unbind() {
        binding.ivItemShowImage.setImageDrawable(null)
        binding.ivItemShowImageBlur.setImageDrawable(null)
    }

    /**
     * Updates the playback button.
     */
    fun updatePlayButton(playerState: PlayerState) {
        binding.itemShowPlaybackButton.updateButtonState(
            playerState = playerState
        )
    }
}
