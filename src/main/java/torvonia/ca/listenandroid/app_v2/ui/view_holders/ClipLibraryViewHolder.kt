/*
 * Fills one clip list row from a Clip and forwards taps on the row and its two buttons to
 * callbacks supplied at construction. bind sets labels, artwork, the playback button and, for
 * podcast clips only, the download button, capturing the position and clip for each listener. The
 * adapter calls unbind when the row is recycled. It can call updateDownloadButton and
 * updatePlayButton to refresh button states without rebinding the row.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemClipLibraryBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.media.util.PlayerState

class ClipLibraryViewHolder(
    private val binding: ItemClipLibraryBinding,
    private val onClick: (Int, Clip) -> Unit,
    private val onPlayPause: (Int, Clip) -> Unit,
    private val onDownload: (Clip) -> Unit,
    private val onSignIn: () -> Unit) : RecyclerView.ViewHolder(binding.root){

    fun bind(position: Int, clip: Clip){

        // The paid-content label shows only for sponsored clips, and is hidden otherwise so a
        // recycled row does not keep it.
        binding.tvPaidContentLabel.setIsVisible(clip.isSponsored)

        // The airdate is used only when the clip is not frequently updated and the airdate is
        // non-zero; otherwise releasedAt is shown. For example, airdate 0L falls back to
        // releasedAt.
        binding.tvClipLibraryAirDate.text = TimeUtil.getPrettyDate(if (!clip.isFrequentlyUpdated && clip.airdate != 0L) clip.airdate else clip.releasedAt)
        binding.tvClipLibraryDuration.text = TimeUtil.getPrettySecondsShort(clip.duration)
        binding.tvClipLibraryDescription.text = clip.title
        // The host is added through the show_with_host format string only when hostName has
        // non-blank text; otherwise the bare show name is shown.
        binding.tvClipLibraryShowName.text = if (clip.hostName.isNotBlank())
            binding.tvClipLibraryShowName.context.getString(R.string.show_with_host, clip.showName, clip.hostName) else clip.showName

        binding.ivClipLibraryImage.loadImageWithGlide(
            clip.imageURL, Dimens.ImageWidths.SMALL, Dimens.ImageRatios.Ratio1x1)

        binding.cvClipLibraryContainer.setOnClickListener {
            onClick.invoke(position, clip)
        }

        binding.itemClipLibraryPlaybackButton.setMediaId(clip.clipID.toString(), clip.isExclusiveContent())
        binding.itemClipLibraryPlaybackButton.setOnPlayPauseAction {
            onPlayPause.invoke(position, clip)
        }

        binding.itemClipLibraryPlaybackButton.setOnSignInAction {
            onSignIn.invoke()
        }

        // The download button is wired and shown only for podcast clips. Other clips hide it, so a
        // recycled row never shows it for them.
        if (clip.isPodcast){
            binding.itemClipLibraryDownloadButton.setClipId(clip.clipID, clip.isExclusiveContent())
            binding.itemClipLibraryDownloadButton.setOnDownloadAction {
                onDownload.invoke(clip)
            }
            binding.itemClipLibraryDownloadButton.setOnSignInAction {
                onSignIn.invoke()
            }
            binding.itemClipLibraryDownloadButton.setIsVisible(true)
        }
        else{
            binding.itemClipLibraryDownloadButton.setIsVisible(false)
        }
    }

    fun unbind() {
        // Clearing the drawable stops a recycled row from briefly showing the previous clip's
        // artwork before the next Glide load finishes.
        binding.ivClipLibraryImage.setImageDrawable(null)
    }

    fun updateDownloadButton(downloaded: Boolean, enabled: Boolean) {
        binding.itemClipLibraryDownloadButton.updateButtonState(downloaded, enabled)
    }

    fun updatePlayButton(playerState: PlayerState, enabled: Boolean) {
        binding.itemClipLibraryPlaybackButton.updateButtonState(playerState, enabled)
    }
}
