/*
 * Feeds a RecyclerView with the user's play history, a flat list that mixes a header, date
 * separators, shows, playlists and clip binders. getItemViewType maps each row's class to an
 * ITEM_TYPE constant, onCreateViewHolder inflates the layout for that constant, and
 * onBindViewHolder casts the row back and passes it to a bind method for its type. Show rows
 * finish binding later, inside the supplied coroutine scope, once a live-stream lookup returns;
 * clip rows let their binder draw the view. The public update methods push user state, playback
 * state and download progress into the clip binders, and setClipClickListener must run before any
 * clip row is bound.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.membership.UserState
import ule.android.cbc.ca.listenandroid.membership.ui.RestrictButton
import ule.android.cbc.ca.listenandroid.personalization.BindHelper
import ule.android.cbc.ca.listenandroid.program.utils.ProgramInformationManager
import ule.android.cbc.ca.listenandroid.program.viewmodel.ProgramViewModel
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

/**
 * historyList is read by position on every bind and getItemCount, and nothing here modifies it.
 * clickListener receives every show and playlist tap, and coroutineScope runs the asynchronous
 * parts of show and clip binding.
 */
class PlayHistoryAdapter(
    private val context: Context,
    private val historyList: List<HistoryRow>,
    internal val clickListener: OnHistoryItemClickListener,
    internal val coroutineScope: CoroutineScope
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Has no members; rows are told apart only by their concrete class. A new row kind needs a
     * branch in getItemViewType, onCreateViewHolder and onBindViewHolder, or those methods throw
     * IllegalArgumentException.
     */
    interface HistoryRow

    /**
     * Carries no data; the header's subtitle is set to a fixed string at bind time.
     */
    class HeaderRow : HistoryRow
    /**
     * playDate is shown exactly as given; no date formatting happens in this adapter.
     */
    class DateRow(val playDate: String) : HistoryRow
    class ShowRow(val program: Show) : HistoryRow
    class PlaylistRow(val playlist: LineupPlaylist) : HistoryRow

    interface OnHistoryItemClickListener {
        /**
         * featurePosition is the analytics label built from the row's adapter position. This
         * adapter always passes the show's originalPodcast flag for isPodcast.
         */
        fun onProgramClicked(showId: String, networkId: String, featurePosition: String, isPodcast: Boolean?)
        fun onProgramPlayClicked(
            show: Show,
            isPodcast: Boolean,
            isCurrentlyLive: Boolean,
            liveStream: LiveAndProgramInformation?,
            featurePosition: String
        )

        fun onPlaylistClicked(playlistId: String, featurePosition: String)
        fun onPlaylistPlayClicked(playlistId: String, featurePosition: String)
    }

    /**
     * Because this is lateinit, binding a clip row before setClipClickListener is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clipListener: FavouriteClipBinder.ClickListener

    companion object {
        const val TAG = "PlayHistoryAdapter"

        /**
         * The ids only need to differ from each other. Each one is returned by getItemViewType and
         * must be handled by both onCreateViewHolder and onBindViewHolder.
         */
        const val ITEM_TYPE_HEADER = 110
        const val ITEM_TYPE_SHOW = 111
        const val ITEM_TYPE_PLAYLIST = 112
        const val ITEM_TYPE_CLIP = 113
        const val ITEM_TYPE_DATE = 114

    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val header: TextView = itemView.findViewById(R.id.tv_favourite_title)
        val subHeader: TextView = itemView.findViewById(R.id.tv_favourite_subtitle)
    }

    class DateRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setClipClickListener(clickListener: FavouriteClipBinder.ClickListener) {
        this.clipListener = clickListener
    }

    /**
     * A single request manager tied to the adapter's context. It loads playlist artwork here and
     * is passed to BindHelper for show rows.
     */
    internal val mGlide: RequestManager = GlideApp.with(context)

    class ShowRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class PlaylistRowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Subclasses the favourites clip holder, so a FavouriteClipBinder can bind into it the same
     * way it binds into the favourites list.
     */
    class ClipRowViewHolder(itemView: View) : FavouriteClipRecyclerAdapter.FavouriteClipViewHolder(itemView)

    /**
     * Shows and playlists inflate the same layout under separate view types. RecyclerView pools
     * holders by view type, so a holder styled for a playlist is never reused for a show.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_HEADER -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_favourites_title, parent, false)
            )
            ITEM_TYPE_DATE -> DateRowViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_play_history_date, parent, false)
            )
            ITEM_TYPE_SHOW -> ShowRowViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_personalization_content, parent, false)
            )
            ITEM_TYPE_PLAYLIST -> PlaylistRowViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_personalization_content, parent, false)
            )
            ITEM_TYPE_CLIP -> ClipRowViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_personalization_clip, parent, false)
            )
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        LOGD(TAG, "onBindViewHolder   type: ${holder.itemViewType}")
        when (holder.itemViewType) {
            // The header row needs no data from the list; only the subtitle text is set.
            ITEM_TYPE_HEADER -> (holder as HeaderViewHolder).subHeader.text =
                context.getString(R.string.personalization_history_label)
            ITEM_TYPE_DATE -> onBindDate(holder, historyList[position] as DateRow)
            ITEM_TYPE_SHOW -> onBindShow(holder, historyList[position] as ShowRow, position)
            ITEM_TYPE_PLAYLIST -> onBindPlaylist(holder, historyList[position] as PlaylistRow, position)
            // For clip rows, the list element is itself the binder, so it is cast straight to
            // FavouriteClipBinder.
            ITEM_TYPE_CLIP -> onBindClip(holder as FavouriteClipRecyclerAdapter.FavouriteClipViewHolder, historyList[position] as FavouriteClipBinder, position)
            else -> {
                throw IllegalArgumentException()
            }
        }
    }


    private fun onBindDate(holder: RecyclerView.ViewHolder, row: DateRow) {
        // The extra top margin is added once per view, not on every rebind.
        if (holder.itemView.getTag(R.id.tv_play_history_date) == null) {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).topMargin += context.resources.getDimension(R.dimen.standard_listen_margin_half).toInt()
            holder.itemView.setTag(R.id.tv_play_history_date, true)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_play_history_date).text = row.playDate
        // isAccessibilityHeading only exists from API 28; on older devices the date row is not
        // marked as a heading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            holder.itemView.isAccessibilityHeading = true
        }
    }

    /**
     * Draws the clip through its binder and attaches the shared clip listener. It then shows the
     * restricted download control only when the clip has a show and that show is an original
     * podcast, and hides it otherwise.
     */
    private fun onBindClip(holder: FavouriteClipRecyclerAdapter.FavouriteClipViewHolder, row: FavouriteClipBinder, position: Int) {
        val clipAndShowData = row.getData()
        row.bindView(holder)
        row.setListener(clipListener)
        coroutineScope.launch {
            LOGD(TAG, "id: ${clipAndShowData.show?.programId ?: ""}")
            if (clipAndShowData.show != null && clipAndShowData.show!!.originalPodcast) {
                holder.restrictedDownloadControl.visibility = View.VISIBLE
            } else
                holder.restrictedDownloadControl.visibility = View.GONE
        }
    }


    private fun onBindPlaylist(holder: RecyclerView.ViewHolder, row: PlaylistRow, position: Int) {
        // Joins the analytics prefix and the position, so a playlist at position 3 gets the prefix
        // value followed by "3".
        val featurePosition =
            AnalyticsValues.FeaturedPositionItem.HISTORY_N.value + position
        holder.itemView.apply {
            findViewById<TextView>(R.id.tv_filtered_program_title)
                .setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorWhite))

            findViewById<TextView>(R.id.tv_filtered_program_hosts).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.item_drag_handle_container).visibility = View.GONE

            findViewById<CardView>(R.id.item_personalization_container).apply {
                radius =
                    this@PlayHistoryAdapter.context.resources.getDimension(R.dimen.large_card_corner_radius)
            }

            findViewById<TextView>(R.id.tv_filtered_program_title).text = row.playlist.title

            // Fills the artwork URL template, matching placeholders case-insensitively. ${width}
            // becomes the value returned by getWidthFromPercentage(0.25) and ${ratio} becomes a
            // square 1x1 ratio.
            val artwork = row.playlist.artwork
                .replace("\${width}", CBCListenApplication.getWidthFromPercentage(0.25).toString(), true)
                .replace("\${ratio}", "1x1", true)
            // Taken once when the row is bound; the play-button handler below reads this snapshot
            // and does not query the media service again.
            var isCurrentlyPlaying = false

            if (CBCListenApplication.getMediaService().isAudioStreamPlaying(row.playlist.playlistId)
            ) {
                isCurrentlyPlaying = true
            }

            mGlide.load(Uri.parse(artwork))
                .fitCenter()
                .placeholder(R.drawable.default_image_square)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(findViewById<ImageView>(R.id.iv_filtered_program_image))

            findViewById<ImageView>(R.id.iv_filtered_play_control).apply {
                val iconId: Int = if (isCurrentlyPlaying) {
                    R.drawable.ic_listen_pause_card
                } else {
                    R.drawable.ic_listen_play_card
                }
                setImageResource(iconId)
            }
            // The label follows the same playing flag as the icon, so it reads pause while this
            // playlist is playing.
            findViewById<TextView>(R.id.tv_filtered_play_control).setText(
                if (isCurrentlyPlaying) R.string.cd_action_pause else R.string.cd_action_play)
            // Reset on every bind so a recycled view does not keep a spinner left by an earlier
            // row.
            findViewById<ProgressBar>(R.id.pb_stream_load).visibility = View.GONE
            setOnClickListener {
                clickListener.onPlaylistClicked(row.playlist.playlistId, featurePosition)
            }

            findViewById<ImageView>(R.id.iv_filtered_play_control).apply {
                setOnClickListener {
                    // The spinner appears only when the tap starts playback; a tap while the
                    // playlist is playing shows no spinner.
                    if (!isCurrentlyPlaying)
                        holder.itemView.findViewById<ProgressBar>(R.id.pb_stream_load).visibility = View.VISIBLE

                    clickListener.onPlaylistPlayClicked(row.playlist.playlistId, featurePosition)
                }
            }
        }
    }

    /**
     * Styling that does not depend on data is applied right away. The content, the play handler
     * and the card tap handler are attached only after the live-stream lookup returns.
     * featurePosition at position 3 is "recently-played-3".
     */
    private fun onBindShow(holder: RecyclerView.ViewHolder, row: ShowRow, position: Int) {
        LOGD(TAG, "onBindShow  ${row.program.programId}")
        val featurePosition = "recently-played-$position"
        holder.itemView.findViewById<CardView>(R.id.item_personalization_container).apply {
            radius = this@PlayHistoryAdapter.context.resources.getDimension(R.dimen.large_card_corner_radius)
        }
        holder.itemView.findViewById<CardView>(R.id.cv_count_container)
            .setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
        holder.itemView.findViewById<TextView>(R.id.tv_program_count)
            .setTextColor(ContextCompat.getColor(context, R.color.personalizationColorPrimary))

        holder.itemView.findViewById<TextView>(R.id.tv_program_count)
            .setPadding(
                context.resources.getDimension(R.dimen.personalization_info_padding_left_right).toInt(),
                context.resources.getDimension(R.dimen.personalization_info_padding_top_bottom).toInt(),
                context.resources.getDimension(R.dimen.personalization_info_padding_left_right).toInt(),
                context.resources.getDimension(R.dimen.personalization_info_padding_top_bottom).toInt()
            )

        // Two asynchronous steps run in order: first check whether the show is live, then look up
        // its live stream. The lookup callback launches again in the same scope to do the binding.
        coroutineScope.launch {
            // Creates a new ProgramViewModel on every show bind, only to ask whether this program
            // is live.
            val isShowCurrentlyLive =
                ProgramViewModel(CBCListenApplication.getApplication()).getIsShowLive(row.program.programId)
            ProgramInformationManager.sInstance
                .findLiveStreamFromShow(row.program) { liveStream ->
                    coroutineScope.launch {
                        // The holder may have been rebound to another row while the lookup ran.
                        if (holder.adapterPosition != position) return@launch
                        // BindHelper fills the card's title, artwork and play state from the show,
                        // its live flag and the stream it found.
                        BindHelper.onBindShow(holder.itemView, row.program, isShowCurrentlyLive, liveStream, mGlide)
                        holder.itemView.findViewById<ImageView>(R.id.iv_filtered_play_control).apply {
                            setOnClickListener {
                                // Asks the current playback state at tap time; the spinner is
                                // skipped if this show is already playing.
                                if (!BindHelper.isShowPlaying(row.program.programId)) {
                                    holder.itemView.findViewById<ProgressBar>(R.id.pb_stream_load).visibility =
                                        View.VISIBLE
                                }
                                clickListener.onProgramPlayClicked(
                                    row.program,
                                    row.program.originalPodcast,
                                    isShowCurrentlyLive,
                                    liveStream,
                                    featurePosition
                                )
                            }
                        }
                        // Tapping the card outside the play button opens the program rather than
                        // playing it.
                        holder.itemView.setOnClickListener {
                            clickListener.onProgramClicked(
                                row.program.programId,
                                row.program.networkId,
                                featurePosition,
                                row.program.originalPodcast
                            )
                        }
                    }
                }
        }
    }

    override fun getItemCount(): Int = historyList.size

    /**
     * The position-to-type mapping must match the casts in onBindViewHolder; a row of any other
     * class throws here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (historyList[position]) {
            is HeaderRow -> ITEM_TYPE_HEADER
            is DateRow -> ITEM_TYPE_DATE
            is ShowRow -> ITEM_TYPE_SHOW
            is PlaylistRow -> ITEM_TYPE_PLAYLIST
            is FavouriteClipBinder -> ITEM_TYPE_CLIP
            else -> throw IllegalArgumentException()
        }
    }

    private var userState: UserState = UserState.SignedOut

    /**
     * Stores the state and forwards it to each clip binder, then redraws the list. If the list has
     * no clip rows, nothing is redrawn.
     */
    fun updateState(state: UserState) {
        userState = state
        historyList.forEach { row ->
            if (row is FavouriteClipBinder) {
                row.onStateChanged(state)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Passes the player's playbackState to every clip binder so clip play icons can change. The
     * list is redrawn only if at least one clip row exists.
     */
    fun refreshClipPlayControls(playbackState: Int) {
        historyList.forEach { row ->
            if (row is FavouriteClipBinder) {
                row.onPlayerEvent(playbackState)
                notifyDataSetChanged()
            }
        }

    }

    fun updateDownloadProgress(clipId: String, progress: Int) {
        // Anything after the first '-' is dropped so the id matches the clip's own id
        val clipIdDownloading = if (clipId.indexOf("-") != -1) clipId.substring(
            0,
            clipId.indexOf("-")
        ) else clipId
        // Only the binder whose clip id equals the trimmed id gets the progress; for example,
        // "abc-2" is matched against a clip with id "abc". This method does not notify the adapter
        // itself.
        historyList.forEach { row ->
            if (row is FavouriteClipBinder) {
                if (row.getData().clip?.clipID == clipIdDownloading) {
                    row.onDownloadProgressChanged(progress)
                }
            }
        }

    }

    /**
     * Each clip binder is set to DOWNLOADED if its clip id is in the list and to DOWNLOAD
     * otherwise. A clip with a null id never matches, so it is set to DOWNLOAD.
     */
    fun updateDownloadedClipsIcons(listDownloadedClipsIds: List<String>) {
        LOGD(TAG, "updateDownloadedClipsIcons. List Downloaded Clips Size: ${listDownloadedClipsIds.size}")
        historyList.forEach { row ->
            if (row is FavouriteClipBinder) {
                if (listDownloadedClipsIds.contains(row.getData().clip?.clipID))
                    row.onDownloadedStateChanged(RestrictButton.DownloadState.DOWNLOADED)
                else row.onDownloadedStateChanged(RestrictButton.DownloadState.DOWNLOAD)
            }
        }
    }

}
