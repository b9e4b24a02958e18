package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.breaking.PlayableImageButtonViewBinder
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.RecommendedClipViewHolder
import ule.android.cbc.ca.listenandroid.program.utils.ContentDescriptionHelper
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.TimeUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

/**
 * One card of the "more like this" list on a clip page. The play control keeps its own
 * play/pause/loading state from the player's events (PlayableImageButtonViewBinder); the card and
 * the control report to the listener with this clip and its position.
 */
class RecommendedClipBinder(
    val clip: ProgramAudioStream,
    private val listPosition: Int
) : PlayableImageButtonViewBinder(clip.clipId), DetailsBaseBinder, PlayableImageButtonViewBinder.PlayListener {

    interface ClickListener {
        fun onRecommendedClipClicked(clip: ProgramAudioStream, listPosition: Int, featuredPosition: String, isPodcast: Boolean)
        fun onRecommendedClipPlayControlClicked(programId: String, clip: ProgramAudioStream, listPosition: Int, featurePosition: String, isPodcast: Boolean)
    }

    /**
     * The list position is appended, so the clip at position 3 reports the prefix followed by 3.
     */
    private val featuredPosition = AnalyticsValues.FeaturedPositionItem.RELATED_CLIP_N.value + listPosition

    /**
     * setListener must run before the card is tapped, or reading it throws.
     */
    private lateinit var listener: ClickListener

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        if (viewHolder is RecommendedClipViewHolder) {
            viewHolder.description.text = clip.title
            viewHolder.type.text = clip.category
            viewHolder.duration.text = TimeUtils.getNumericDuration(clip.duration)
            setImage(viewHolder.image)

            setPlayListener(this)
            setPlayImageButton(viewHolder.playControl, " " + clip.title, label = viewHolder.playLabel)
            setProgressBar(viewHolder.loadSpinner)

            viewHolder.container.contentDescription = ContentDescriptionHelper.getClipItemContentDesc(clip)
            viewHolder.container.setOnClickListener {
                listener.onRecommendedClipClicked(clip, listPosition, featuredPosition, clip.podcastable)
            }
        }
    }

    override fun onPlayButtonClicked(clipId: String, isPlaying: Boolean) {
        listener.onRecommendedClipPlayControlClicked(clip.programId, clip, listPosition, featuredPosition, clip.podcastable)
    }

    private fun setImage(image: ImageView) {
        val size = CBCListenApplication.getContext().resources.getDimension(R.dimen.podcast_card_image).toInt()
        GlideApp.with(image.context)
            .load(clip.artwork)
            .override(size, size)
            .placeholder(ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.default_image_square))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(image)
    }
}
