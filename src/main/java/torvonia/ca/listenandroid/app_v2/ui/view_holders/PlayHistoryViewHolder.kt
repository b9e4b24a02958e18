/*
 * Binds one play history row whose layout holds three alternative sections, for clips, shows and
 * playlists. bind picks a section from the entry's type. Each private binder shows its own
 * section, hides the other two, fills the fields from the PlayHistory and wires taps to the
 * constructor callbacks, passing the position given to bind. unbind clears the images of all three
 * sections, and the two update methods change button state without rebinding the row.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemPlayHistoryBinding
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.TimeUtil
import torvonia.ca.listenandroid.app_v2.util.isNumeric
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.PlayHistoryType
import torvonia.ca.listenandroid.media.util.PlayerState

/**
 * onClick and onPlayPause receive the position passed to bind along with the entry, onDownload
 * gets only the entry, and onSignIn gets nothing.
 */
class PlayHistoryViewHolder(
    private val binding: ItemPlayHistoryBinding,
    private val onClick: (position: Int, history: PlayHistory) -> Unit,
    private val onPlayPause: (position: Int, history: PlayHistory) -> Unit,
    private val onDownload: (history: PlayHistory) -> Unit,
    private val onSignIn: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private fun bindClip(position: Int, history: PlayHistory) {
        // A holder is reused for rows of any type, so the other two sections must be hidden here;
        // otherwise a row that last showed a show or playlist would display that section alongside
        // the clip.
        binding.playHistoryProgram.root.setIsVisible(false)
        binding.playHistoryPlaylist.root.setIsVisible(false)

        binding.playHistoryClip.root.setIsVisible(true)

        binding.playHistoryClip.tvPaidContentLabel.setIsVisible(history.isSponsored)
        // releaseDate is used only when airDate is null.
        binding.playHistoryClip.tvClipLibraryAirDate.text = TimeUtil.getPrettyDate(history.airDate ?: history.releaseDate)
        binding.playHistoryClip.tvClipLibraryDuration.text = TimeUtil.getPrettySecondsShort(history.duration)
        binding.playHistoryClip.tvClipLibraryDescription.text = history.mediaDisplaySubtitle
        binding.playHistoryClip.tvClipLibraryShowName.text = history.mediaDisplayTitle
        binding.playHistoryClip.ivClipLibraryImage.loadImageWithGlide(history.imageUrl, Dimens.ImageWidths.SMALL, Dimens.ImageRatios.Ratio1x1)

        binding.playHistoryClip.root.setOnClickListener {
            onClick(position, history)
        }

        binding.playHistoryClip.itemClipLibraryPlaybackButton.setMediaId(history.id, history.isExclusiveContent)
        binding.playHistoryClip.itemClipLibraryPlaybackButton.setOnPlayPauseAction {
            onPlayPause(position, history)
        }
        binding.playHistoryClip.itemClipLibraryPlaybackButton.setOnSignInAction {
            onSignIn()
        }

        // The download button is shown only for podcast clips whose id passes isNumeric, so toInt
        // below is reached only for those ids; for example, id "12345" becomes clip id 12345.
        if (history.isPodcast && history.id.isNumeric()) {
            binding.playHistoryClip.itemClipLibraryDownloadButton.setClipId(history.id.toInt(), history.isExclusiveContent)

            binding.playHistoryClip.itemClipLibraryDownloadButton.setOnDownloadAction {
                onDownload(history)
            }
            binding.playHistoryClip.itemClipLibraryDownloadButton.setOnSignInAction {
                onSignIn()
            }
            binding.playHistoryClip.itemClipLibraryDownloadButton.setIsVisible(true)
        } else {
            // The button is hidden in every other case, so a reused row never keeps the download
            // button of an earlier podcast clip.
            binding.playHistoryClip.itemClipLibraryDownloadButton.setIsVisible(false)
        }
    }

    private fun bindShow(position: Int, history: PlayHistory) {
        binding.playHistoryClip.root.setIsVisible(false)
        binding.playHistoryPlaylist.root.setIsVisible(false)

        binding.playHistoryProgram.root.setIsVisible(true)

        binding.playHistoryProgram.tvPaidContentLabel.setIsVisible(history.isSponsored)
        binding.playHistoryProgram.tvItemProgramTitle.text = history.title

        // A blank host hides the host view instead of leaving an empty line.
        if (history.host.isNotBlank()) {
            binding.playHistoryProgram.tvItemProgramHost.setIsVisible(true)
            binding.playHistoryProgram.tvItemProgramHost.text = history.host
        } else {
            binding.playHistoryProgram.tvItemProgramHost.setIsVisible(false)
        }

        binding.playHistoryProgram.ivItemProgramImage.loadImageWithGlide(history.imageUrl, Dimens.ImageWidths.SMALL, Dimens.ImageRatios.Ratio1x1)

        // The time view is hidden for every show entry.
        binding.playHistoryProgram.tvItemProgramTime.setIsVisible(false)

        val context = binding.playHistoryProgram.tvItemProgramType.context
        // The type label depends on isPodcast alone: podcast entries get R.string.podcast, and all
        // others get R.string.radio_one.
        binding.playHistoryProgram.tvItemProgramType.text = if(history.isPodcast) context.getString(R.string.podcast) else context.getString(R.string.radio_one)
        // The divider and the category are toggled together, so the divider never shows without a
        // category beside it.
        if (history.category.isBlank()) {
            binding.playHistoryProgram.tvDivider.setIsVisible(false)
            binding.playHistoryProgram.tvItemProgramCategory.setIsVisible(false)
        } else {
            binding.playHistoryProgram.tvDivider.setIsVisible(true)
            binding.playHistoryProgram.tvItemProgramCategory.setIsVisible(true)
            binding.playHistoryProgram.tvItemProgramCategory.text = history.category
        }

        binding.playHistoryProgram.root.setOnClickListener {
            onClick(position, history)
        }
    }

    private fun bindPlaylist(position: Int, history: PlayHistory) {
        binding.playHistoryClip.root.setIsVisible(false)
        binding.playHistoryProgram.root.setIsVisible(false)

        binding.playHistoryPlaylist.root.setIsVisible(true)

        binding.playHistoryPlaylist.tvItemPlaylistTitle.text = history.mediaDisplayTitle
        binding.playHistoryPlaylist.ivItemPlaylistImage.loadImageWithGlide(history.imageUrl, Dimens.ImageWidths.SMALL, Dimens.ImageRatios.Ratio1x1)

        // A category equal to "Other" is treated like a blank one, and both the divider and the
        // category are hidden.
        if (history.category.isNotBlank() && history.category != "Other") {
            binding.playHistoryPlaylist.tvDivider.setIsVisible(true)
            binding.playHistoryPlaylist.tvItemPlaylistCategory.setIsVisible(true)
            binding.playHistoryPlaylist.tvItemPlaylistCategory.text = history.category
        } else {
            binding.playHistoryPlaylist.tvDivider.setIsVisible(false)
            binding.playHistoryPlaylist.tvItemPlaylistCategory.setIsVisible(false)
        }

        binding.playHistoryPlaylist.root.setOnClickListener {
            onClick(position, history)
        }
        // The playlist button is keyed by parentId rather than the entry's id, and its action
        // forwards to onPlayPause with this row's position.
        binding.playHistoryPlaylist.itemPlaylistPlaybackButton.setButton(history.parentId) {
            onPlayPause(position, history)
        }
    }

    fun bind(position: Int, item: PlayHistory) {
        // An entry whose type is not CLIP, SHOW or PLAYLIST reaches the empty branch, so no
        // section changes and the row keeps whatever the previous bind set.
        when (item.type) {
            PlayHistoryType.CLIP -> bindClip(position, item)
            PlayHistoryType.SHOW -> bindShow(position, item)
            PlayHistoryType.PLAYLIST -> bindPlaylist(position, item)
            else -> { }
        }
    }

    /**
     * Clears the image in all three sections, whichever one is visible, so a reused row does not
     * show an old image before the next one loads.
     */
    fun unbind() {
        binding.playHistoryProgram.ivItemProgramImage.setImageDrawable(null)
        binding.playHistoryClip.ivClipLibraryImage.setImageDrawable(null)
        binding.playHistoryPlaylist.ivItemPlaylistImage.setImageDrawable(null)
    }

    /**
     * Only the clip section has a download button, so only that button is touched.
     */
    fun updateDownloadButton(isDownloaded: Boolean, isPlaying: Boolean) {
        binding.playHistoryClip.itemClipLibraryDownloadButton.updateButtonState(isDownloaded, isPlaying)
    }

    /**
     * Both the clip and the playlist play buttons are updated; bind shows a single section per
     * row, so only one of them is visible.
     */
    fun updatePlayButton(playerState: PlayerState, isPlaying: Boolean){
        binding.playHistoryClip.itemClipLibraryPlaybackButton.updateButtonState(playerState, isPlaying)
        binding.playHistoryPlaylist.itemPlaylistPlaybackButton.updateButtonState(playerState, true)
    }
}
