package ule.android.cbc.ca.listenandroid.personalization.favorites.binders

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouritePlaylist
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteShow
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteStation
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouriteTypes
import ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders.FavouriteItemViewHolder
import ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders.FavouritesBaseViewHolder
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues.FeaturedPositionItem.FAVOURITES_N

@Suppress("SpellCheckingInspection")
class FavouriteItemBinder
constructor(private val favouriteType: FavouriteTypes,
                     private val liveAndProgramInfo: LiveAndProgramInformation?,
                     private val show: Show?,
                     private val lineupPlaylist: LineupPlaylist?,
                     private var position: Int,
                     private val isLive: Boolean,
                     private val isPodcast: Boolean) : FavouritesBaseBinder {

    // setListener must run before any click, because every click handler reads this property and
    // it has no default value.
    private lateinit var listener: ClickListener

    interface ClickListener {

        /**
         * Triggers a playback state for a live/program playback or a concept/property playback.
         * @param liveStream A [LiveAndProgramInformation] object.
         * @param show A [Show] object.
         * @param isLive Checks whether it is a live, or otherwise an on-demand playback.
         * @param isPodcast Checks whether it is a podcast, ( the isLive flag must be set to false
         * for this to take effect )
         * @param featurePosition Used for Analytics purposes.
         */
        fun onShowPlayControlClicked(liveStream: LiveAndProgramInformation?,
                                     show: Show?,
                                     isLive: Boolean,
                                     isPodcast: Boolean,
                                     featurePosition: String)

        /**
         * Triggers a playback state for a playlist.
         * @param playlistId A [String] Id
         * @param featurePosition Used for Analytics purposes.
         */
        fun onPlaylistPlayControlClicked(playlistId: String, featurePosition: String)

        /**
         * Redirect user to Program Details for a given [Show].
         * @param showId A [String] Program Id
         * @param networkId A [String] Network Id
         * @param featurePosition Used for Analytics purposes.
         * @param isPodcast A boolean for whether it is a podcast or not
         */
        fun onFavouriteShowClicked(showId: String, networkId: String, featurePosition: String, isPodcast: Boolean)

        /**
         * Redirect user to Program Details for a given Playlist.
         * @param playlistId A [String] Playlist Id.
         * @param featurePosition Used for Analytics purposes.
         */
        fun onFavouritePlaylistClicked(playlistId: String, featurePosition: String)
    }

    /**
     * Main method called when a View Holder is generated and built from Recycler View Adapter.
     * @param viewHolder A [FavouritesBaseViewHolder]
     */
    override fun onBindView(viewHolder: FavouritesBaseViewHolder) {
        LOGD(TAG, "bindView")
        // Holders of other kinds are skipped. SHOW and PODCAST share one layout path, and any
        // other favourite type binds nothing.
        if (viewHolder is FavouriteItemViewHolder) {
            when(favouriteType) {
                FavouriteTypes.STATION -> displayStationItem(viewHolder)
                FavouriteTypes.SHOW -> displayShowItem(viewHolder)
                FavouriteTypes.PODCAST -> displayShowItem(viewHolder)
                FavouriteTypes.PLAYLIST ->displayPlaylistItem(viewHolder)
                else -> {}
            }
        }
    }

    /**
     * Built the view with [Live] information.
     * @param holder A [FavouriteItemViewHolder] object.
     */
    private fun displayStationItem(holder : FavouriteItemViewHolder) {
        val liveInfo = liveAndProgramInfo
        // Both programInformation and live are required. If either is missing, the row is logged
        // as an error and left with its recycled contents.
        if (liveInfo?.programInformation != null && liveInfo.live != null) {
            LOGD(TAG, "displayStationItem")
            val context = holder.itemTitle.context
            val programInformation = liveInfo.programInformation!!
            // Playback state is captured once, at bind time. The click handlers below use this
            // snapshot until the row is bound again.
            val isShowPlaying = isShowPlaying(programInformation.showId)

            // Image
            setImage(holder.itemImage, programInformation.programImage)

            val live = liveInfo.live!!
            val streamTitle = live.liveStream.title

            // Title
            setPlayStopButton(holder, isShowPlaying, streamTitle)
            holder.itemTitle.text = streamTitle

            // Sub Title
            val displayTitle = programInformation.displayTitle
            val hostName = programInformation.hostName
            // With no host name, only the display title is shown. Otherwise both are formatted
            // into program_name_with_host.
            val isHostInfoMissing = hostName.isEmpty()
            if (isHostInfoMissing) {
                holder.itemSubtitle.text = displayTitle
            } else {
                holder.itemSubtitle.text = context.getString(R.string.program_name_with_host, displayTitle, hostName)
            }
            holder.itemSubtitle.visibility = View.VISIBLE

            // Count Display
            val networkId = live.networkInfo.networkId
            // Only the exact network id "1" gets cd_radio_one_label. Every other id, including an
            // empty one, gets cbc_music_label.
            if (networkId == "1") {
                holder.countDisplay.text = context.getString(R.string.cd_radio_one_label)
            } else {
                holder.countDisplay.text = context.getString(R.string.cbc_music_label)
            }
            holder.countDisplay.visibility = View.VISIBLE

            // On Click Listeners
            holder.playControl.setOnClickListener {
                // The loading indicator is shown only when starting playback, not when stopping.
                // setPlayStopButton hides it again on the next bind.
                if (!isShowPlaying) {
                    holder.streamLoad.visibility = View.VISIBLE
                }
                listener.onShowPlayControlClicked(liveAndProgramInfo, null, isLive, isPodcast, getFeaturedPosition())
            }

            holder.itemView.setOnClickListener {
                // Station rows always report isPodcast as false, whatever this binder was
                // constructed with.
                listener.onFavouriteShowClicked(programInformation.showId, live.networkInfo.networkId,
                     getFeaturedPosition(), false)
            }
        } else {
            LOGE(TAG, "displayStationItem Error. Missing Object")
        }
    }

    /**
     * Built the view with [Show] information.
     * @param holder A [FavouriteItemViewHolder] object.
     */
    private fun displayShowItem(holder : FavouriteItemViewHolder) {
        val mShow = show
        if (mShow != null) {
            LOGD(TAG, "displayShowItem")
            val context = holder.itemTitle.context
            val isShowPlaying = isShowPlaying(mShow.programId)

            // Image.
            setImage(holder.itemImage, mShow.imageUrl)

            // Title
            setPlayStopButton(holder, isShowPlaying, mShow.title)
            holder.itemTitle.text = mShow.title

            // Sub Title
            holder.itemSubtitle.text = mShow.hosts
            holder.itemSubtitle.visibility = View.VISIBLE

            var display = ""
            // A live, non-original-podcast show shows only the on-air label. The count logic below
            // is skipped entirely.
            if (isLive && !mShow.originalPodcast) {
                display = context.resources.getString(R.string.on_air_label)
                holder.countDisplay.text = display
                holder.countDisplay.visibility = View.VISIBLE

            } else {
                // Count Display
                if (mShow.originalPodcast) {
                    val episodeCount = mShow.clipCount
                    display = context.resources.getQuantityString(R.plurals.program_details_episode_count, episodeCount, episodeCount)
                } else if (mShow.episodeCount > 0) {
                    val episodeCount = mShow.episodeCount
                    display = context.resources.getQuantityString(R.plurals.program_details_episode_count, episodeCount, episodeCount)
                } else if (mShow.segmentCount > 0) {
                    val segmentCount = mShow.segmentCount
                    display = context.resources.getQuantityString(R.plurals.program_details_segment_count, segmentCount, segmentCount)
                }

                // When there is nothing to count, a non-live row hides both the play control and
                // the count, so the row can only open details.
                if (display.isEmpty()) {
                    if (!isLive) {
                        holder.playControl.visibility = View.GONE
                        holder.countDisplay.visibility = View.GONE
                    } else {
                        holder.playControl.visibility = View.VISIBLE
                        holder.countDisplay.visibility = View.VISIBLE
                    }
                    holder.playControlWord.visibility = holder.playControl.visibility

                } else {
                    holder.countDisplay.visibility = View.VISIBLE
                    holder.countDisplay.text = display
                }
            }

            // On Click Listeners
            holder.playControl.setOnClickListener {
                if (!isShowPlaying) {
                    holder.streamLoad.visibility = View.VISIBLE
                }
                // liveAndProgramInfo is passed even for shows, and may be null here. Per the
                // listener contract, isPodcast only matters when isLive is false.
                listener.onShowPlayControlClicked(liveAndProgramInfo, mShow, isLive, isPodcast, getFeaturedPosition())
            }

            holder.itemView.setOnClickListener {
                // The podcast flag sent to details comes from originalPodcast, not from the
                // isPodcast constructor argument.
                listener.onFavouriteShowClicked(mShow.programId, mShow.networkId, getFeaturedPosition(),
                    mShow.originalPodcast)
            }
        } else {
            LOGE(TAG, "displayShowItem Error. Missing Object")
        }
    }

    /**
     * Built the view with [Playlist] information.
     * @param holder A [FavouriteItemViewHolder] object.
     */
    private fun displayPlaylistItem(holder : FavouriteItemViewHolder) {
        val lineupPlaylist = lineupPlaylist
        if (lineupPlaylist != null) {
            LOGD(TAG, "displayPlaylistItem")
            val playlistId = lineupPlaylist.playlistId
            val isPlaylistPlaying = isPlaylistPlaying(playlistId)

            // Image
            setImage(holder.itemImage, lineupPlaylist.artwork)

            // Action
            setPlayStopButton(holder, isPlaylistPlaying, lineupPlaylist.title)
            // Playlists never show a count or a subtitle, so both are hidden. This also clears
            // anything a recycled show or station row left behind.
            holder.countDisplay.visibility = View.GONE

            // Title
            holder.itemTitle.text = lineupPlaylist.title
            holder.itemSubtitle.visibility = View.GONE

            // Click
            holder.playControl.setOnClickListener {
                if (!isPlaylistPlaying) {
                    holder.streamLoad.visibility = View.VISIBLE
                }
                listener.onPlaylistPlayControlClicked(playlistId, getFeaturedPosition())
            }

            holder.itemView.setOnClickListener {
                listener.onFavouritePlaylistClicked(playlistId, getFeaturedPosition())
            }
        } else {
            LOGE(TAG, "displayPlaylistItem Error. Missing Object")
        }
    }

    /**
     * Loads the image source using Glide.
     * @param imageView An [ImageView] object.
     * @param url The [Uri] source.
     */
    private fun setImage(imageView : ImageView, url : String) {
        val context = imageView.context
        // Fills the ${width} and ${ratio} placeholders, matching them without regard to case. The
        // ratio is always 1x1 to suit the square centre crop. A URL without the placeholders is
        // used unchanged.
        val imgWidth = (CBCListenApplication.getWidthFromPercentage(0.25)).toString()
        val dimOne = "1x1"
        val finalUrl = url.replace("\${width}", imgWidth, true)
            .replace("\${ratio}", dimOne, true)
        val uri = Uri.parse(finalUrl)

        // Decoding is capped at circle_image_dimen on both sides, whatever width was requested in
        // the URL.
        val dimen: Int = context.resources.getDimension(R.dimen.circle_image_dimen).toInt()
        val errorResource: Drawable? = ContextCompat.getDrawable(context, R.drawable.default_image_square)
        GlideApp.with(context).load(uri).centerCrop().override(dimen, dimen)
            .placeholder(errorResource)
            .transition(withCrossFade())
            .into(imageView)
    }

    /**
     * Sets the visual accessibilities when using Play/Pause/Stop actions.
     * @param holder An [FavouriteItemViewHolder] object.
     * @param isPlaying Whether the item is currently playing.
     * @param programTitle The title of the program.
     */
    private fun setPlayStopButton(holder: FavouriteItemViewHolder, isPlaying: Boolean, programTitle: String) {
        // Live items toggle between play and stop, while on-demand items toggle between play and
        // pause. The content description follows the icon so accessibility matches what is drawn.
        if (isLive) {
            val context = holder.playControl.context
            val playControl = holder.playControl
            val playPauseStop = if (isPlaying) R.drawable.ic_listen_stop_card else R.drawable.ic_listen_play_card
            val label = if (isPlaying) R.string.cd_action_stop else R.string.cd_action_play
            val display = context.getString(R.string.cd_play_live_stop_content_btn,
                context.getString(label), programTitle, "")
            playControl.setImageResource(playPauseStop)
            playControl.contentDescription = display
            holder.playControlWord.text = context.getString(label)

        } else {
            val playControl = holder.playControl
            val playPauseStop = if (isPlaying) R.drawable.ic_listen_pause_card else R.drawable.ic_listen_play_card
            val label = if (isPlaying) R.string.cd_action_pause else R.string.cd_action_play
            val display = playControl.context.getString(R.string.cd_on_demand_play_pause_btn,
                playControl.context.getString(label), programTitle)
            playControl.setImageResource(playPauseStop)
            playControl.contentDescription = display
            holder.playControlWord.text = playControl.context.getString(label)
        }
        // Every bind ends with the loading indicator hidden, clearing any indicator shown by an
        // earlier click on a recycled holder.
        holder.streamLoad.visibility = View.GONE
        holder.playControl.visibility = View.VISIBLE
        holder.playControlWord.visibility = View.VISIBLE
    }

    /**
     * Gets the favourites type set for this view.
     * @return A [FavouriteTypes] object.
     */
    fun getFavouriteType(): FavouriteTypes {
        return favouriteType
    }

    /**
     * Converts Favourite Object into a FavouriteStation
     * @return Favourite Station.
     */
    fun getFavouriteStation(): FavouriteStation?{
        val refToFavouriteObj = this.liveAndProgramInfo
        // The type must be STATION. live is dereferenced with !!, so a station whose
        // liveAndProgramInfo has a null live throws here.
        if (this.favouriteType == FavouriteTypes.STATION && refToFavouriteObj != null) {
            val streamId = refToFavouriteObj.live!!.liveStream.streamId
            val networkId = refToFavouriteObj.live!!.networkInfo.networkId
            val station = FavouriteStation(streamId, networkId)
            // The current list position becomes the stored order, so updatePosition must run
            // before this is read after a reorder.
            station.order = this.position
            return station
        }
        return null
    }

    /**
     * Converts Favourite Object into a FavouriteShow
     * @return Favourite Show.
     */
    fun getFavouriteShow(): FavouriteShow?{
        var favouriteShow: FavouriteShow? = null
        val refToFavouriteObj = this.show
        // Returns null when the type is neither SHOW nor PODCAST, or when no show was supplied.
        if (this.favouriteType == FavouriteTypes.SHOW ||
                this.favouriteType == FavouriteTypes.PODCAST) {
            if (refToFavouriteObj != null) {
                val showId = refToFavouriteObj.programId
                favouriteShow = FavouriteShow(
                        showId, refToFavouriteObj.originalPodcast)

                favouriteShow.showOrder = this.position
            }
        }

        return favouriteShow
    }

    /**
     * Converts Favourite Object into a FavouritePlaylist
     * @return Favourite Playlist.
     */
    fun getFavouritePlaylist(): FavouritePlaylist?{
        val refToFavouriteObj = this.lineupPlaylist
        if (this.favouriteType == FavouriteTypes.PLAYLIST && refToFavouriteObj != null) {

            val playListId = refToFavouriteObj.playlistId

            val favouritePlaylist = FavouritePlaylist(playListId)
            favouritePlaylist.playlistOrder = this.position
            return favouritePlaylist
        }
        return null
    }

    /**
     * Updates the [FavouriteItemBinder] position. used when reordering tasks.
     * @param position An integer index.
     */
    fun updatePosition(position: Int) {
        LOGD(TAG, "updatePosition. Position: ${this.position}, Is Now: $position")
        this.position = position
    }

    /**
     * Checks the media service manager state using the programId.
     * @param programId A [String] object.
     * @return A boolean value.
     */
    private fun isShowPlaying(programId: String): Boolean{
        val mediaService = CBCListenApplication.getMediaService()
        val mediaManager = mediaService?.playbackManager
        // In both modes the service must exist and be playing. Live mode matches the show id from
        // the media metadata, while on-demand matches currentShowID on a
        // ProgramAudioPlaybackManager.
        return if (isLive) {
            (mediaService != null && mediaService.isPlaying && mediaManager is LivePlaybackManager &&
                mediaService.mediaMetadata.getString("live_program_details_show_id") == programId)

        } else {
            (mediaService != null && mediaService.isPlaying && mediaManager is ProgramAudioPlaybackManager
                    && mediaManager.getCurrentShowID() == programId)
        }
    }

    /**
     * Checks the media service manager state using the playlistId.
     * @param playlistId A [String] object.
     * @return A boolean value.
     */
    private fun isPlaylistPlaying(playlistId: String): Boolean{
        val mediaService = CBCListenApplication.getMediaService()
        // A missing media service counts as not playing.
        return mediaService?.isAudioStreamPlaying(playlistId) == true
    }

    /**
     * Generates the value for [FeaturedPositionItem].
     * @return The [String] value.
     */
    private fun getFeaturedPosition() : String {
        // Plain string concatenation that is evaluated when a click happens. After
        // updatePosition(3), the suffix is "3".
        return FAVOURITES_N.value + position
    }

    /**
     * Sets a listener object for internal callbacks.
     * @param clickListener [FavouriteItemBinder.ClickListener] object.
     */
    fun setListener(clickListener: FavouriteItemBinder.ClickListener) {
        this.listener = clickListener
    }

    companion object {
        private val TAG = FavouriteItemBinder::class.java.simpleName
    }
}
