/*
 * Renders one favourites row for a playlist, show, podcast or live station by toggling between two
 * included sub-layouts, a playlist layout and a program layout. bind picks the sub-layout from the
 * item's subtype and fills it. It then attaches the click listener to whichever root it made
 * visible, passing the position captured at bind time. Each branch sets every view it touches to
 * visible or hidden, because recycled rows keep the previous item's state. Play-state updates
 * reach only the playlist button.
 */
package torvonia.ca.listenandroid.app_v2.ui.view_holders

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemFavouriteBinding
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePlaylistItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouritePodcastItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteShowItem
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteStationItem
import torvonia.ca.listenandroid.app_v2.util.Dimens
import torvonia.ca.listenandroid.app_v2.util.loadImageWithGlide
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.data.database.entities.LiveProgram
import torvonia.ca.listenandroid.data.database.entities.Playlist
import torvonia.ca.listenandroid.data.database.entities.Show
import torvonia.ca.listenandroid.media.util.PlayerState

class FavouriteViewHolder(
    private val binding: ItemFavouriteBinding,
    private val onClick: (Int, FavouriteItem) -> Unit,
    private val onPlayPausePlaylist: (Int, Playlist) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Hides the program layout and shows the playlist layout. The divider and category appear only
     * when the genre name is non-blank and not exactly "Other". For example, "Jazz" is shown,
     * while "" or "Other" hides both views.
     */
    private fun bindPlaylist(playlist: Playlist, position: Int){
        binding.favouriteProgram.root.setIsVisible(false)
        binding.favouritePlaylist.root.setIsVisible(true)

        binding.favouritePlaylist.tvItemPlaylistTitle.text = playlist.title
        binding.favouritePlaylist.ivItemPlaylistImage.loadImageWithGlide(
            playlist.imageURL, Dimens.ImageWidths.SMALL, Dimens.ImageRatios.Ratio1x1)

        if(playlist.genreName.isNotBlank() && playlist.genreName != "Other"){
            binding.favouritePlaylist.tvDivider.setIsVisible(true)
            binding.favouritePlaylist.tvItemPlaylistCategory.setIsVisible(true)
            binding.favouritePlaylist.tvItemPlaylistCategory.text = playlist.genreName
        }
        else {
            binding.favouritePlaylist.tvDivider.setIsVisible(false)
            binding.favouritePlaylist.tvItemPlaylistCategory.setIsVisible(false)
        }

        // The button is keyed by the playlist id, and its play/pause callback reports the position
        // and playlist captured here.
        binding.favouritePlaylist.itemPlaylistPlaybackButton.setButton(playlist.id){
            onPlayPausePlaylist.invoke(position, playlist)
        }
    }

    /**
     * Both show items and podcast items route here. The host row is hidden when hosts is blank.
     * The type label reads podcast when originalPodcast is true and radio_one otherwise.
     */
    private fun bindShow(show: Show){
        val context = binding.favouriteProgram.tvItemProgramTime.context

        binding.favouritePlaylist.root.setIsVisible(false)
        binding.favouriteProgram.root.setIsVisible(true)

        binding.favouriteProgram.tvPaidContentLabel.setIsVisible(show.isSponsored)

        // Title
        binding.favouriteProgram.tvItemProgramTitle.text = show.title

        // Host
        if (show.hosts.isNotBlank()) {
            binding.favouriteProgram.tvItemProgramHost.setIsVisible(true)
            binding.favouriteProgram.tvItemProgramHost.text = show.hosts
        } else {
            binding.favouriteProgram.tvItemProgramHost.setIsVisible(false)
        }

        // Time
        binding.favouriteProgram.tvItemProgramTime.setIsVisible(false)

        // Type
        binding.favouriteProgram.tvItemProgramType.text = if (show.originalPodcast) {
            context.getString(R.string.podcast)
        } else {
            context.getString(R.string.radio_one)
        }

        // Category
        if (show.itunesCategoryDescription.isBlank()) {
            binding.favouriteProgram.tvDivider.setIsVisible(false)
            binding.favouriteProgram.tvItemProgramCategory.setIsVisible(false)
        } else {
            binding.favouriteProgram.tvDivider.setIsVisible(true)
            binding.favouriteProgram.tvItemProgramCategory.setIsVisible(true)
            binding.favouriteProgram.tvItemProgramCategory.text = show.itunesCategoryDescription
        }

        // Image
        binding.favouriteProgram.ivItemProgramImage.loadImageWithGlide(
                show.image, Dimens.ImageWidths.SMALL, Dimens.ImageRatios.Ratio1x1
        )
    }

    /**
     * Takes the title from the stream and the host from the current program, and always shows the
     * host row even when the name is empty. The sponsored label and the category are always hidden
     * for stations.
     */
    private fun bindStation(program: LiveProgram){
        val context = binding.favouriteProgram.tvItemProgramTime.context

        binding.favouritePlaylist.root.setIsVisible(false)
        binding.favouriteProgram.root.setIsVisible(true)

        binding.favouriteProgram.tvPaidContentLabel.setIsVisible(false)

        // Time
        binding.favouriteProgram.tvItemProgramTime.setIsVisible(false)

        // Title
        binding.favouriteProgram.tvItemProgramTitle.text = program.streamNetwork.stream.title

        // Host
        binding.favouriteProgram.tvItemProgramHost.text = program.program.hostName
        binding.favouriteProgram.tvItemProgramHost.setIsVisible(true)

        // Type
        binding.favouriteProgram.tvItemProgramType.text = context.getString(R.string.radio_station)

        // Category
        binding.favouriteProgram.tvDivider.setIsVisible(false)
        binding.favouriteProgram.tvItemProgramCategory.setIsVisible(false)

        // Image
        binding.favouriteProgram.ivItemProgramImage.loadImageWithGlide(
                program.show.image, Dimens.ImageWidths.SMALL, Dimens.ImageRatios.Ratio1x1
        )
    }

    /**
     * An item of any other subtype returns before a click listener is set, so the views and
     * listener left by the previous bind remain.
     */
    fun bind(position: Int,item: FavouriteItem) {
        when(item){
            is FavouriteShowItem -> {
                bindShow(item.show)
            }
            is FavouritePodcastItem -> {
                bindShow(item.show)
            }
            is FavouritePlaylistItem -> {
                bindPlaylist(item.playlist, position)
            }
            is FavouriteStationItem -> {
                bindStation(item.liveProgram)
            }
            else -> return
        }
        // The listener goes on the root that the branch above made visible: the playlist root for
        // playlists and the program root for the other three subtypes.
        if (item is FavouritePlaylistItem) {
            binding.favouritePlaylist.root.setOnClickListener {
                onClick.invoke(position, item)
            }
        } else {
            binding.favouriteProgram.root.setOnClickListener {
                onClick.invoke(position, item)
            }
        }

    }

    /**
     * Both images are cleared because the holder may have shown either sub-layout during its last
     * bind.
     */
    fun unbind() {
        binding.favouriteProgram.ivItemProgramImage.setImageDrawable(null)
        binding.favouritePlaylist.ivItemPlaylistImage.setImageDrawable(null)
    }

    fun updatePlayButton(playerState: PlayerState) {
        // Only the playlist button is updated, and it is always enabled. On program rows it sits
        // inside the hidden playlist layout, so the call has no visible effect there.
        binding.favouritePlaylist.itemPlaylistPlaybackButton.updateButtonState(playerState,true)
    }
}
