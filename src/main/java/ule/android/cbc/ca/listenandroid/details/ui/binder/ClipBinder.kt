/*
 * Binds one program clip into a clip row and turns taps on the row, its play control and its
 * download control into calls on a ClickListener. It extends RestrictButton with the clip's id and
 * restricted flag. It hands that base the row's play control and, for podcasts only, the download
 * control, then registers itself as the base's listener. The listener must be set before any tap,
 * because it is lateinit. The ids sent out come from getClipID, so for frequently updated clips
 * they also carry the release time.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import androidx.core.text.HtmlCompat
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.ClipViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.membership.UserState
import ule.android.cbc.ca.listenandroid.membership.ui.RestrictButton
import ule.android.cbc.ca.listenandroid.program.utils.ContentDescriptionHelper
import ule.android.cbc.ca.listenandroid.utils.DataChecker
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.TimeUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

class ClipBinder(
    val clip: ProgramAudioStream,
    private val isPodcast: Boolean,
    private val listPosition: Int) : RestrictButton(clip.clipId, clip.getIsRestricted()),
    DetailsBaseBinder, RestrictButton.RestrictButtonListener {

    private val TAG = ClipBinder::class.simpleName

    /**
     * The list position is appended to the details-page clip analytics value, so position 3 adds
     * "3" to the end of it. The value is fixed when the binder is created.
     */
    private val FEATURED_POSITION = AnalyticsValues.FeaturedPositionItem.DETAILS_PAGE_CLIP_N.value + listPosition

    private lateinit var listener: ClickListener

    val position: Int
        get() = listPosition

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    /**
     * Only a ClipViewHolder is filled; a holder of any other type is left untouched.
     */
    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        if (viewHolder is ClipViewHolder) {
            LogUtils.LOGD(TAG, "bindView")
            val clipViewHolder = viewHolder
            // A restricted clip's title is wrapped in the early-access string and parsed as HTML
            // so its markup shows as styling; any other clip gets the plain title.
            clipViewHolder.clipTitle.text = if (clip.getIsRestricted()) {
                    HtmlCompat.fromHtml(
                        clipViewHolder.clipTitle
                            .context.getString(R.string.early_access, clip.title), HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    clip.title
                }
            clipViewHolder.airDate.text =
                TimeUtils.getPrettyClipDate(clip.clipId, clip.airDate, clip.releasedAt)
            clipViewHolder.runtime.text = TimeUtils.getNumericDuration(clip.duration)

            setRestrictPlayContainer(clipViewHolder.restrictedPlayControl)

            // Only podcasts get a download control; for other content the download container is
            // never passed to the base.
            if (isPodcast) {
                setDownloadContainer(clipViewHolder.restrictedDownloadControl)
            }

            // Registering this binder sends the base's sign-in, play and download taps to the
            // overrides below, which forward them to listener.
            setRestrictButtonListener(this)

            clipViewHolder.itemView.contentDescription = ContentDescriptionHelper.getClipItemContentDesc(clip)
            // A tap on the row sends the id from getClipID, which is not always clip.clipId.
            clipViewHolder.itemView.setOnClickListener {
                listener.onItemClipClicked(
                        getClipID(this.clip),
                        this.clip.programId,
                        listPosition, clip, FEATURED_POSITION, isPodcast)
            }
        }
    }

    /**
     * Sign-in requests from the restricted controls go straight to the listener.
     */
    override fun onSignInClicked() {
        listener.onSignInClicked()
    }

    /**
     * All four arguments are ignored, and the call is rebuilt from this binder's own clip,
     * position and featured position. Note that programId comes before clipId here, while
     * onItemClipClicked takes clipId first.
     */
    override fun onRestrictPlayButtonClicked(clipId: String, isPlaying: Boolean, isRestricted: Boolean, userState: UserState) {
        listener.onPlayPauseClipClicked(
                this.clip.programId, getClipID(this.clip), listPosition, FEATURED_POSITION, isPodcast
        )
    }

    override fun onRestrictDownloadClicked(clipId: String) {
        // The ad-inserted stream URL is preferred, and the plain URL is used when it is empty. The
        // filename is the computed id plus ".mp3". The last argument is the literal true rather
        // than isPodcast.
        val downloadUrl = if (clip.streamUrlWithAd.isNotEmpty()) clip.streamUrlWithAd else clip.streamUrl
        listener.onDownloadClipClicked(clip, getClipID(clip), downloadUrl, getClipID(clip) + ".mp3", true)
    }

    /**
     * Callbacks for the hosting screen: featuredPosition receives FEATURED_POSITION, and
     * listPosition receives the constructor position.
     */
    interface ClickListener {
        fun onPlayPauseClipClicked(programId: String,
                                   clipId: String,
                                   listPosition: Int,
                                   featuredPosition: String,
                                   isPodcast: Boolean)
        fun onSignInClicked()
        fun onDownloadClipClicked(clip: ProgramAudioStream,
                                  clipID: String, clipURL: String,
                                  filename: String, isPodcast: Boolean)

        fun onItemClipClicked(clipId: String,
                              programId: String,
                              listPosition: Int,
                              clipItem: ProgramAudioStream,
                              featuredPosition: String,
                              isPodcast: Boolean)
    }

    // Frequently updated clips are identified by their id plus release time
    private fun getClipID(currentClip: ProgramAudioStream?): String =
        when (DataChecker.getInstance(CBCListenApplication.getContext()).
                checkIfClipIsFrequentlyUpdated(currentClip?.clipId ?: "")){
            // For example, a frequently updated clip with id "abc" and releasedAt 100 yields
            // "abc-100". Any other clip yields its plain id, or an empty string when the clip is
            // null.
            true -> "${currentClip?.clipId}-${currentClip?.releasedAt}"
            else -> currentClip?.clipId ?: ""
        }
}
