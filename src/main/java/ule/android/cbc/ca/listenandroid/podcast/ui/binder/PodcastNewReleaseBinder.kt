/*
 * Binds one podcast clip to a PodcastNewReleaseViewHolder. As a RestrictButton built from the clip
 * id and its restricted flag, it also routes the play control's events to its own ClickListener.
 * onBind sets the card margins from the clip's position, writes the description, shows the
 * duration, hands the play container and this binder to the RestrictButton side, and loads the
 * program artwork. Item taps, play taps and sign-in requests all reach the listener given to
 * setListener, which must be set before any of them happens; download requests are only logged.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.binder

import android.net.Uri
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.text.HtmlCompat

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.membership.UserState
import ule.android.cbc.ca.listenandroid.membership.ui.RestrictButton
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastBaseViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastNewReleaseViewHolder
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.TimeUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

class PodcastNewReleaseBinder(private val clip: ProgramAudioStream) : PodcastBaseBinder, RestrictButton(clip.clipId, clip.getIsRestricted()), RestrictButton.RestrictButtonListener {

    interface ClickListener {
        fun onClipClicked(clip: ProgramAudioStream, featuredPosition: String)
        fun onClipPlayClicked(clip: ProgramAudioStream, clipId: String, isPlaying: Boolean)
        fun onSignInClicked()
    }

    private lateinit var listener: ClickListener

    private final val TAG = "PodcastNewReleaseBinder"

    override fun onBind(viewHolder: PodcastBaseViewHolder) {
        // Any other holder type is skipped without changes.
        if (viewHolder !is PodcastNewReleaseViewHolder) return
        setRightMargin(viewHolder.container, clip.clipPositionInPodcast)

        // Copies the release time into airDate on the clip object itself, so the shared clip is
        // changed on every bind.
        clip.airDate = clip.releasedAt
        val context = viewHolder.itemView.context
        viewHolder.apply {
            // Both numbers must be positive; a clip with season 0 or episode 0 falls through to
            // the title-only branch.
            if (clip.episodeNumber > 0 && clip.seasonNumber > 0) {
                // Pads to two digits: season 5 becomes "05", and season 12 stays "12".
                val season = if (clip.seasonNumber > 9) clip.seasonNumber.toString() else "0${clip.seasonNumber}"
                val episode = if (clip.episodeNumber > 9) clip.episodeNumber.toString() else "0${clip.episodeNumber}"
                description.text = HtmlCompat.fromHtml(context.getString(
                    R.string.podcast_new_release,
                    season,
                    episode,
                    clip.title
                ), HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                // Without season and episode numbers, a restricted clip gets its title inside the
                // early-access HTML string; otherwise the plain title is shown.
                description.text = if (clip.getIsRestricted()) HtmlCompat.fromHtml(context.getString(
                    R.string.early_access,
                    clip.title
                ), HtmlCompat.FROM_HTML_MODE_LEGACY) else clip.title
            }
            duration.text = TimeUtils.getNumericDuration(clip.duration)
            // Gives the RestrictButton base the play control and registers this binder for its
            // callbacks, which arrive in the overrides below.
            setRestrictPlayContainer(viewHolder.playControl)
            setRestrictButtonListener(this@PodcastNewReleaseBinder)
            bindImage(this)
        }

        viewHolder.itemView.setOnClickListener {
            // Suffixes the new-releases analytics prefix with the clip's position in the podcast.
            val featurePosition = AnalyticsValues.FeaturedPositionItem.PODCAST_NEW_RELEASES_N.value + clip.clipPositionInPodcast
            listener.onClipClicked(clip, featurePosition)
        }
    }

    private fun bindImage(viewHolder: PodcastNewReleaseViewHolder) {
        val glide = GlideApp.with(viewHolder.description.context)
        // Takes the artwork from the parent program, not from the clip. program must be non-null,
        // or !! throws NullPointerException.
        val imageUrlText = clip.program!!.imageUrl
            .replace("\${width}", "120")
            .replace("\${ratio}", "1x1")

        val default = glide.load(R.drawable.default_image_square_small)

        glide.load(Uri.parse(imageUrlText))
            .thumbnail(default)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(viewHolder.image)
    }

    private fun setRightMargin(container: CardView, position: Int) {
        val context = container.context
        val isTablet = context.resources.getBoolean(R.bool.is_tablet)
        // This reduces to: phones always get the full five-percent right margin, and tablets get
        // it only at positions 1, 3 and 5. Other tablet positions get a third of it, so 30 px
        // becomes 10.
        if (!isTablet || isTablet && position == 1 || isTablet && position == 3 || isTablet && position == 5) {
            setMargin(container, CBCListenApplication.getFivePercentPadding())
        } else
            setMargin(container, CBCListenApplication.getFivePercentPadding() / 3)

    }

    /**
     * Replaces the card's layout params with new full-width, wrap-height LinearLayout params: zero
     * left and top, the given right margin, and a bottom of a third of the five-percent padding.
     */
    private fun setMargin(container: CardView, right: Int) {
        val allSidetMargins = 0
        val topMargin = 0

        val bottomMargin = CBCListenApplication.getFivePercentPadding() / 3
        val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        params.setMargins(allSidetMargins, topMargin, right, bottomMargin)
        container.layoutParams = params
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
        // Only the clip, its id and the playing flag are forwarded; the restricted flag and the
        // user state are dropped here.
        listener.onClipPlayClicked(clip, clipId, isPlaying)
    }

    override fun onRestrictDownloadClicked(clipId: String) {
        LogUtils.LOGD(TAG, "onRestrictDownloadClicked - Not Available");
    }
}
