/*
 * Fills a details-page view holder for a music playlist: a fixed header label, the playlist title,
 * artwork and description, a play/pause row, a favourite row and a share label, while the
 * subscribe, reminder and scheduled sections are hidden. bindView does this only for a
 * DetailsViewHolder, and it ends by wiring the row clicks to a ClickListener, so setListener must
 * be called before any row can be tapped. The play/pause row reads its state from the shared media
 * service on each bind, and the favourite row reads the isFavorite field. After a playback change
 * or updateIsFavorite, bindView has to run again for the rows to change.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsViewHolder
import ule.android.cbc.ca.listenandroid.player.manager.MusicPlaybackManager
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD

/**
 * Binder for Details Page to show Playlist.
 */
class PlaylistDetailsBinder(
    private val playlist: LineupPlaylist,
    private var isFavorite: Boolean
    ) : DetailsBaseBinder {
    private val TAG = PlaylistDetailsBinder::class.simpleName
    /**
     * Taken once when the binder is built; the play and pause checks below query it again on every
     * bind.
     */
    private val mediaService = CBCListenApplication.getMediaService()

    /**
     * Stays unset until setListener is called, and every click handler reads it, so a tap before
     * that throws.
     */
    private lateinit var listener: ClickListener

    /**
     * Any other view holder type is left untouched.
     */
    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        if(viewHolder is DetailsViewHolder){
            LOGD(TAG, "bindView")
            displayShowInfo(viewHolder, playlist)
        }
    }

    private fun displayShowInfo(
        viewHolder: DetailsViewHolder,
        playlist: LineupPlaylist) {
        LOGD(TAG, "displayShowInfo")
        setShowTitle(viewHolder.title)
        setSubtitle(viewHolder.programName)
        setImage(viewHolder.programImage)
        setDescription(viewHolder.programDescription)
        setShowPlayPauseRow(
                playlist,
                viewHolder.playPauseContainer,
                viewHolder.playControlImage,
                viewHolder.playControlProgressBar,
                viewHolder.playPauseDividerTop,
                viewHolder.playPauseLabel, viewHolder.playPauseInfo)
        setFavoriteRow(viewHolder.favoriteImage, viewHolder.favoriteLabel)
        setSubscribeRow(viewHolder.subscribeContainer, viewHolder.subscribeDivider)
        setRemindersRow(viewHolder.reminderContainer, viewHolder.reminderDivider)
        setShareRow(viewHolder.shareLabel)
        setScheduledSection(viewHolder.scheduledContainer)
        setClickListeners(viewHolder)
    }

    /**
     * Only stores the value. The icon and label change on the next bindView, but the favourite
     * click handler reads the field at tap time, so it passes the new value at once.
     */
    fun updateIsFavorite(value: Boolean){
        LOGD(TAG, "updateIsFavorite")
        this.isFavorite = value
    }

    private fun setShowTitle(titleView: TextView){
        titleView.text = titleView.context.getString(R.string.cbc_music_label)
    }

    private fun setSubtitle(subtitleView: TextView){
        subtitleView.text = playlist.title
    }

    private fun setImage(imageView: ImageView){
        val artwork = playlist.artwork
        // The artwork is a URL template: the width placeholder gets the value of
        // getWidthFromPercentage(0.75) and the ratio placeholder gets 1x1, so a template of
        // .../${width}/${ratio} with a width of 600 loads .../600/1x1.
        val widthInt = (CBCListenApplication.getWidthFromPercentage(0.75)).toString()
        val url = artwork
                .replace("\${width}", widthInt).replace("\${ratio}", "1x1")
        val imageUrl = Uri.parse(url)

        // Glide is given the show_square_image size for both sides, fits the image centred, shows
        // the default square image while loading and cross-fades in.
        GlideApp.with(imageView.context)
            .load(imageUrl)
            .override(
                CBCListenApplication.getContext().resources.getDimension(R.dimen.show_square_image).toInt(),
                CBCListenApplication.getContext().resources.getDimension(R.dimen.show_square_image).toInt()
            )
            .fitCenter()
            .placeholder(ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.default_image_square))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    private fun setDescription(descriptionView: TextView){
        descriptionView.text = playlist.description
    }

    private fun setShowPlayPauseRow(playlist: LineupPlaylist,
                                    containerView: RelativeLayout,
                                    playControlImage: ImageView,
                                    playControlProgressBar: ProgressBar,
                                    dividerView: View,
                                    labelView: TextView,
                                    infoView: TextView) {
        // Hides the spinner that a play/pause tap shows, so that loading state lasts until this
        // row is bound again.
        playControlProgressBar.visibility = View.GONE
        containerView.visibility = View.VISIBLE
        dividerView.visibility = View.VISIBLE

        // Playing shows the pause icon; both paused and stopped show the play icon.
        playControlImage.setImageResource(
            if (isPlaylistPlaying(playlist.playlistId)) R.drawable.ic_listen_pause_details else R.drawable.ic_listen_play_details)
        // The spoken action is checked in the order playing, paused, anything else, and the word
        // playlist is appended; while playing, it reads the pause action followed by playlist.
        containerView.contentDescription = "${containerView.context.getString(
            when {
                isPlaylistPlaying(playlist.playlistId) -> R.string.cd_action_pause
                isPlaylistPaused(playlist.playlistId) -> R.string.cd_action_resume
                else -> R.string.cd_action_play})} playlist"

        // Same order as the description: playing wins over paused, and anything else, including a
        // playback manager that is not a MusicPlaybackManager, gets the default label.
        labelView.text = labelView.context.getString(when {
            isPlaylistPlaying(playlist.playlistId) -> R.string.music_details_play_label_playing
            isPlaylistPaused(playlist.playlistId) -> R.string.play_label_resume
            else -> R.string.music_details_play_label_default
        })
    }

    private fun setFavoriteRow(imageView: ImageView, labelView: TextView) {
        if (isFavorite) {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_asset_cbc_listen_add_to_favourites_on))
            labelView.text = labelView.context.getString(R.string.is_favourited_label)
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_asset_cbc_listen_add_to_favourites))
            labelView.text = labelView.context.getString(R.string.add_to_favourites_label)
        }

    }

    /**
     * For a playlist, the subscribe and reminder rows are always hidden, container and divider
     * together.
     */
    private fun setSubscribeRow(subscribeContainer: ConstraintLayout, subscribeDivider: View) {
        subscribeContainer.visibility = View.GONE
        subscribeDivider.visibility = View.GONE
    }

    private fun setRemindersRow(reminderContainer: ConstraintLayout, reminderDivider: View){
        reminderContainer.visibility = View.GONE
        reminderDivider.visibility = View.GONE
    }

    private fun setShareRow(labelView: TextView){
        labelView.text = labelView.context.getString(R.string.share_playlist_label)
    }

    private fun setScheduledSection(containerView: ConstraintLayout){
        containerView.visibility = View.GONE
    }

    private fun setClickListeners(viewHolder: DetailsViewHolder){
        // Shows the pause icon and the spinner before the listener runs, so the tap shows feedback
        // before the playback state is known; setShowPlayPauseRow resets both on the next bind.
        viewHolder.playPauseContainer.setOnClickListener {
            //Show load before sending play to update
            viewHolder.playControlImage.setImageResource(R.drawable.ic_listen_pause_details)
            viewHolder.playControlProgressBar.visibility = View.VISIBLE
            listener.onPlaylistPlayPauseClicked(playlist.playlistId)
        }
        viewHolder.favoriteContainer.setOnClickListener {
            // Passes isFavorite as it stands at tap time, which is the state before any toggle.
            listener.onPlaylistFavoriteClicked(playlist.playlistId, isFavorite)
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        viewHolder.favoriteContainer.setOnLongClickListener {
            listener.onPlaylistFavouriteLongPressed()
            true
        }
        viewHolder.shareContainer.setOnClickListener {
            listener.onPlaylistShareClicked(playlist)
        }
    }

    /**
     * Returns false unless the media service's playback manager is a MusicPlaybackManager; only
     * then is the playlist ID passed on as the stream key.
     */
    private fun isPlaylistPlaying(playlistId: String): Boolean{
        var isContentPlaying = false
        val uriStr = playlistId
        if(mediaService.playbackManager is MusicPlaybackManager){
            isContentPlaying = mediaService.isAudioStreamPlaying(uriStr)
        }
        return isContentPlaying
    }

    /**
     * Uses the same guard as isPlaylistPlaying, but asks whether that stream is paused.
     */
    private fun isPlaylistPaused(playlistId: String) : Boolean{
        var isContentPaused = false
        val uriStr = playlistId
        if(mediaService.playbackManager is MusicPlaybackManager) {
            isContentPaused = mediaService.isAudioStreamPaused(uriStr)
        }
        return isContentPaused
    }

    fun setListener(clickListener: ClickListener) {
        this.listener = clickListener
    }
    /**
     * Implemented by the owner of the details page; each callback gets either the playlist ID or
     * the playlist itself.
     */
    interface ClickListener{
        fun onPlaylistPlayPauseClicked(playlistId: String)
        fun onPlaylistFavoriteClicked(playlistId: String, isFavorite: Boolean)
        fun onPlaylistFavouriteLongPressed()
        fun onPlaylistShareClicked(playlist: LineupPlaylist)
    }
}
