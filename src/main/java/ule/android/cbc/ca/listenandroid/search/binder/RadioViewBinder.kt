/*
 * Binds radio search results into GlobalSearchItemViewHolder rows. onBind takes the visible slice
 * of the list (capped at GlobalSearchViewBinder.previewSize while preview mode is on), fills in
 * the title, hosts, an episode or segment count and an image, and wires row and play clicks to a
 * SearchShowListener. count and previewCount tell the caller how many rows exist in each mode, and
 * setPreviewMode flips between the two modes.
 */
package ule.android.cbc.ca.listenandroid.search.binder

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.search.SearchShowListener
import ule.android.cbc.ca.listenandroid.search.viewholder.GlobalSearchItemViewHolder
import ule.android.cbc.ca.listenandroid.search.viewholder.GlobalSearchViewHolder
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

class RadioViewBinder(private val radioList: List<Program>) : GlobalSearchViewBinder {
    /**
     * This is read only inside the click lambdas, so binding works without it, but a click before
     * setGlobalSearchShowListener is called throws UninitializedPropertyAccessException.
     */
    private lateinit var searchProgramListener: SearchShowListener
    private var previewMode = true
    /**
     * This is an analytics label template: on each click the {pos} token is replaced with the
     * bound row position, so a click on row 2 reports the ON_DEMAND_SEARCH_N value followed by 2.
     */
    private var featurePosition = AnalyticsValues.FeaturedPositionItem.ON_DEMAND_SEARCH_N.value + "{pos}"

    fun setGlobalSearchShowListener(listener: SearchShowListener) {
        searchProgramListener = listener
    }

    override fun onBind(view: GlobalSearchViewHolder, position: Int) {
        val searchViewHolder = view as GlobalSearchItemViewHolder

        if (radioList.isNotEmpty()) {
            // This is the same cap as previewCount: with preview on, 8 programs and a previewSize
            // of 5, only indices 0 to 4 can be bound.
            val valueList: List<Program> = when (previewMode) {
                true -> when (radioList.size < GlobalSearchViewBinder.previewSize) {
                    true -> radioList
                    else -> radioList.subList(0, GlobalSearchViewBinder.previewSize)
                }
                else -> radioList
            }

            // Positions outside the visible slice are skipped, leaving the holder's previous
            // contents as they were.
            if (position < valueList.size) {
                // Every program bound here must be a Show, or the cast below throws
                // ClassCastException.
                val program = valueList[position]
                (program as Show).let {
                    searchViewHolder.itemSubtitle.text = it.hosts
                    searchViewHolder.itemTitle.text = it.title
                    searchViewHolder.itemView.setOnClickListener {
                        searchProgramListener.onProgramClicked(program.programId,
                            program.networkId,
                            featurePosition.replace("{pos}", position.toString()),
                            false)
                    }
                }

                // Episodes take precedence: episodeCount 3 with segmentCount 10 shows the episode
                // plural, and only when both counts are zero is the string empty, which hides the
                // count card.
                val formattedCountString: String = when {
                    program.episodeCount > 0 ->
                        CBCListenApplication.getContext().resources.getQuantityString(R.plurals.program_details_episode_count,
                                                                                       program.episodeCount,
                                                                                       program.episodeCount)
                    program.segmentCount > 0 ->
                        CBCListenApplication.getContext().resources.getQuantityString(R.plurals.program_details_segment_count,
                                                                                       program.segmentCount,
                                                                                       program.segmentCount)
                    else -> ""
                }

                when (formattedCountString.isBlank()) {
                    false -> {
                        searchViewHolder.countContainer.visibility = View.VISIBLE

                        searchViewHolder.countDisplay.text = formattedCountString
                    }
                    else -> searchViewHolder.countContainer.visibility = View.GONE
                }

                // Programs with no clips get no play button, and streamLoad is hidden in both
                // branches so that a spinner shown by an earlier click does not carry over into
                // this bind.
                when (program.clipCount <= 0) {
                    true -> {
                        // Remove play affordance
                        searchViewHolder.playControl.visibility = View.GONE
                        searchViewHolder.streamLoad.visibility = View.GONE
                    }
                    else -> {
                        searchViewHolder.playControl.visibility = View.VISIBLE

                        searchViewHolder.streamLoad.visibility = View.GONE

                        // The icon, the label and the content description each call
                        // isProgramPlaying, so all three reflect the playing state at bind time
                        // only.
                        searchViewHolder.playControl.setImageResource(
                            if (!isProgramPlaying(program.programId)) R.drawable.ic_listen_play_card else R.drawable.ic_listen_pause_card)
                        searchViewHolder.playControlWord.setText(
                            if (!isProgramPlaying(program.programId)) R.string.cd_action_play else R.string.cd_action_pause)

                        searchViewHolder.playControl.contentDescription =
                            searchViewHolder.itemView.context.getString(
                                if (isProgramPlaying(
                                        program.programId)
                                ) R.string.cd_action_pause else R.string.cd_action_play)

                        // The playing state is read again at click time, and the spinner is shown
                        // only when starting playback; nothing in this class hides it again except
                        // the next onBind.
                        searchViewHolder.playControl.setOnClickListener { _ ->
                            val isPlaying = isProgramPlaying(program.programId)

                            // Begin "buffering" interface until playback begins
                            if (!isPlaying) searchViewHolder.streamLoad.visibility =
                                View.VISIBLE

                            // The second argument is true exactly when episodeCount is zero.
                            searchProgramListener.onProgramPlaybackClicked(
                                program.programId, program.episodeCount == 0,
                                featurePosition.replace("{pos}", position.toString()))
                        }
                    }
                }
                searchViewHolder.playControlWord.visibility = searchViewHolder.playControl.visibility

                val imageUrl = program.imageUrl

                val imageView: ImageView = searchViewHolder.itemImage
                populateImage(imageUrl, imageView, Glide.with(searchViewHolder.itemView.context))
            }
        }
    }

    override val count: Int get() {
        return radioList.size
    }

    /**
     * This equals the smaller of radioList.size and previewSize, the number of rows onBind accepts
     * while preview mode is on.
     */
    override val previewCount: Int get() {
        return when (radioList.size < GlobalSearchViewBinder.previewSize) {
            true -> radioList.size
            else -> GlobalSearchViewBinder.previewSize
        }
    }

    /**
     * This toggles rather than sets, and the mode starts true, so the first call switches to the
     * full list.
     */
    override fun setPreviewMode() {
        previewMode = !previewMode
    }

    override fun getPreviewMode(): Boolean {
        return previewMode
    }
}
