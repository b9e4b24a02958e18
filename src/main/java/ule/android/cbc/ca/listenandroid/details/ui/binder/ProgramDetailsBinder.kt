/*
 * Fills a program details screen from one Program, choosing a show layout or a podcast layout and
 * wiring the row taps back to a ClickListener. bindView picks the path from
 * program.originalPodcast, and each path fills the title, subtitle, image, description, play row,
 * favourite, subscribe, reminder and share rows, then attaches click handlers. The favourite and
 * reminder flags are mutable fields: the update methods change them and a later bindView redraws
 * from them, while the click handlers read them when tapped. setListener must be called before any
 * row is tapped.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.net.Uri
import android.os.Build
import android.text.Html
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
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.data.entity.podcast.Podcast
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsViewHolder
import ule.android.cbc.ca.listenandroid.personalization.BindHelper
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents

/**
 * isLive chooses between the live-stream and on-demand wording and icons, and liveObject controls
 * whether the reminder row is shown at all; only isFavorite and isReminderSet can change after
 * construction.
 */
class ProgramDetailsBinder(private val program: Program,
                           private val liveObject: Live?,
                           private val isLive: Boolean,
                           private var isFavorite: Boolean,
                           private var isReminderSet: Boolean) : DetailsBaseBinder {

    /**
     * Used as the log tag and also passed as the source argument of the reminder analytics event.
     */
    private val TAG = "ProgramDetailsBinder"

    /**
     * lateinit, so a tap before setListener throws UninitializedPropertyAccessException instead of
     * being ignored.
     */
    private lateinit var listener : ProgramDetailsBinder.ClickListener

    /**
     * Any holder that is not a DetailsViewHolder is left untouched.
     */
    override fun bindView(viewHolder: DetailsBaseViewHolder) {

        if (viewHolder is DetailsViewHolder) {
            // The casts require that an originalPodcast program really is a Podcast and any other
            // program is a Show; a mismatch throws ClassCastException.
            if (program.originalPodcast) {
                displayPodcastInfo(viewHolder, program as Podcast)
            } else {
                displayShowInfo(viewHolder, program as Show)
            }
        }
    }

    private fun displayShowInfo(viewHolder: DetailsViewHolder, show : Show) {
        LOGD(TAG, "displayShowInfo")

        setShowTitle(viewHolder.title)
        setSubtitle(viewHolder.programName)
        setImage(viewHolder.programImage)
        setDescription(viewHolder.programDescription)

        setShowPlayPauseRow(show, viewHolder.playPauseContainer, viewHolder.playControlImage,
            viewHolder.playControlProgressBar, viewHolder.playPauseDividerTop, viewHolder.playPauseLabel, viewHolder.playPauseInfo)

        setFavoriteRow(viewHolder.favoriteImage, viewHolder.favoriteLabel)

        setSubscribeRow(viewHolder.subscribeContainer, viewHolder.subscribeDivider)

        setReminderRow(viewHolder.reminderContainer, viewHolder.reminderDivider, viewHolder.reminderLabel, viewHolder.reminderImage, isReminderSet)

        setShareRow(viewHolder.shareLabel)

        // Only the show path sets the scheduled container; the podcast path leaves its visibility
        // as it already is.
        setScheduledSection(show, viewHolder.scheduledContainer, viewHolder.scheduledDetails)

        setClickListeners(viewHolder)
    }

    private fun displayPodcastInfo(viewHolder: DetailsViewHolder, podcast : Podcast) {
        LOGD(TAG, "displayPodcastInfo")

        setPodcastTitle(podcast, viewHolder.title)
        setSubtitle(viewHolder.programName)
        setImage(viewHolder.programImage)
        setDescription(viewHolder.programDescription)

        setPodcastPlayPauseRow(podcast, viewHolder.playControlImage, viewHolder.playControlProgressBar, viewHolder.playPauseLabel, viewHolder.playPauseInfo)

        setFavoriteRow(viewHolder.favoriteImage, viewHolder.favoriteLabel)

        setSubscribeRow(viewHolder.subscribeContainer, viewHolder.subscribeDivider)

        setReminderRow(viewHolder.reminderContainer, viewHolder.reminderDivider, viewHolder.reminderLabel, viewHolder.reminderImage, isReminderSet)

        setShareRow(viewHolder.shareLabel)

        setClickListeners(viewHolder)
    }

    private fun setShowTitle(titleView : TextView) {
        // The heading depends only on the isLive flag, not on whether anything is currently
        // playing.
        if (isLive) {
            titleView.text = CBCListenApplication.getContext().getString(R.string.program_details_title_live)
        } else {
            titleView.text = CBCListenApplication.getContext().getString(R.string.program_details_title_ondemand)
        }
    }

    private fun setPodcastTitle(podcast : Podcast, titleView : TextView) {
        if (podcast.isSponsored) {
            titleView.text = CBCListenApplication.getContext().getString(R.string.podcast_page_title_sponsored)
        } else {
            titleView.text = CBCListenApplication.getContext().getString(R.string.podcast_page_title)
        }
    }

    private fun setSubtitle(subtitleView : TextView) {
        val subtitle : String

        // With hosts present the title and hosts are formatted into one string; otherwise the bare
        // title is shown.
        if (program.hosts.isNotEmpty()) {
            subtitle = CBCListenApplication.getContext().getString(R.string.program_name_with_host,
                program.title, program.hosts)
        } else {
            subtitle = program.title
        }

        subtitleView.text = subtitle
    }

    private fun setImage(imageView : ImageView) {
        // The URL template holds literal ${width} and ${ratio} tokens (the backslash escapes
        // Kotlin interpolation), filled with the value from getWidthFromPercentage(0.75) and a
        // square ratio.
        val uri = Uri.parse(program.imageUrl
            .replace("\${width}", CBCListenApplication.getWidthFromPercentage(0.75).toString())
            .replace("\${ratio}", "1x1"))

        // Glide resizes to the show_square_image dimension (truncated to an int) on both sides,
        // shows the default square image while loading, and cross-fades to the result.
        GlideApp.with(imageView.context)
            .load(uri)
            .override(CBCListenApplication.getContext().resources.getDimension(R.dimen.show_square_image).toInt(),
                CBCListenApplication.getContext().resources.getDimension(R.dimen.show_square_image).toInt())
            .fitCenter()
            .placeholder(ContextCompat.getDrawable(
                CBCListenApplication.getContext(), R.drawable.default_image_square))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    private fun setDescription(descriptionView : TextView) {
        descriptionView.text = program.description
    }

    private fun setShowPlayPauseRow(show : Show, containerView : RelativeLayout, playControlImage : ImageView,
                                    playControlProgressBar : ProgressBar, dividerView : View, labelView : TextView, infoView : TextView) {

        LOGD(TAG, "isLive: ${isLive}, isFavorite: ${isFavorite}")

        // Always start with a fresh UI state
        playControlProgressBar.visibility = View.GONE
        // Both views are re-shown on every bind because the on-demand branch below may hide them,
        // and a hidden state would otherwise persist.
        containerView.visibility = View.VISIBLE
        dividerView.visibility = View.VISIBLE

        // we are listening option
        if (isLive) {

            var isPlaying = false

            // A missing live object or stream is turned into an empty id instead of null before
            // asking whether the stream plays.
            if (BindHelper.isStreamPlaying(liveObject?.liveStream?.streamId ?: "")) {
                isPlaying = true
            }

            labelView.text = labelView.context.getString(R.string.program_details_play_label_live)
            infoView.text = liveObject?.liveStream?.title

            var resourceId = R.drawable.ic_listen_play_details
            if (isPlaying) {
                // A live stream shows a stop icon while playing, whereas on-demand content shows
                // pause.
                resourceId = R.drawable.ic_listen_stop_details
            }
            playControlImage.setImageResource(resourceId)

            // When the show is off-air, there will not have any episode or segment, so don't display the button
        } else {

            var isPlaying = false

            if (BindHelper.isShowPlaying(program.programId)) {
                isPlaying = true
            }

            // With no episodes and no segments there is nothing to play, so the row and its
            // divider are hidden; the icon is still set below.
            if (show.episodeCount == 0 && show.segmentCount == 0) {
                containerView.visibility = View.GONE
                dividerView.visibility = View.GONE
            } else {
                // For example episodeCount 0 and segmentCount 3 gives the plural segments label
                // and the segment-count plural formatted with 3.
                val playPauseLabel = getPlayPauseLabel(show, labelView)
                val playPauseInfo = getClipCountString(show)

                labelView.text = labelView.context.getString(R.string.details_play_label_clips, playPauseLabel)
                infoView.text = playPauseInfo

            }
            var resourceId = R.drawable.ic_listen_play_details
            if (isPlaying) {
                resourceId = R.drawable.ic_listen_pause_details
            }
            playControlImage.setImageResource(resourceId)
        }
    }

    private fun setPodcastPlayPauseRow(podcast: Podcast, playControlImage: ImageView, playControlProgressBar: ProgressBar,
                                       labelView: TextView, infoView: TextView) {

        LOGD(TAG, "isLive: ${isLive}, isFavorite: ${isFavorite}")

        // Always start with a fresh UI state
        playControlProgressBar.visibility = View.GONE

        // we are listening option
        var isPlaying = false

        var resourceId = R.drawable.ic_listen_play_details

        // Episode count shown when not live
        val episodeCount = podcast.clipCount
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // It is computed even when the live branch ends up not using it.
        val episodeCountString = CBCListenApplication.getContext().resources
            .getQuantityString(R.plurals.program_details_episode_count, episodeCount, episodeCount)

        if (isLive) {

            // The live branch requires liveObject and its liveStream to be non-null; the !!
            // operators throw NullPointerException otherwise.
            if (BindHelper.isStreamPlaying(liveObject!!.liveStream!!.streamId)) {
                isPlaying = true
                resourceId = R.drawable.ic_listen_stop_details
            }

            labelView.text = labelView.context.getString(R.string.program_details_play_label_live)
            infoView.text = liveObject!!.liveStream!!.title

        } else {

            if (BindHelper.isShowPlaying(program.programId)) {
                isPlaying = true
                resourceId = R.drawable.ic_listen_pause_details
            }

            labelView.text = labelView.context.getString(R.string.podcast_play_all_label)
            infoView.text = episodeCountString
        }

        playControlImage.setImageResource(resourceId)
    }

    private fun setFavoriteRow(imageView : ImageView, labelView : TextView) {
        if (isFavorite) {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_asset_cbc_listen_add_to_favourites_on))
            labelView.text = labelView.context.getString(R.string.is_favourited_label)
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, R.drawable.ic_asset_cbc_listen_add_to_favourites))
            labelView.text = labelView.context.getString(R.string.add_to_favourites_label)
        }
    }

    private fun setSubscribeRow(containerView : ConstraintLayout, dividerView : View) {
        // The row is hidden only when both the store URL and the RSS feed are empty; either one
        // alone keeps it visible.
        if(program.playStoreUrl.isEmpty() && program.rss.isEmpty()) {
            containerView.visibility = View.GONE
            dividerView.visibility = View.GONE
        } else {
            containerView.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
        }
    }

    /**
     * The isReminderSet parameter shadows the field of the same name; callers pass the field's
     * current value.
     */
    private fun setReminderRow(containerView : ConstraintLayout, dividerView : View, reminderLabel : TextView,
                               reminderImage : ImageView, isReminderSet : Boolean) {
        // Without a live object there is nothing to remind about, so the row and divider are
        // hidden whatever the reminder flag says.
        if (liveObject != null) {

            containerView.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE

            if (isReminderSet) {
                reminderLabel.text = reminderLabel.context.getString(R.string.cancel_reminder_label)
                reminderImage.setImageResource(R.drawable.ic_reminder_on_with_border)
            } else {
                reminderLabel.text = reminderLabel.context.getString(R.string.set_reminder_label)
                reminderImage.setImageResource(R.drawable.ic_reminder_off_with_border)
            }
        } else {
            containerView.visibility = View.GONE
            dividerView.visibility = View.GONE
        }
    }

    private fun setShareRow(labelView: TextView) {
        if (program.originalPodcast) {
            labelView.text = labelView.context.getString(R.string.details_share_label, labelView.context.getString(R.string.share_type_podcast))
        } else {
            labelView.text = labelView.context.getString(R.string.details_share_label, labelView.context.getString(R.string.share_type_show))
        }
    }

    private fun setScheduledSection(show : Show, containerView : ConstraintLayout, detailsView : TextView) {
        // An empty string or the literal "0" both mean no schedule and hide the section.
        if (show.scheduledTime.isEmpty() || show.scheduledTime == "0") {
            containerView.visibility = View.GONE
        } else {
            containerView.visibility = View.VISIBLE

            // On API 24 and later the flags overload with compact mode is used; older devices only
            // have the single-argument Html.fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                detailsView.text = Html.fromHtml(show.scheduledTime, Html.FROM_HTML_MODE_COMPACT)
            } else {
                detailsView.text = Html.fromHtml(show.scheduledTime)
            }
        }
    }

    private fun getPlayPauseLabel(show : Show, labelView : TextView) : String {
        var result = ""

        // Any positive episode count selects the episode label, so segment labels are reached only
        // when episodeCount is zero or below; then segmentCount 1 gives the singular and every
        // other value the plural.
        if (show.episodeCount == 1) {
            result = labelView.context.getString(R.string.program_details_label_clips_episode)
        } else if (show.episodeCount > 1) {
            result = labelView.context.getString(R.string.program_details_label_clips_episode)
        } else if (show.segmentCount == 1) {
            result = labelView.context.getString(R.string.program_details_label_clips_segment)
        } else {
            result = labelView.context.getString(R.string.program_details_label_clips_segments)
        }

        return result
    }

    private fun getClipCountString(show: Show) : String {
        var result = ""

        // Episodes take priority: with episodeCount 2 and segmentCount 5 only the episode plural
        // formatted with 2 is shown.
        if (show.episodeCount > 0) {
            result = CBCListenApplication.getContext().resources
                .getQuantityString(R.plurals.program_details_episode_count, show.episodeCount, show.episodeCount)
        } else {
            result = CBCListenApplication.getContext().resources
                .getQuantityString(R.plurals.program_details_segment_count, show.segmentCount, show.segmentCount)
        }

        return result
    }

    private fun setClickListeners(viewHolder : DetailsViewHolder) {
        // The icon flips to stop or pause and the spinner appears before the listener is told,
        // whatever the current playback state; the next bind hides the spinner and redraws the
        // icon from the real state.
        viewHolder.playPauseContainer.setOnClickListener {

            var resourceId = R.drawable.ic_listen_play_details

            if (isLive) {
                resourceId = R.drawable.ic_listen_stop_details
            } else {
                resourceId = R.drawable.ic_listen_pause_details
            }

            viewHolder.playControlImage.setImageResource(resourceId)
            viewHolder.playControlProgressBar.visibility = View.VISIBLE

            // The binder does not toggle playback itself; the listener receives the program, the
            // possibly null live object and the live flag.
            listener.onProgramPlayPauseClicked(program, liveObject, isLive)
        }

        viewHolder.favoriteContainer.setOnClickListener {
            // The flag sent is the value held at tap time, which is the state before the toggle;
            // the binder does not flip it itself.
            listener.onProgramFavoriteClicked(program, isFavorite)
        }

        viewHolder.favoriteContainer.setOnLongClickListener {
            listener.onProgramFavouriteLongPressed()
            // Returning true consumes the long press so the ordinary click handler does not also
            // fire.
            true
        }

        viewHolder.subscribeContainer.setOnClickListener {
            listener.onProgramSubscribeClicked(program)
        }

        viewHolder.shareContainer.setOnClickListener {
            listener.onProgramShareClicked(program)
        }

        viewHolder.reminderContainer.setOnClickListener {
            //Analytics
            FirebaseEvents.logEvent(FirebaseEvents.Event.LOCAL_REMINDER, TAG, "Reminder Clicked")
            listener.onProgramSetReminderClicked(program, liveObject, isReminderSet)
        }
    }

    // Update the isFavorite value; the UI picks it up on the next bind
    fun updateIsFavorite(value : Boolean) {
        LOGD(TAG, "updateIsFavorite")

        isFavorite = value
    }

    /**
     * Like the favourite flag, the new value drives the reminder row on the next bind, while the
     * reminder tap handler reads it straight away.
     */
    fun updateIsReminderSet(isReminderSet: Boolean) {
        this.isReminderSet = isReminderSet
    }

    /**
     * Replaces any earlier listener; the handlers read the field at tap time, so handlers already
     * attached use the new one.
     */
    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    /**
     * Each callback gets the binder's state as of the tap. To update the screen afterwards, the
     * caller must use the update methods and bind again.
     */
    interface ClickListener {
        fun onProgramFavoriteClicked(program: Program, isFavorite: Boolean)
        fun onProgramFavouriteLongPressed()
        fun onProgramPlayPauseClicked(program: Program, live: Live?, isLive: Boolean)
        fun onProgramShareClicked(program: Program)
        fun onProgramSubscribeClicked(program: Program)
        fun onProgramSetReminderClicked(program: Program, live: Live?, isReminderSet: Boolean)
    }
}
