/*
 * Shows one details row and derives its button states from several id lists and player flags kept
 * alongside the Details. Each update method stores its input and rebinds only when the value
 * actually changed. onBindViewHolder then recomputes the favourite, bookmark, download and
 * reminder flags from those lists. It passes them, with the player state, to DetailsViewHolder,
 * and user actions flow back out through the callbacks handed to that holder.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemDetailsBinding
import torvonia.ca.listenandroid.app_v2.ui.view_holders.DetailsViewHolder
import torvonia.ca.listenandroid.app_v2.util.isNumeric
import torvonia.ca.listenandroid.data.database.entities.Details
import torvonia.ca.listenandroid.data.database.entities.DetailsType
import torvonia.ca.listenandroid.media.util.PlayerState

class DetailsAdapter(
    private val onShowFullDescription: (String) -> Unit,
    private val onPlayPause: (Details) -> Unit,
    private val onFavourite: (Details) -> Unit,
    private val onBookmark: (Details) -> Unit,
    private val onDownload: (Details) -> Unit,
    private val onReminder: (Details) -> Unit,
    private val onSubscribe: (Details) -> Unit,
    private val onShare: (Details) -> Unit,
    private val onSignIn: () -> Unit
) : RecyclerView.Adapter<DetailsViewHolder>() {

    private var favouriteShowsAndPlaylistsIds = listOf<String>()
    private var bookmarksIds = listOf<Int>()
    private var hasPlayableClips = false
    private var remindersIds = listOf<String>()
    private var playerState: PlayerState = PlayerState.Idle(null)
    private var isUserSignedIn = false
    private var respondToParentId = false
    private var downloadedClipsIds = listOf<Int>()
    /**
     * Stays null until loadDetails supplies a value; until then onBindViewHolder leaves the row
     * unbound.
     */
    private var details: Details? = null

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: DetailsViewHolder, position: Int) {
        details?.apply {
            // For live items the lookup key is parentId rather than the item's own id, so
            // favourite, bookmark and download state is matched against the parent.
            val id = if (isLive) parentId else this.id
            val isFavourite = favouriteShowsAndPlaylistsIds.contains(id)
            // isNumeric is checked first, so toInt runs only on numeric ids. For example, "123"
            // matches a bookmark of 123, while a non-numeric id is simply treated as not
            // bookmarked.
            val isBookmarked = id.isNumeric() && bookmarksIds.contains(id.toInt())
            // Only podcast clips can count as downloaded.
            val isDownloaded = isPodcast && type == DetailsType.CLIP && downloadedClipsIds.contains(id.toInt())
            // Reminders apply only to non-podcast shows and are keyed by parentId.
            val hasReminder = type == DetailsType.SHOW && !isPodcast && remindersIds.contains(parentId)

            with(holder) {
                bind(details = this@apply)
                // The play button depends on the player state, on sign-in, and on whether to
                // respond to the parent id; updatePlayButtons sets all three together.
                updatePlayButton(this@apply, playerState, isUserSignedIn, respondToParentId)
                updateFavouriteButton(isFavourite)
                updateBookmarkButton(isBookmarked)
                updateDownloadButton(isDownloaded, isUserSignedIn)
                updateReminderButton(hasReminder)
                updateHasPlayableContent(hasPlayableContent = isPlayable(this@apply))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemDetailsBinding.inflate(inflater, parent, false)
        return DetailsViewHolder(
            binding,
            onShowFullDescription,
            onPlayPause,
            onFavourite,
            onBookmark,
            onDownload,
            onReminder,
            onSubscribe,
            onShare,
            onSignIn
        )
    }

    /**
     * Runs the holder's unbind step before the view goes back for reuse.
     */
    override fun onViewRecycled(holder: DetailsViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    /**
     * Equal details are ignored, so an unchanged value does not trigger a rebind.
     */
    fun loadDetails(details: Details) {
        if (this.details == details) {
            return
        }

        this.details = details
        notifyItemChanged(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshViews() = notifyDataSetChanged()

    @SuppressLint("NotifyDataSetChanged")
    fun updateBookmarks(bookmarksIds: List<Int>) {
        if (this.bookmarksIds == bookmarksIds) {
            return
        }
        this.bookmarksIds = bookmarksIds
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDownloadedClips(downloadedClipsIds: List<Int>) {
        if (this.downloadedClipsIds == downloadedClipsIds) {
            return
        }
        this.downloadedClipsIds = downloadedClipsIds
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateFavourites(favouriteShowsAndPlaylistsIds: List<String>) {
        if (this.favouriteShowsAndPlaylistsIds == favouriteShowsAndPlaylistsIds) {
            return
        }
        this.favouriteShowsAndPlaylistsIds = favouriteShowsAndPlaylistsIds
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateHasPlayableClips(hasPlayableClips: Boolean) {
        if (hasPlayableClips == this.hasPlayableClips) {
            return
        }
        this.hasPlayableClips = hasPlayableClips
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePlayButtons(playerState: PlayerState, isUserSignedIn: Boolean, respondToParentId: Boolean) {
        // The three values are compared together; a change in any one of them stores all three and
        // rebinds.
        if (this.playerState == playerState &&
            this.isUserSignedIn == isUserSignedIn &&
            this.respondToParentId == respondToParentId
        ) {
            return
        }
        this.playerState = playerState
        this.isUserSignedIn = isUserSignedIn
        this.respondToParentId = respondToParentId
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateReminders(remindersIds: List<String>) {
        if (this.remindersIds == remindersIds) {
            return
        }
        this.remindersIds = remindersIds
        notifyDataSetChanged()
    }

    /**
     * Playlists are playable outright. Any other type is playable if it has a non-blank mediaUrl
     * or, failing that, if updateHasPlayableClips last reported true. For example, a clip with no
     * mediaUrl while hasPlayableClips is false returns false.
     */
    private fun isPlayable(details: Details): Boolean {
        if (details.type == DetailsType.PLAYLIST) {
            return true
        }

        if (details.mediaUrl.isNullOrBlank() && !hasPlayableClips) {
            return false
        }

        return true
    }
}
