/*
 * Shows a label from a string resource above a scrollable row of choice chips, one chip per
 * category, and reports chip taps to a ClickListener by category name. onBind rebuilds the chips
 * and gives each one a view id equal to its index, so checkChip can select a chip by that index
 * and scroll it into view. After each bind, the first chip is checked.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.binder

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.get
import com.google.android.material.chip.Chip
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.LabelWithChipsViewHolder
import ule.android.cbc.ca.listenandroid.podcast.ui.viewholder.PodcastBaseViewHolder

class LabelWithChipsBinder(
    private val labelTextId: Int,
    private val listOfCategories: List<String>
) :
    PodcastBaseBinder {

    private lateinit var listener: ClickListener

    override fun onBind(viewHolder: PodcastBaseViewHolder) {
        if (viewHolder is LabelWithChipsViewHolder) {
            viewHolder.label.setText(labelTextId)

            val inflater = LayoutInflater.from(viewHolder.chipGroup.context)

            // Clears the chips from an earlier bind, so rebinding a recycled holder does not add
            // duplicates.
            viewHolder.chipGroup.removeAllViews()
            listOfCategories.forEachIndexed { i, category ->
                val view = inflater.inflate(
                    R.layout.simple_choice_chip,
                    viewHolder.chipGroup,
                    false
                )
                ViewCompat.requireViewById<Chip>(view, R.id.chipText).text = category
                // The id equals the chip's index in listOfCategories, which checkChip relies on
                // when it calls check(i).
                view.id = i
                view.setOnClickListener {
                    listener.onChipClicked(listOfCategories[i])
                }
                viewHolder.chipGroup.addView(view)
            }
            checkChip(viewHolder, null)
        }
    }

    /**
     * With a label, every category equal to it is checked and scrolled to in turn. With null, chip
     * 0 is checked. A null view holder does nothing.
     */
    fun checkChip(viewHolder: LabelWithChipsViewHolder?, label: String?) {
        if (viewHolder != null) {
            if (label != null) {
                listOfCategories.forEachIndexed { i, category ->
                    if (category == label) {
                        viewHolder.chipGroup.check(i)
                        scrollToPosition(viewHolder.chipScrollView, viewHolder.chipGroup[i])
                    }
                }
            } else {
                viewHolder.chipGroup.check(0)
                scrollToPosition(viewHolder.chipScrollView, viewHolder.chipGroup[0])
            }
        }
    }

    // Scrolls so that the given view ends up near the middle of the screen
    private fun <T : View> scrollToPosition(scrollView: HorizontalScrollView, view: T) {
        val x = view.left
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels
        val halfOfTheScreen = displayWidth / 2
        // Example with a 1080 px display, where half is 540: a view at left 800 that is 200 wide
        // gives 800 - 540 + 100 = 360. Any view whose left edge is under 540 scrolls to 0.
        val correctPositionWithOffsetForScrollView = when {
            x < halfOfTheScreen -> {
                0
            }
            else -> {
                (x - halfOfTheScreen) + (view.width / 2)
            }
        }
        // The scroll is posted, so it runs later on the UI thread after this call returns.
        scrollView.post {
            scrollView.smoothScrollTo(correctPositionWithOffsetForScrollView, 0)
        }
    }

    interface ClickListener {
        fun onChipClicked(clickedChip: String)
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }
}
