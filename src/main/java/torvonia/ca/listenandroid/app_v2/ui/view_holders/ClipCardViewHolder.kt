/*
 * Fills a card row with a clip's title, a line holding its date and duration, and a square image,
 * and routes taps to the callbacks given at construction. bind wires the card click and the
 * playback button's play/pause and sign-in actions to the bound position and clip.
 * updatePlayButton later refreshes only that button from player state, and unbind clears the image
 * before the row is reused.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemClipWithImageBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState

class ClipCardViewHolder(
    private val binding: ItemClipWithImageBinding,
    private val onClick: (position: Int, clip: Clip) -> Unit,
    private val onPlayPause: (position: Int, clip: Clip) -> Unit,
    private val onSignIn: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, clip: Clip) {
        binding.tvItemClipDescription.text = clip.title
        // Frequently updated clips, and clips whose airdate is 0L, show releasedAt. For example,
        // airdate 0L with isFrequentlyUpdated false still picks releasedAt. The date fills the
        // first slot of the string and the short duration fills the second.
        binding.tvItemClipDuration.text =
            binding.root.context.getString(
                R.string.item_title_last_when, TimeUtil.getPrettyDate(
                    dateLong = if (clip.isFrequentlyUpdated || clip.airdate == 0L)
                        clip.releasedAt else clip.airdate
                ),
                TimeUtil.getPrettySecondsShort(clip.duration)
            )

        binding.ivItemClipImage.loadImageWithGlide(
            url = clip.imageURL,
            width = Dimens.ImageWidths.SMALL,
            ratio = Dimens.ImageRatios.Ratio1x1
        )

        // Position is captured at bind time, so a row that moves without being rebound reports its
        // old position.
        binding.cvItemClipContainer.setOnClickListener {
            onClick(
                position,
                clip
            )
        }
        binding.itemClipCardPlaybackButton.setMediaId(
            clip.clipID.toString(),
            clip.isExclusiveContent()
        )
        binding.itemClipCardPlaybackButton.setOnPlayPauseAction {
            onPlayPause(position, clip)
        }
        binding.itemClipCardPlaybackButton.setOnSignInAction { onSignIn.invoke() }
    }

    fun updatePlayButton(playerState: PlayerState, isUserSignedIn: Boolean) {
        binding.itemClipCardPlaybackButton.updateButtonState(playerState, isUserSignedIn)
    }

    fun unbind() {
        binding.ivItemClipImage.setImageDrawable(null)
    }
}
