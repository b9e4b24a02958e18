/*
 * Fills the episode navigation row with links to the previous and next episodes and a "more from"
 * link to the current clip's program. The layout depends on which neighbours exist. If exactly one
 * exists, a single full-width button is shown. If both exist, a two-column pair is shown. If
 * neither exists, the navigation views are not touched. Clicks go to the ClickListener with the
 * neighbour's position, clipPosition - 1 or + 1. setListener must be called before any of these
 * views can be clicked.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.EpisodesNavigationViewHolder

/**
 * clipPosition is the index of the current clip, so the neighbours are reported at clipPosition -
 * 1 and clipPosition + 1.
 */
class EpisodesNavigationBinder(
    private val currentClip: ProgramAudioStream,
    private val previousEpisode: ProgramAudioStream?,
    private val nextEpisode: ProgramAudioStream?,
    private val clipPosition: Int
) : DetailsBaseBinder {

    /**
     * This is lateinit, so a click before setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ClickListener

    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        if (viewHolder is EpisodesNavigationViewHolder) {
            // When both neighbours exist, both setters run and each calls showPreviousAndNext.
            // When only one exists, only its setter runs and it takes the full-width branch.
            previousEpisode?.let {
                setPreviousButton(viewHolder)
            }
            nextEpisode?.let {
                setNextButton(viewHolder)
            }
            setMoreFromButton(viewHolder)
        }
    }

    private fun setPreviousButton(viewHolder: EpisodesNavigationViewHolder) {
        if (isFullWidth()) {
            // This method runs only inside bindView's previousEpisode?.let, so previousEpisode is
            // not null here.
            showFullWidthButton(viewHolder, previousEpisode!!)
        } else {
            showPreviousAndNext(viewHolder)
            viewHolder.previousContainer.visibility = View.VISIBLE
            setTitle(viewHolder.previousEpisodeTitle, previousEpisode!!)
            viewHolder.previousContainer.setOnClickListener {
                listener.onPreviousEpisodeClicked(previousEpisode, clipPosition - 1)
            }
        }
    }

    private fun setNextButton(viewHolder: EpisodesNavigationViewHolder) {
        if (isFullWidth()) {
            // This method runs only inside nextEpisode?.let, so nextEpisode is not null here.
            showFullWidthButton(viewHolder, nextEpisode!!)
        } else {
            showPreviousAndNext(viewHolder)
            viewHolder.nextContainer.visibility = View.VISIBLE
            setTitle(viewHolder.nextEpisodeTitle, nextEpisode!!)
            viewHolder.nextContainer.setOnClickListener {
                listener.onNextEpisodeClicked(nextEpisode, clipPosition + 1)
            }
        }
    }

    private fun isFullWidth(): Boolean {
        // This is true when exactly one neighbour is set. next = X with previous = null gives
        // true, and both set gives false.
        return ((nextEpisode != null && previousEpisode == null)
                || (previousEpisode != null && nextEpisode == null))
    }

    private fun showFullWidthButton(viewHolder: EpisodesNavigationViewHolder, clip: ProgramAudioStream) {
        viewHolder.navigationContainer.visibility = View.GONE
        viewHolder.navigationDivider.visibility = View.VISIBLE
        viewHolder.fullWidthContainer.visibility = View.VISIBLE
        setTitle(viewHolder.fullWidthTitle, clip)
        // Because isFullWidth holds here, exactly one of these two blocks runs. With only a next
        // episode and clipPosition 3, the label reads "Next Episode", only the forward arrow
        // shows, and a click reports position 4.
        nextEpisode?.let { next ->
            if (previousEpisode == null) {
                viewHolder.fullWidthLabel.text = "Next Episode"
                viewHolder.ivFullWidthNext.visibility = View.VISIBLE
                viewHolder.ivFullWidthPrevious.visibility = View.GONE
                viewHolder.fullWidthContainer.setOnClickListener {
                    listener.onNextEpisodeClicked(next, clipPosition + 1)
                }
            }
        }
        // With only a previous episode and clipPosition 3, the label reads "Previous Episode",
        // only the back arrow shows, and a click reports position 2.
        previousEpisode?.let { previous ->
            if (nextEpisode == null) {
                viewHolder.fullWidthLabel.text = "Previous Episode"
                viewHolder.ivFullWidthPrevious.visibility = View.VISIBLE
                viewHolder.ivFullWidthNext.visibility = View.GONE
                viewHolder.fullWidthContainer.setOnClickListener {
                    listener.onPreviousEpisodeClicked(previous, clipPosition - 1)
                }
            }
        }
    }

    private fun showPreviousAndNext(viewHolder: EpisodesNavigationViewHolder) {
        // The full-width container is hidden so that it never shows at the same time as the
        // two-column pair.
        viewHolder.fullWidthContainer.visibility = View.GONE
        viewHolder.navigationContainer.visibility = View.VISIBLE
        viewHolder.navigationDivider.visibility = View.VISIBLE
    }

    private fun setMoreFromButton(viewHolder: EpisodesNavigationViewHolder) {
        // If the clip has no program, the text and the click listener are both left unset.
        currentClip.program?.let { program ->
            viewHolder.moreFromProgramText.text =
                viewHolder.moreFromProgramText.context.getString(R.string.clips_more_from, program.title)
            setViewAllClickListener(viewHolder)
        }
    }

    private fun setViewAllClickListener(viewHolder: EpisodesNavigationViewHolder) {
        viewHolder.moreFromProgramContainer.setOnClickListener {
            // currentClip.program is read again when the click happens. originalPodcast is passed
            // as the isPodcast argument.
            listener.onMoreFromProgramClicked(
                currentClip.program!!.programId,
                currentClip.program!!.networkId,
                currentClip.program!!.originalPodcast
            )
        }
    }

    private fun setTitle(view: TextView, clip: ProgramAudioStream) {
        // A restricted clip shows the early_access string with its title filled in, parsed as
        // legacy-mode HTML. Any other clip shows its plain title.
        if (clip.getIsRestricted()) {
            view.text = HtmlCompat.fromHtml(
                view.context.getString(R.string.early_access, clip.title),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            view.text = clip.title
        }
    }

    fun setListener(clickListener: ClickListener) {
        this.listener = clickListener
    }

    interface ClickListener {
        fun onNextEpisodeClicked(clip: ProgramAudioStream, clipPosition: Int)
        fun onPreviousEpisodeClicked(clip: ProgramAudioStream, clipPosition: Int)
        fun onMoreFromProgramClicked(programId: String, networkId: String, isPodcast: Boolean)
    }
}
