/*
 * Fills a clip details view holder from one ProgramAudioStream and turns taps on it into
 * ClickListener calls. bindView checks the holder type, then displayClipInfo sets the header, the
 * image and each action row, and picks its title and date texts by whether clipType is "Playlog".
 * Play and download taps go to the restricted controls that RestrictButton sets up, and
 * RestrictButton calls back into this class, which passes them on to the listener. isBookmarked
 * and downloadState are read at bind time, so a change shows on screen only after the next
 * bindView. setListener must run before the first tap or callback, since every handler reads the
 * lateinit listener.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.ClipDetailsViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.membership.UserState
import ule.android.cbc.ca.listenandroid.membership.ui.RestrictButton
import ule.android.cbc.ca.listenandroid.utils.DataChecker
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.TimeUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

/**
 * Gives RestrictButton the clip's id and restricted flag, and acts as its own
 * RestrictButtonListener once setPlayControlRow registers it.
 */
class ClipDetailsBinder(
    private val clipDetails: ProgramAudioStream,
    private val listPosition: Int,
    private var isBookmarked: Boolean
) : RestrictButton(clipDetails.clipId, clipDetails.getIsRestricted()), DetailsBaseBinder, RestrictButton.RestrictButtonListener {
    private val TAG = ClipDetailsBinder::class.simpleName
    /**
     * Passed with every play tap, next to listPosition, as the feature position for analytics.
     */
    private val FEATURED_POSITION = AnalyticsValues.FeaturedPositionItem.CLIP_DETAILS_PAGE.value
    /**
     * Only read inside click handlers and callbacks, so binding works without it. A tap before
     * setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ClickListener

    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        if (viewHolder is ClipDetailsViewHolder) {
            LOGD(TAG, "bindView")
            // With no program, nothing in the holder is filled or wired. The season and episode
            // log below still runs.
            clipDetails.program?.let {
                displayClipInfo(viewHolder, clipDetails.clipType, it)
            }
            LOGD(TAG, "season: ${clipDetails.seasonNumber}  episode: ${clipDetails.episodeNumber}")
        }
    }

    private fun displayClipInfo(
        viewHolder: ClipDetailsViewHolder,
        clipType: String?,
        clipProgram: Program
    ) {
        LOGD(TAG, "displayClipInfo")
        // originalPodcast is a Boolean here, so the header is either the podcast page title or the
        // on-demand title.
        viewHolder.programTitle.setTitle(clipProgram.originalPodcast)
        viewHolder.programName.setSubtitle(
            clipProgram.title,
            clipProgram.hosts
        )
        viewHolder.programImage.setImage(clipProgram.imageUrl)
        setPlayControlRow(viewHolder, clipDetails.duration, clipType)
        setDownloadRow(viewHolder, clipProgram.originalPodcast)
        setBookmarkRow(viewHolder, clipType)
        setShareRow(viewHolder, clipType)

        // A Playlog takes its title and description from the program and its date from
        // releasedAtPretty. Any other type uses the clip's own title, description and a date built
        // from its id, air date and release time.
        if (clipType == "Playlog") {
            viewHolder.clipTitle.setPlaylogTitle(
                clipDetails.releasedAtPretty,
                clipProgram.title,
                clipProgram.hosts
            )
            viewHolder.description.setDescription(clipProgram.description)
            viewHolder.aired.setScheduledSection(clipDetails.releasedAtPretty)
        } else {
            viewHolder.clipTitle.setClipTitle(clipDetails.title)
            viewHolder.description.setDescription(clipDetails.description)
            viewHolder.aired.setScheduledSection(
                TimeUtils.getPrettyClipDate(
                    clipDetails.clipId,
                    clipDetails.airDate,
                    clipDetails.releasedAt
                )
            )
        }
    }

    private fun TextView.setTitle(isPodcast: Boolean) {
        if (isPodcast) {
            this.text = context.getString(R.string.podcast_page_title)
        } else {
            this.text = context.getString(R.string.program_details_title_ondemand)
        }
    }

    /**
     * A null or blank host shows the subtitle alone. Otherwise both go into the
     * program_name_with_host format.
     */
    private fun TextView.setSubtitle(subtitle: String?, host: String?) {
        this.text =
            if (host.isNullOrBlank()) {
                subtitle
            } else {
                context.getString(R.string.program_name_with_host, subtitle, host)
            }
    }

    /**
     * Fills the literal ${width} and ${ratio} tokens in the URL. If getWidthFromPercentage(0.25)
     * returned 270, ".../${width}/${ratio}/x.jpg" would become ".../270/1x1/x.jpg". The square
     * default image shows while Glide loads.
     */
    private fun ImageView.setImage(url: String) {
        val uri = Uri.parse(
            url.replace("\${width}", CBCListenApplication.getWidthFromPercentage(0.25).toString())
                .replace("\${ratio}", "1x1")
        )
        GlideApp
            .with(this.context)
            .load(uri)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.default_image_square))
            .into(this)
    }

    private fun TextView.setClipTitle(clipTitle: String) {
        // For a restricted clip, the title goes into the early_access string, which is then parsed
        // as HTML so its markup renders.
        this.text = if (clipDetails.getIsRestricted()) HtmlCompat.fromHtml(context.getString(R.string.early_access, clipTitle), HtmlCompat.FROM_HTML_MODE_LEGACY) else clipTitle
    }

    private fun TextView.setPlaylogTitle(
        episodeDatePretty: String,
        programTitle: String?,
        programHost: String
    ) {
        // With date text "Mon", program "Morning" and host "Host", this builds "Mon, Morning", and
        // then program_name_with_host formats that with "Host". An empty host leaves "Mon,
        // Morning" as it is.
        var playlogTitle = episodeDatePretty + ", " + programTitle
        if (programHost.isNotEmpty()) {
            playlogTitle =
                context.getString(R.string.program_name_with_host, playlogTitle, programHost)
        }
        this.text = playlogTitle
    }

    private fun TextView.setDescription(description: String?) {
        this.text = description
    }

    private fun setPlayControlRow(
        viewHolder: ClipDetailsViewHolder,
        clipDuration: Long,
        clipType: String?
    ) {
        // A Playlog hides the whole play row and sets no restricted control or click handler for
        // it.
        if (clipType == "Playlog") {
            LOGD(TAG, "setPlayControlRow isPlaylog")
            viewHolder.playControlContainer.visibility = View.GONE
            viewHolder.playControlDivider.visibility = View.GONE
        } else {
            viewHolder.playControlContainer.visibility = View.VISIBLE
            viewHolder.playControlDivider.visibility = View.VISIBLE
            viewHolder.playControlLabel.text =
                viewHolder.playControlLabel.context.getString(R.string.single_play_label_clip, clipType)
            viewHolder.playControlInfo.text = TimeUtils.getNumericDuration(clipDuration)

            // Writes the id from getClipID back into the shared clipDetails before the restricted
            // play control is set up. Later code that reads clipDetails.clipId sees this value.
            clipDetails.clipId = getClipID(clipDetails)
            setRestrictPlayContainer(viewHolder.restrictedPlayControl)
            // Routes RestrictButton's play, download and sign-in callbacks to the overrides at the
            // end of this class.
            setRestrictButtonListener(this)
            // As on the show page, the whole row takes the tap: it goes to the button it shows.
            viewHolder.playControlContainer.setOnClickListener { viewHolder.restrictedPlayControl.getChildAt(0)?.performClick() }
        }
    }

    /**
     * Shown only when the program is a podcast. The label reads downloadState, which
     * updateClipsIsDownloaded changes through onDownloadedStateChanged.
     */
    private fun setDownloadRow(viewHolder: ClipDetailsViewHolder, isPodcast: Boolean) {
        if (!isPodcast) {
            viewHolder.downloadContainer.visibility = View.GONE
            viewHolder.downloadDivider.visibility = View.GONE
        } else {
            viewHolder.downloadContainer.visibility = View.VISIBLE
            viewHolder.downloadDivider.visibility = View.VISIBLE
            viewHolder.downloadLabel.text = if (downloadState == DownloadState.DOWNLOADED) viewHolder.downloadLabel.context.getString(
                R.string.downloaded
            ) else viewHolder.downloadLabel.context.getString(R.string.download)
            if (isPodcast) setDownloadContainer(viewHolder.restrictedDownloadControl)
            // As the play row's, the words take the tap: it goes to the button the row shows.
            viewHolder.downloadContainer.setOnClickListener { viewHolder.restrictedDownloadControl.getChildAt(0)?.performClick() }
            // Returning true consumes the long press, so the row's normal click does not also
            // fire.
            viewHolder.downloadContainer.setOnLongClickListener {
                listener.onDownloadLongPressed()
                true
            }
        }
    }

    /**
     * Hidden for a Playlog. Otherwise the label and icon follow isBookmarked as it stands at bind
     * time.
     */
    private fun setBookmarkRow(viewHolder: ClipDetailsViewHolder, clipType: String?) {
        if (clipType == "Playlog") {
            viewHolder.bookmarkContainer.visibility = View.GONE
            viewHolder.bookmarkDivider.visibility = View.GONE
        } else {
            viewHolder.bookmarkContainer.visibility = View.VISIBLE
            viewHolder.bookmarkDivider.visibility = View.VISIBLE
            if (isBookmarked) {
                viewHolder.bookmarkLabel.text = viewHolder.bookmarkLabel.context.getString(R.string.clip_details_remove_save_for_later)
                viewHolder.bookmarkImage.setImageResource(R.drawable.ic_asset_cbc_listen_save_for_later_on)
            } else {
                viewHolder.bookmarkLabel.text = viewHolder.bookmarkLabel.context.getString(R.string.clip_details_save_for_later)
                viewHolder.bookmarkImage.setImageResource(R.drawable.ic_asset_cbc_listen_save_for_later)
            }
            setBookmarkClickListener(viewHolder)
        }
    }

    /**
     * Shown for every clip type, with clipType formatted into the label.
     */
    private fun setShareRow(viewHolder: ClipDetailsViewHolder, clipType: String?) {
        viewHolder.shareLabel.text = viewHolder.shareLabel.context.getString(R.string.details_share_label, clipType)
        setShareClickListener(viewHolder, clipType)
    }

    private fun TextView.setScheduledSection(datePretty: String) {
        this.text = context.getString(R.string.clip_details_publish_date, datePretty)
    }

    /**
     * The tap sends isBookmarked as it is at tap time, so updateIsFavorite changes what the
     * listener gets even before a rebind.
     */
    private fun setBookmarkClickListener(viewHolder: ClipDetailsViewHolder) =
        viewHolder.bookmarkContainer.run {
            setOnClickListener {
                listener.onBookmarkClicked(clipDetails, isBookmarked)
            }
            setOnLongClickListener {
                listener.onBookmarkLongPressed()
                true
            }
        }

    private fun setShareClickListener(viewHolder: ClipDetailsViewHolder, clipType: String?) =
        if (clipType == "Playlog") {
            viewHolder.shareContainer.setOnClickListener {
                clipDetails.program!!.run {
                    listener.onSharePlaylogClicked(
                        title,
                        programId,
                        hosts,
                        clipDetails.airDate
                    )
                }
            }
        } else {
            viewHolder.shareContainer.setOnClickListener {
                listener.onShareClipClicked(clipDetails)
            }
        }

    /**
     * Changes only the flag. The bookmark label and icon keep their old state until bindView runs
     * again.
     */
    fun updateIsFavorite(value: Boolean) {
        LOGD(TAG, "updateIsFavorite")
        isBookmarked = value
    }

    /**
     * Matches against clipDetails.clipId, which setPlayControlRow may have already replaced with
     * the release-time form. The list must hold ids in that same form.
     */
    fun updateClipsIsDownloaded(listDownloadedClipsIds: List<String>) {
        onDownloadedStateChanged(if (listDownloadedClipsIds.contains(clipDetails.clipId)) DownloadState.DOWNLOADED else DownloadState.DOWNLOAD)
    }

    // Frequently updated clips get their release time appended so each version has its own id.
    private fun getClipID(currentClip: ProgramAudioStream): String {
        // For a frequently updated clip with clipId "abc" and releasedAt 123, this returns
        // "abc-123". Any other clip keeps "abc".
        return if (DataChecker.getInstance(CBCListenApplication.getContext()).checkIfClipIsFrequentlyUpdated(currentClip.clipId)) {
            "${currentClip.clipId}-${currentClip.releasedAt}"
        } else {
            currentClip.clipId
        }
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    /**
     * The host implements this to carry out the actions the binder only detects: play, download,
     * bookmark, share, sign-in and the long-press hints.
     */
    interface ClickListener {
        fun onPlayControlClicked(
            clip: ProgramAudioStream,
            listPosition: Int,
            featurePosition: String,
            isPodcast: Boolean
        )

        fun onDownloadClicked(
            clip: ProgramAudioStream,
            clipId: String,
            clipURL: String,
            filename: String,
            isPodcast: Boolean
        )

        fun onBookmarkClicked(clip: ProgramAudioStream, isBookmarked: Boolean)
        fun onShareClipClicked(clip: ProgramAudioStream)
        fun onSharePlaylogClicked(programTitle: String, programId: String, host: String, dateId: Long)
        fun onSignInClicked()
        fun onDownloadLongPressed()
        fun onBookmarkLongPressed()
    }

    override fun onSignInClicked() {
        // A sign-in request from the restricted control is passed straight through to the host.
        listener.onSignInClicked()
    }

    override fun onRestrictPlayButtonClicked(clipId: String, isPlaying: Boolean, isRestricted: Boolean, userState: UserState) {
        // Sends clipDetails rather than the callback's arguments. originalPodcast becomes
        // isPodcast, and program!! relies on play only being wired when program is non-null.
        listener.onPlayControlClicked(clipDetails, listPosition, FEATURED_POSITION, clipDetails.program!!.originalPodcast)
    }

    override fun onRestrictDownloadClicked(clipId: String) {
        // Uses the ad-inserted stream when it is non-blank, otherwise the plain stream. The
        // filename is the computed id plus ".mp3", as in "abc-123.mp3".
        val clipUrl = if (!clipDetails.streamUrlWithAd.isNullOrBlank()) clipDetails.streamUrlWithAd else clipDetails.streamUrl
        listener.onDownloadClicked(clipDetails, getClipID(clipDetails), clipUrl, "${getClipID(clipDetails)}.mp3", clipDetails.program!!.originalPodcast)
    }
}
