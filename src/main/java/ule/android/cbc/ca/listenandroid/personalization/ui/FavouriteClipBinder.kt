/*
 * Binds one favourite clip and its show data into a recycler row, and turns that row's taps into
 * calls on a ClickListener. A new binder is built for each item, and its constructor passes the
 * clip's ID and restriction flag to RestrictButton. bindView hands the row's play and download
 * containers to that base class and registers itself for its callbacks. It then fills in the
 * image, texts and sponsor tag. Play, download, sign-in and open taps all go to the listener, so
 * setListener must run before any tap reaches the row.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import android.net.Uri
import android.view.View
import androidx.core.text.HtmlCompat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClip
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PersonalizationClipAndShowData
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.membership.UserState
import ule.android.cbc.ca.listenandroid.membership.ui.RestrictButton
import ule.android.cbc.ca.listenandroid.utils.DataChecker
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.TimeUtils

/**
 * The clip must be non-null when the binder is built, because the superclass arguments dereference
 * it with !!.
 */
class FavouriteClipBinder(
    private val personalizationCLip: PersonalizationClipAndShowData,
    private val listPosition: Int,
    private val featuredPosition: String,
    private val isSponsored: Boolean
) : RestrictButton(
    personalizationCLip.clip!!.clipID,
    personalizationCLip.clip!!.isRestricted
), RestrictButton.RestrictButtonListener, PlayHistoryAdapter.HistoryRow {

    private val TAG = FavouriteClipBinder::class.simpleName
    /**
     * Reading this before setListener has assigned it throws UninitializedPropertyAccessException,
     * which would happen in any click handler or restrict-button callback.
     */
    private lateinit var listener: ClickListener

    /**
     * Binds this object to a FavouriteClip Item.
     */
    fun bindView(viewHolder: FavouriteClipRecyclerAdapter.FavouriteClipViewHolder) {
        LogUtils.LOGD(TAG, "bindView")

        // The row's play and download containers go to the RestrictButton base, and this binder
        // receives its sign-in, play and download callbacks.
        setRestrictPlayContainer(viewHolder.restrictedPlayControl)
        setDownloadContainer(viewHolder.restrictedDownloadControl)
        setRestrictButtonListener(this)

        //update views
        val ctx = viewHolder.itemViewContainer.context
        // Fills the ${width} and ${ratio} placeholders with 50 and 1x1, so
        // ".../${width}/${ratio}.jpg" becomes ".../50/1x1.jpg". When the show or its imageUrl is
        // null, the default-image string resource is used as the template instead.
        val imageUrl = if (personalizationCLip.show != null && personalizationCLip.show?.imageUrl != null) {
            personalizationCLip.show?.imageUrl?.replace("\${width}", "50")?.replace("\${ratio}", "1x1")
        } else {
            ctx.getString(R.string.url_default_image).replace("\${width}", "50").replace("\${ratio}", "1x1")
        }

        //update circular clip show image
        GlideApp.with(ctx)
            .load(R.drawable.default_image_square_small)
            .apply(RequestOptions.circleCropTransform())
            .let {
                // The circle-cropped bundled drawable becomes the thumbnail of the network
                // request, so it shows until the real image cross-fades in.
                GlideApp.with(ctx)
                    .load(Uri.parse(imageUrl))
                    .thumbnail(it)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewHolder.clipShowImage)
            }

        //update clip title, duration and date
        if (personalizationCLip.clip != null) {
            // Restricted clips have their title placed into the early_access string and parsed as
            // HTML with flags 0, the legacy mode. Other clips show the plain title.
            viewHolder.clipTitle.text = if (personalizationCLip.clip!!.isRestricted) {
                HtmlCompat.fromHtml(
                    ctx.getString(R.string.early_access, personalizationCLip.clip?.title),
                    0
                )
            } else {
                personalizationCLip.clip?.title
            }
            viewHolder.duration.text = TimeUtils.getNumericDuration(personalizationCLip.clip!!.duration)
            viewHolder.date.text = TimeUtils.getPrettyClipShortDate(
                personalizationCLip.clip!!.clipID,
                personalizationCLip.clip!!.airDate,
                personalizationCLip.clip!!.releasedAt
            )
        } else {
            LogUtils.LOGE(TAG, "current item doesn't contain a clip")
        }
        // Update show title
        personalizationCLip.show?.let {
            // A show with no hosts shows only its title. Otherwise program_name_with_host formats
            // the title together with the hosts. The elvis log runs only when show is null.
            viewHolder.clipShowName.text =
                if (it.hosts.isEmpty()) {
                    it.title
                } else ctx.getString(R.string.program_name_with_host, it.title, it.hosts)
        } ?: LogUtils.LOGE(TAG, "current item doesn't contain a show")

        //sponsor tag
        if (isSponsored) {
            // Both branches set the visibility, so a reused view holder does not keep the tag from
            // an earlier item.
            viewHolder.sponsoredTag.visibility = View.VISIBLE
        } else {
            viewHolder.sponsoredTag.visibility = View.GONE
        }

        //listen to launch clip
        viewHolder.itemViewContainer.setOnClickListener { listener.onOpenClipClicked(personalizationCLip.clip!!.clipID, featuredPosition) }

        //listen to launch show
        viewHolder.showContainer.setOnClickListener {
            // show and networkId are dereferenced with !!, so a tap throws if either is null at
            // that time.
            listener.onOpenShowClicked(
                personalizationCLip.show!!.programId,
                personalizationCLip.show?.networkId!!,
                featuredPosition,
                personalizationCLip.show!!.originalPodcast
            )
        }
    }

    /**
     * Returns the same data instance that was passed to the constructor.
     */
    fun getData(): PersonalizationClipAndShowData {
        return this.personalizationCLip
    }

    /**
     * A clip that DataChecker flags as frequently updated gets the ID "clipID-releasedAt", so clip
     * "123" released at 456 becomes "123-456" and different releases get different IDs. Other
     * clips use the plain clipID, or an empty string when the clip or its ID is null.
     */
    private fun getClipID(currentClip: PersonalizationClip?): String {
        var clipId = ""
        if (DataChecker.getInstance(CBCListenApplication.getContext())
                .checkIfClipIsFrequentlyUpdated(currentClip?.clipID ?: "")) {
            clipId = "${currentClip?.clipID}-${currentClip?.releasedAt}"
        } else {
            currentClip?.let {
                it.clipID?.let { id -> clipId = id }
            }
        }
        return clipId
    }

    fun setListener(clickListener: ClickListener) {
        this.listener = clickListener
    }

    override fun onSignInClicked() {
        listener.onSignInClicked()
    }

    override fun onRestrictPlayButtonClicked(
        clipId: String,
        isPlaying: Boolean,
        isRestricted: Boolean,
        userState: UserState
    ) {
        // Uses this row's own clip and show IDs rather than the callback arguments; a null show
        // passes an empty show ID.
        listener.onPlayPauseClipClicked(
            personalizationCLip.clip!!.clipID,
            personalizationCLip.show?.programId ?: "",
            listPosition,
            featuredPosition
        )
    }

    /**
     * The value from getClipID serves as the download ID and, with ".mp3" added, as the file name,
     * for example "123-456.mp3". The show must be non-null because originalPodcast is read with
     * !!.
     */
    override fun onRestrictDownloadClicked(clipId: String) {
        // Uses the ad-inserted stream URL when it is not empty, and falls back to the plain stream
        // URL otherwise.
        val streamUrl = if (personalizationCLip.clip!!.streamURLWithAd.isNotEmpty()) {
            personalizationCLip.clip!!.streamURLWithAd
        } else {
            personalizationCLip.clip!!.streamURL
        }

        //request download of the clip mp3 audio file
        listener.onDownloadClipClicked(
            personalizationCLip.clip!!.mapToProgramAudioStream(),
            getClipID(personalizationCLip.clip),
            streamUrl,
            "${getClipID(personalizationCLip.clip)}.mp3",
            personalizationCLip.show!!.originalPodcast
        )
    }


    /**
     * The host implements this interface. featuredPosition and listPosition are passed through
     * unchanged from the constructor.
     */
    interface ClickListener {
        fun onSignInClicked()
        fun onPlayPauseClipClicked(clipId: String, showId: String, listPosition: Int, featurePosition: String)
        fun onDownloadClipClicked(clip: ProgramAudioStream, clipID: String, clipURL: String, filename: String, isPodcast: Boolean)
        fun onOpenClipClicked(clipId: String, featuredPosition: String)
        fun onOpenShowClicked(programId: String, networkId: String, featuredPosition: String, isPodcast: Boolean)
    }
}
