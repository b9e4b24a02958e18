/*
 * Fills a compact clip row with title, duration and date, and wires its playback button. For
 * podcasts only, it also wires the download button. bind attaches all callbacks with the position
 * and clip of that bind. updatePlayButton and updateDownloadButton let the adapter refresh button
 * state on its own, without a full rebind.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemClipBinding
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState

class ClipViewHolder(
    private val binding: ItemClipBinding,
    private val onClick: (position: Int, clip: Clip) -> Unit,
    private val onPlayPause: (position: Int, clip: Clip) -> Unit,
    private val onSignIn: () -> Unit,
    private val onDownload: (clip: Clip) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(position: Int, clip: Clip) {
        binding.tvClipSmallTitle.text = clip.title
        binding.tvClipSmallDuration.text = TimeUtil.getPrettySecondsShort(clip.duration)
        // Only isFrequentlyUpdated picks releasedAt here, so an airdate of 0L is passed to
        // getPrettyDate as is.
        binding.tvClipSmallAirDate.text = TimeUtil.getPrettyDate(
            dateLong = if (clip.isFrequentlyUpdated) clip.releasedAt else clip.airdate
        )
        binding.clClipSmallContainer.setOnClickListener {
            onClick(
                position,
                clip
            )
        }
        binding.itemClipPlaybackButton.setMediaId(
            clip.clipID.toString(),
            isExclusiveContent = clip.isExclusiveContent()
        )
        binding.itemClipPlaybackButton.setOnPlayPauseAction { onPlayPause(position, clip) }
        binding.itemClipPlaybackButton.setOnSignInAction { onSignIn.invoke() }
        // Non-podcast clips hide the download button. The else branch matters because a recycled
        // row may still show the button from an earlier podcast clip.
        if (clip.isPodcast) {
            binding.itemClipDownloadButton.setClipId(
                clipId = clip.clipID,
                isExclusiveContent = clip.isExclusiveContent()
            )
            binding.itemClipDownloadButton.setOnDownloadAction { onDownload(clip) }
            binding.itemClipDownloadButton.setOnSignInAction { onSignIn.invoke() }
            binding.itemClipDownloadButton.setIsVisible(true)
        } else {
            binding.itemClipDownloadButton.setIsVisible(false)
        }
    }

    fun updatePlayButton(playerState: PlayerState, isUserSignedIn: Boolean) {
        binding.itemClipPlaybackButton.updateButtonState(playerState, isUserSignedIn)
    }

    /**
     * Takes the downloaded flag and sign-in state from the caller. On non-podcast rows the button
     * is hidden, so the update is not visible.
     */
    fun updateDownloadButton(isDownloaded: Boolean, isUserSignedIn: Boolean) {
        binding.itemClipDownloadButton.updateButtonState(isDownloaded, isUserSignedIn)
    }
}
