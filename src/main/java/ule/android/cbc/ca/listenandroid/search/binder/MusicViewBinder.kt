/*
 * Binds music playlist search results, one playlist per row, from a fixed list. In preview mode
 * only the first previewSize items can be bound. Each row shows the title, the artwork, and a play
 * or pause control chosen by whether the media service reports that playlist's stream as playing.
 * Row and control taps go to the MusicPlaylistListener with a position string for analytics. That
 * listener is lateinit, so setMusicListener must be called before any tap. Whether music is
 * allowed is read once at construction, so later changes do not reach an existing binder.
 */
package ule.android.cbc.ca.listenandroid.search.binder

import android.view.View
import com.bumptech.glide.Glide
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.music.utils.MusicPlaylistListener
import ule.android.cbc.ca.listenandroid.search.viewholder.GlobalSearchItemViewHolder
import ule.android.cbc.ca.listenandroid.search.viewholder.GlobalSearchViewHolder
import ule.android.cbc.ca.listenandroid.utils.LocationProvider
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

class MusicViewBinder(private val musicList: List<LineupPlaylist>) : GlobalSearchViewBinder {
    private var previewMode = true
    private lateinit var mMusicListener: MusicPlaylistListener
    /**
     * Read once here. Because the value is cast to Boolean, a null value throws when the binder is
     * constructed.
     */
    private val mInCanada = LocationProvider.isMusicContentAllowed.value as Boolean
    /**
     * The analytics prefix followed by the {pos} token, which each tap replaces with the row
     * position. For example, position 2 gives the prefix followed by 2.
     */
    private var featurePosition = AnalyticsValues.FeaturedPositionItem.MUSIC_PLAYLIST_SEARCH_N.value + "{pos}"

    fun setMusicListener(listener: MusicPlaylistListener) {
        this.mMusicListener = listener
    }

    override fun onBind(view: GlobalSearchViewHolder, position: Int) {
        view as GlobalSearchItemViewHolder
        if (musicList.isNotEmpty()) {
            // With 5 playlists and previewSize 3 in preview mode, only positions 0 to 2 bind. With
            // 2 playlists, both bind. Outside preview mode, the whole list binds.
            val previewList = if (previewMode) {
                if (musicList.size < GlobalSearchViewBinder.previewSize) {
                    musicList
                } else {
                    musicList.subList(0, GlobalSearchViewBinder.previewSize)
                }
            } else {
                musicList
            }
            // A position past the visible list leaves the holder unchanged.
            if (position < previewList.size) {
                val item = previewList[position]
                // A snapshot taken at bind time. The click handler below uses it, so the loading
                // indicator appears only if the stream was not playing when the row was bound.
                val isPlaying = CBCListenApplication.getMediaService().isAudioStreamPlaying(item.playlistId)
                view.itemTitle.text = item.title
                view.itemSubtitle.text = ""
                view.playControl.visibility = View.VISIBLE
                view.playControl.setImageResource(if (!isPlaying) R.drawable.ic_listen_play_card else R.drawable.ic_listen_pause_card)
                view.playControlWord.setText(if (!isPlaying) R.string.cd_action_play else R.string.cd_action_pause)
                view.playControlWord.visibility = View.VISIBLE
                view.playControl.contentDescription = view.itemView.context.getString(if (isPlaying) R.string.cd_action_pause else R.string.cd_action_play)
                view.streamLoad.visibility = View.GONE
                view.itemView.setOnClickListener {
                    mMusicListener.onPlaylistItemClicked(item.playlistId, featurePosition.replace("{pos}", position.toString(), false))
                }
                val imageUrl = item.artwork
                populateImage(imageUrl, view.itemImage, Glide.with(view.itemView.context))
                view.playControl.setOnClickListener {
                    if (!isPlaying) {
                        view.streamLoad.visibility = View.VISIBLE
                    }
                    mMusicListener.onPlaylistPlayPause(item.playlistId, featurePosition.replace("{pos}", position.toString(), false))
                }
                // Without network or outside the allowed region only a playing stream can be controlled (to pause it)
                if (NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext()) && mInCanada) {
                    view.playControl.imageAlpha = 255
                    view.playControl.isEnabled = true
                } else {
                    // A stopped stream is dimmed and disabled, while a playing one stays opaque
                    // and enabled so it can still be paused.
                    view.playControl.imageAlpha = if (!isPlaying) 85 else 255
                    view.playControl.isEnabled = if (!isPlaying) false else true
                }
                // The label fades with the icon. For example, alpha 85 gives 85/255, about 0.33,
                // and 255 gives 1.
                view.playControlWord.alpha = view.playControl.imageAlpha / 255f
            }
        }
    }

    override val count: Int
        get() = musicList.size

    override val previewCount: Int
        get() = if (musicList.size < GlobalSearchViewBinder.previewSize) {
            musicList.size
        } else {
            GlobalSearchViewBinder.previewSize
        }

    /**
     * Toggles the mode rather than setting it, so each call flips between the preview and the full
     * list.
     */
    override fun setPreviewMode() {
        previewMode = !previewMode
    }

    override fun getPreviewMode(): Boolean {
        return previewMode
    }
}
