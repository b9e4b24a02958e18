package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.RelatedContentBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.RelatedItemViewHolder
import ule.android.cbc.ca.listenandroid.player.manager.MusicPlaybackManager
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

/**
 * Fills only a RelatedItemViewHolder with a related music playlist: its artwork, title and a
 * play/pause control that shows whether the playlist is the one playing.
 */
class RelatedPlaylistBinder(
    private val playlist: LineupPlaylist,
    private val playlistIndex: Int
) : RelatedContentBaseBinder {

    interface ClickListener {
        fun onRelatedPlaylistPlayPause(playlistId: String, featurePosition: String)
        fun onRelatedPlaylistClicked(playlistId: String, featurePosition: String)
    }

    /**
     * Must be set through setListener before the card is tapped, or the lateinit access throws.
     */
    private lateinit var listener: ClickListener

    /**
     * The playlist's position among the fetched playlists is appended, so the third one reports
     * the prefix followed by 2.
     */
    private val featurePosition: String
        get() = AnalyticsValues.FeaturedPositionItem.RELATED_PLAYLIST_N.value + playlistIndex

    override fun bindView(viewHolder: RelatedContentBaseViewHolder) {
        if (viewHolder is RelatedItemViewHolder) {
            viewHolder.title.text = playlist.title
            viewHolder.category.text = viewHolder.category.context.getString(R.string.cbc_music_label)
            viewHolder.musicProgressBar.visibility = View.GONE

            setImage(viewHolder.image)

            val playing = isPlaylistPlaying()
            viewHolder.playControlImage.visibility = View.VISIBLE
            viewHolder.playControlImage.setImageResource(
                if (playing) R.drawable.ic_listen_pause_card else R.drawable.ic_listen_play_card)
            viewHolder.playControlImage.contentDescription = viewHolder.playControlImage.context.getString(
                if (playing) R.string.cd_action_pause else R.string.cd_action_play)

            // The icon flips from the state read at bind time and the spinner shows while a start
            // is pending; the next rebind shows the player's real state.
            viewHolder.playControlImage.setOnClickListener {
                viewHolder.playControlImage.setImageResource(
                    if (!playing) R.drawable.ic_listen_pause_card else R.drawable.ic_listen_play_card)
                viewHolder.musicProgressBar.visibility = if (playing) View.GONE else View.VISIBLE
                listener.onRelatedPlaylistPlayPause(playlist.playlistId, featurePosition)
            }

            viewHolder.cardContainer.setOnClickListener {
                listener.onRelatedPlaylistClicked(playlist.playlistId, featurePosition)
            }
        }
    }

    /**
     * Only a MusicPlaybackManager is asked; with any other manager, or no service, the card shows
     * play.
     */
    private fun isPlaylistPlaying(): Boolean {
        val mediaService = CBCListenApplication.getMediaService() ?: return false
        return mediaService.playbackManager is MusicPlaybackManager &&
                mediaService.isAudioStreamPlaying(playlist.playlistId)
    }

    private fun setImage(image: ImageView) {
        val size = CBCListenApplication.getContext().resources.getDimension(R.dimen.podcast_card_image).toInt()
        GlideApp.with(image.context)
            .load(getImageUri())
            .override(size, size)
            .placeholder(ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.default_image_square))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(image)
    }

    /**
     * The artwork is a template: ${width} becomes a quarter of the screen width and ${ratio}
     * becomes 1x1.
     */
    private fun getImageUri(): Uri {
        return Uri.parse(playlist.artwork
            .replace("\${width}", CBCListenApplication.getWidthFromPercentage(0.25).toString())
            .replace("\${ratio}", "1x1"))
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }
}
