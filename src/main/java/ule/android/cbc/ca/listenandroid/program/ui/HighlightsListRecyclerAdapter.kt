/*
 * Shows highlight clips as cards in a RecyclerView and keeps each card's play control in step with
 * the app-wide media service. On each bind, the adapter checks whether the service's current audio
 * id matches the clip and whether a program-audio playback manager is in use. From that it sets
 * the icon, label, content description and enabled state. Taps on the card, the play control and
 * the show name go to the OnHighlightItemClickListener, each with a position string built from
 * featurePosition. Artwork and host thumbnails load through the given Glide RequestManager and are
 * cleared when a view is recycled, while setHighlightsList swaps the whole list and redraws.
 */
package ule.android.cbc.ca.listenandroid.program.ui

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.program.utils.ClipPlayStatusHandler
import ule.android.cbc.ca.listenandroid.program.utils.ContentDescriptionHelper
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.TimeUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

/**
 * featurePosition should contain "%s", which each click callback replaces with the row's adapter
 * position; for the row at position 3, the default yields the highlights position value followed
 * by "3".
 */
class HighlightsListRecyclerAdapter(
    context: Context?,
    highlightsList: List<ProgramAudioStream>,
    isFirst: Boolean,
    highlightItemClickListener: OnHighlightItemClickListener,
    glide: RequestManager,
    val featurePosition: String = AnalyticsValues.FeaturedPositionItem.ON_DEMAND_HIGHLIGHTS_N.value + "%s"
) : RecyclerView.Adapter<HighlightsListRecyclerAdapter.HighlightsViewHolder>() {

    /**
     * Assigned from outside the adapter; the three progress handler methods check isInitialized,
     * so calling them before assignment does nothing.
     */
    lateinit var playStatusHandler: ClipPlayStatusHandler
    private val mHighlightsList = mutableListOf<ProgramAudioStream>()
    private val mIsFirst = isFirst
    private val mListener = highlightItemClickListener
    private val mGlide = glide
    private val mContext = context

    init {
        // The items are copied into the adapter's own list, so later changes do not touch the
        // caller's list.
        mHighlightsList.addAll(highlightsList)
    }

    /**
     * Read once at construction; false when no context is given.
     */
    private val mIsTablet = context?.resources?.getBoolean(R.bool.is_tablet) ?: false


    /**
     * Every row uses the same horizontal highlight layout, so viewType is not consulted; inflating
     * with attach set to false leaves attaching to RecyclerView.
     */
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): HighlightsViewHolder {
        val layoutInflater = LayoutInflater.from(mContext)

        val layoutRes = R.layout.item_highlight_horizontal
        val itemView = layoutInflater.inflate(layoutRes, container, false)
        return HighlightsViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mHighlightsList.size
    }

    /**
     * Determine whether the clip is playing in the MediaService
     *
     * @param clip ProgramAudioStream model
     * @return [Boolean] if the current clip and queue are playing from the MediaService
     */
    private fun clipIsPlaying(clip: ProgramAudioStream): Boolean {
        // True only when a media service exists, it is playing, its playback manager is program
        // audio and its current audio id equals this clip's id; the same id playing through
        // another kind of manager counts as not playing.
        val ms = CBCListenApplication.getMediaService()
        return ms != null && ms.isPlaying && (ms.playbackManager is ProgramAudioPlaybackManager) && ms.currentAudioId == clip.clipId
    }

    /**
     * Determine whether the given clip is paused in the MediaService
     *
     * @param clip ProgramAudioStream
     * @return [Boolean] if the current clip is paused from the MediaService
     */
    private fun clipIsPaused(clip: ProgramAudioStream): Boolean {
        val ms = CBCListenApplication.getMediaService()
        return ms.isPaused && (ms.playbackManager is ProgramAudioPlaybackManager) && ms.currentAudioId == clip.clipId
    }

    /**
     * Is the clip loaded in the play
     *
     * @param clip ProgramAudioStream
     * @return [Boolean] if the current clip in in the player
     */
    private fun clipLoadedInPlayer(clip: ProgramAudioStream): Boolean {
        val ms = CBCListenApplication.getMediaService()
        // Same test as clipIsPlaying without the isPlaying check, so a clip counts as loaded
        // whether it is playing, paused or stopped.
        return ms != null && (ms.playbackManager is ProgramAudioPlaybackManager) && ms.currentAudioId == clip.clipId
    }

    /**
     * Puase the progress handler to update the seekbar
     *
     */
    fun pauseProgressHandler() {
        if (::playStatusHandler.isInitialized) {
            playStatusHandler.pause()
        }
    }

    /**
     * Stop the progress handler to update the seekbar
     *
     */
    fun stopProgressHandler() {
        if (::playStatusHandler.isInitialized) {
            // Removes pending posts of playStatusRunnable from the handler's queue instead of
            // calling pause.
            playStatusHandler.removeCallbacks(playStatusHandler.playStatusRunnable)
        }
    }

    /**
     * Resume the progress handler to update the seekbar
     *
     */
    fun resumeProgresshandler() {
        if (::playStatusHandler.isInitialized) {
            LogUtils.LOGD(TAG, " resuming playStatus...")
            playStatusHandler.resume()
            playStatusHandler.runProgress()
        }
    }

    override fun onBindViewHolder(holder: HighlightsViewHolder, position: Int) {

        val highlight = mHighlightsList[position]
        // Reset on every bind because holders are reused; a spinner left visible by an earlier
        // play tap would otherwise appear on another clip.
        holder.progressBar.visibility = View.GONE

        // Only rows with a non-empty clipId get text, listeners and images.
        if (highlight.clipId.isNotEmpty()) {

            val isPlaying = clipIsPlaying(highlight)

            if (isPlaying) {
                holder.playControlImage.setImageDrawable(ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.ic_listen_pause_card))
            } else {
                holder.playControlImage.setImageDrawable(ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.ic_listen_play_card))
            }
            // Icon and label both come from the one isPlaying value, so they always match.
            holder.playControlWord.setText(if (isPlaying) R.string.cd_action_pause else R.string.cd_action_play)

            holder.title.text = highlight.title
            holder.category.text = highlight.category
            holder.duration.text = TimeUtils.getNumericDuration(highlight.duration)

            holder.itemView.setOnClickListener {
                mListener.onHighlightItemClicked(highlight.clipId, highlight.program?.programId, highlight, featurePosition.replace("%s", "$position"))
            }

            // The control switches to pause before the listener acts, and the spinner shows only
            // while the clip is not yet playing. clipLoadedInPlayer tells the listener whether
            // this clip is already in the player, for example paused rather than new.
            holder.playControlImage.setOnClickListener {
                holder.playControlImage.setImageDrawable(ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.ic_listen_pause_card))
                holder.playControlWord.setText(R.string.cd_action_pause)
                holder.progressBar.visibility = if (clipIsPlaying(highlight)) View.GONE else View.VISIBLE

                mListener.onHighlightItemPlayClicked(
                    highlight,
                    clipLoadedInPlayer(highlight),
                    featurePosition.replace("%s", "$position")
                )
            }

            // Without a network, the play control is dimmed and disabled unless the clip is already playing
            if(NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext())) {
                holder.playControlImage.alpha = 1.0f
                holder.playControlImage.isEnabled = true
            } else {
                // Offline example: a clip that is not playing gets alpha 0.3 and a disabled
                // control, while the clip now playing keeps alpha 1.0 and stays tappable.
                holder.playControlImage.alpha = when (clipIsPlaying(highlight)) {
                    false -> .3f
                    true -> 1.0f
                }
                holder.playControlImage.isEnabled = clipIsPlaying(highlight)
            }
            // Built from the clip type and the current playing state, so the spoken action follows
            // the icon.
            holder.playControlImage.contentDescription =
                ContentDescriptionHelper.getClipPlaybackContentDesc(highlight.clipType, clipIsPlaying(highlight))

            // The program may be null, in which case the listener receives null for its id,
            // network and podcast flag.
            holder.showName.setOnClickListener {
                val program = highlight.program
                mListener.onHighlightItemShowClicked(
                    program?.programId,
                    program?.networkId,
                    featurePosition.replace("%s", "$position"),
                    program?.originalPodcast
                )
            }

            // The duration is in seconds and is read out in whole minutes, e.g. 725 gives "12"
            // and 3,900 gives "65" minutes.
            holder.cardContainer.contentDescription =
                holder.duration.context.getString(
                    R.string.minutes,
                    (highlight.duration / 60).toString()
                ) + ", " + holder.category.text + ", " + holder.title.text
            // For a clip with no program, the show name is blanked and binding stops here, so
            // neither the artwork nor the host image is requested for that row.
            if (highlight.program == null) {
                holder.showName.text = ""
                return
            }

            // With hosts present, the show name is formatted from program title and hosts through
            // program_name_with_host; otherwise the title alone is shown.
            if (highlight.program?.hosts!!.isNotEmpty()) {
                val host =
                    CBCListenApplication.getContext()
                        .getString(R.string.program_name_with_host, highlight.program?.title, highlight.program?.hosts)
                holder.showName.text = host
            } else {
                holder.showName.text = highlight.program?.title
            }

            // Artwork loads with the 16:9 default as placeholder and cross-fades in when ready.
            val imgUri = Uri.parse(highlight.artwork)

            // Show cross fade transition
            mGlide.load(imgUri)
                .placeholder(ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.default_image_16_9))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.image)

            // Fills the URL template, e.g. ".../${width}/${ratio}/host.jpg" becomes
            // ".../50/1x1/host.jpg", a 50-wide square image for the circular host avatar.
            val hostImgUrl = highlight.program?.imageUrl!!.replace("\${width}", "50")
                .replace("\${ratio}", "1x1")
            // Small default image, cropped to a circle, shown as the Glide thumbnail until the
            // host image arrives.
            val thumbnail = mGlide.load(R.drawable.default_image_square_small)
                .apply(RequestOptions.circleCropTransform())
            val thumbnailHostUri = Uri.parse(hostImgUrl)
            mGlide.load(thumbnailHostUri)
                .thumbnail(thumbnail).transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.circleCropTransform())
                .into(holder.imageHost)
        }
    }

    override fun onViewRecycled(holder: HighlightsViewHolder) {
        // Clearing both targets cancels pending loads, so a reused holder neither shows nor later
        // receives a previous clip's images.
        mGlide.clear(holder.image)
        mGlide.clear(holder.imageHost)
    }

    override fun getItemId(position: Int): Long {
        // Parses clipId as a number; clipId text that is not a valid long throws
        // NumberFormatException.
        return mHighlightsList[position].clipId.toLong()
    }

    /**
     * Replaces the items, so a later list shows in place of the earlier one.
     */
    fun setHighlightsList(highlightsList: List<ProgramAudioStream>) {
        // The list is copied in and notifyDataSetChanged redraws every row, since no per-item
        // difference is computed.
        mHighlightsList.clear()
        mHighlightsList.addAll(highlightsList)
        notifyDataSetChanged()
    }

    /**
     * Each callback receives featurePosition with its "%s" replaced by the tapped row's position
     * at bind time.
     */
    interface OnHighlightItemClickListener {
        fun onHighlightItemClicked(
            clipId: String?,
            showId: String?,
            clickedItem: ProgramAudioStream,
            featurePosition: String?
        )

        fun onHighlightItemPlayClicked(
            clip: ProgramAudioStream,
            clipPlaying: Boolean,
            featurePosition: String?
        )

        fun onHighlightItemShowClicked(
            showId: String?,
            networkId: String?,
            featurePosition: String?,
            isPodcast: Boolean?
        )
    }

    /**
     * requireViewById throws if the layout lacks any of these ids, so a missing view fails when
     * the holder is created rather than during bind.
     */
    class HighlightsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val cardContainer: CardView = ViewCompat.requireViewById(itemView, R.id.cvContainer)
        val title: TextView = ViewCompat.requireViewById(itemView, R.id.tvTitle)
        val category: TextView = ViewCompat.requireViewById(itemView, R.id.tvCategory)
        val showName: TextView = ViewCompat.requireViewById(itemView, R.id.tvShowName)
        val duration: TextView = ViewCompat.requireViewById(itemView, R.id.tvDuration)
        val image: ImageView = ViewCompat.requireViewById(itemView, R.id.ivHighlightImage)
        val imageHost: ImageView = ViewCompat.requireViewById(itemView, R.id.ivHostImage)
        val playControlImage: ImageView = ViewCompat.requireViewById(itemView, R.id.ivPlayControl)
        val playControlWord: TextView = ViewCompat.requireViewById(itemView, R.id.tvPlayControl)
        val progressBar: ProgressBar = ViewCompat.requireViewById(itemView, R.id.pbStreamSpinner)
    }

    companion object {

        /**
         * Tag used for debug logging in resumeProgresshandler.
         */
        const val TAG = "HighlightsRecyclerAdapter"
    }
}
