package torvonia.ca.listenandroid.app_v2.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.databinding.ItemCategoryChipsBinding
import torvonia.ca.listenandroid.app_v2.ui.adapters.TitleAdapter
import com.google.android.material.chip.Chip
import java.util.Collections

/**
 * Manages the sticky header when scrolling through recyclerview category lists.
 */
class StickyHeaderHandler(
    /** The context to use when inflating views and creating chips */
    private val context: Context,
    internal val stickyContainer: FrameLayout,
    private val recyclerView: RecyclerView,
    private val concatAdapter: ConcatAdapter,
    /** Position of the view in the adapter containing static category chips */
    internal val positionOfStaticCategoriesView: Int
) {

    internal val tag: String? = StickyHeaderHandler::class.simpleName
    private var chips: List<Chip> = listOf()
    private var chipsHorizontalScrollView: HorizontalScrollView? = null
    internal var isStickyHeaderVisible = false

    /**
     * Assumes chip id = index
     */
    private fun checkChip(chipIndex: Int) {
        // Chip ids equal list indices because createChips sets id = index. An unknown index
        // returns without changing the selection.
        val selectedChip = chips.find { it.id == chipIndex } ?: return
        selectedChip.isChecked = true
        horizontalScrollToChip(selectedChip)
    }

    private fun createChips(categories: List<String>): List<Chip> {
        // Every chip's id is its list index, and checkChip relies on this, so the list order must
        // match the categories order.
        return categories.mapIndexed { index, category ->
            Chip(context, null).apply {
                id = index
                text = category
                isClickable = true
                isCheckable = true

                setOnClickListener {
                    scrollToTitleAdapterOfCategory(index, category)
                }
            }
        }
    }

    /**
     * The target is chip.left minus half the view width, so the chip's left edge lands mid-view.
     * With chip.left 600 and width 400 the target is 400. Chips near the start give a negative
     * target.
     */
    private fun horizontalScrollToChip(chip: Chip) {
        chipsHorizontalScrollView?.let { svCategories ->
            svCategories.smoothScrollTo(chip.left - svCategories.width / 2, 0)
        }
    }

    /**
     * Titles are matched by text alone, so any TextView whose text equals a chip's text counts.
     * With no chips this is always false.
     */
    private fun isCategoryTitleTextView(view: View): Boolean {
        return if (chips.isNotEmpty() && view is TextView) {
            chips.any { it.text == view.text }
        } else {
            false
        }
    }

    /**
     * Unchecks every chip and returns the chip row to its start. It runs when the sticky header
     * hides.
     */
    internal fun resetChips() {
        uncheckAllChips()
        chipsHorizontalScrollView?.scrollTo(0, 0)
    }

    /**
     * Scrolls to the specified position in the recycler view.
     * @param position Position to scroll to.
     */
    private fun scrollToPosition(position: Int) {
        val layoutManager = recyclerView.layoutManager

        /*
         * Scroll to beginning of SE category title, so that the title peeks out under the sticky
         * header.
         */
        if (layoutManager !is LinearLayoutManager) return

        // The height is read at scroll time. INVISIBLE, used when the header hides, keeps the
        // container laid out, so this height stays usable.
        val stickyHeaderHeight = stickyContainer.height
        layoutManager.scrollToPositionWithOffset(position, stickyHeaderHeight)
    }

    /**
     * Updates chip selection based on the currently selected category title text view.
     */
    internal fun selectChipIfScrolledPastCategoryTitle(view: View) {
        if (isCategoryTitleTextView(view)) {
            // If view is a TextView, that means the user has scrolled to a category title textview
            val titleTextView = view as TextView

            // Search for selected chip
            val selectedChip = chips.find { it.text == titleTextView.text } ?: return
            checkChip(selectedChip.id)
        }
    }

    private fun uncheckAllChips() {
        if (chips.isNotEmpty()) {
            chips.forEach { it.isChecked = false }
        }
    }

    /**
     * Scrolls to the title adapter of the specified category, and selects the chip if applicable.
     * @param chipIndex The index of the chip
     * @param category The category title as a String.
     */
    fun scrollToTitleAdapterOfCategory(chipIndex: Int, category: String) {
        // `category` must equal the title of a TitleAdapter in the concat adapter, otherwise the
        // cast below fails.
        val currentAdapters = concatAdapter.adapters
        val currentAdaptersImmutable = Collections.unmodifiableList(currentAdapters)

        // Get title adapter of the category
        val titleAdapter = currentAdaptersImmutable.find { adapter ->
            adapter is TitleAdapter && adapter.title.equals(category)
        } as TitleAdapter

        // Select chip
        checkChip(chipIndex)

        // The chip is checked before scrolling starts, so it does not wait on the scroll
        // callbacks.
        scrollToPosition(titleAdapter.positionInAdapter)
    }

    fun setStickyHeader(categories: List<String>) {
        // The adapter is captured once here. The null check in onScrolled tests this value, not a
        // later replacement.
        val adapter = recyclerView.adapter

        // Each call inflates another chip row into stickyContainer and registers another scroll
        // listener, and it replaces `chips`.
        val viewBinding = ItemCategoryChipsBinding.inflate(LayoutInflater.from(context))
        val categoriesChipGroup = viewBinding.cgCategoryChipGroup
        chipsHorizontalScrollView = viewBinding.svCategoryScrollView
        chips = createChips(categories)
        chips.forEach {
            categoriesChipGroup.addView(it)
        }
        stickyContainer.addView(viewBinding.root)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                /*
                 * The top visible element in the recyclerview
                 */
                val topVisibleElement = recyclerView.getChildAt(0)

                if (adapter != null && topVisibleElement != null) {
                    // -1 when the top child has no holder. That is below any non-negative
                    // positionOfStaticCategoriesView, so the header hides.
                    val firstVisibleAdapterPosition =
                        recyclerView.getChildViewHolder(topVisibleElement)?.absoluteAdapterPosition ?: -1

                    selectChipIfScrolledPastCategoryTitle(view = topVisibleElement)

                    // Visibility changes only when the top position crosses
                    // positionOfStaticCategoriesView. The isStickyHeaderVisible guard stops each
                    // scroll event from resetting the chips again.
                    if (!isStickyHeaderVisible && firstVisibleAdapterPosition >= positionOfStaticCategoriesView) {

                        stickyContainer.visibility = View.VISIBLE
                        isStickyHeaderVisible = true
                    } else if (isStickyHeaderVisible && firstVisibleAdapterPosition < positionOfStaticCategoriesView) {

                        resetChips()
                        stickyContainer.visibility = View.INVISIBLE
                        isStickyHeaderVisible = false
                    }
                }
            }
        })
    }
}
