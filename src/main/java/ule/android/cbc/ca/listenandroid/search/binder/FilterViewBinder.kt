/*
 * Builds the search filter row and reruns the search whenever the selected filter changes. On bind
 * it fills a chip group with one choice chip per name in a string array and keeps the selected
 * chip's index in mFilterId. The checked-change listener reads the shared edit text and calls
 * searchByQuery on the disk executor, so the search runs off the main thread. The bound holder is
 * stored so handleResultsText can later post the results summary onto it. handleResultsText does
 * nothing until onBind has run with a FilterViewHolder.
 */
package ule.android.cbc.ca.listenandroid.search.binder

import android.view.LayoutInflater
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.search.viewholder.FilterViewHolder
import ule.android.cbc.ca.listenandroid.search.viewholder.GlobalSearchViewHolder
import ule.android.cbc.ca.listenandroid.search.viewmodel.SearchViewModel
import ule.android.cbc.ca.listenandroid.utils.AppExecutors

class FilterViewBinder(private val searchViewModel: SearchViewModel, private val editText: TextInputEditText) : GlobalSearchViewBinder {
    /**
     * Index of the selected filter. It starts at 0, so the first bind checks the first chip, and
     * it survives rebinding, so the same chip is checked again.
     */
    private var mFilterId = 0
    /**
     * Last bound filter holder. It is null until onBind sees a FilterViewHolder and is read by
     * handleResultsText.
     */
    private var itemView: GlobalSearchViewHolder? = null

    override val count: Int
        get() = -1

    override fun getPreviewMode(): Boolean {
        return false
    }

    override val previewCount: Int
        get() = -1

    override fun onBind(view: GlobalSearchViewHolder, position: Int) {
        if (view is FilterViewHolder) {
            itemView = view

            val filterNames = view.itemView.resources.getStringArray(R.array.search_filter_values)

            val inflater = LayoutInflater.from(view.itemView.context)
            // Chips are built only when the group is empty, so rebinding a holder adds no
            // duplicates. A reused holder keeps its chips and only gets a new listener and
            // selection.
            if (view.filterChipGroup.childCount == 0) {
                for (i in filterNames.indices) {
                    val item = filterNames[i]
                    val choiceChip = inflater.inflate(R.layout.simple_choice_chip, view.filterChipGroup, false)
                    ViewCompat.requireViewById<Chip>(choiceChip, R.id.chipText).text = item
                    ViewCompat.requireViewById<Chip>(choiceChip, R.id.chipText).textAlignment = View.TEXT_ALIGNMENT_CENTER
                    // The chip id doubles as the filter index passed to the search
                    choiceChip.id = i
                    view.filterChipGroup.addView(choiceChip)
                }
            }

            // The listener is replaced on every bind. A cleared selection reports NO_ID (-1),
            // which is skipped, so mFilterId keeps the last real index.
            view.filterChipGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId > View.NO_ID) {
                    mFilterId = checkedId
                    val query = editText.text
                    // A null text skips the search, but an empty query is still sent. The text and
                    // mFilterId are read when the task runs, not when it is queued.
                    if (query != null) {
                        AppExecutors.getInstance().diskIO().execute { searchViewModel.searchByQuery(query.toString(), mFilterId) }
                    }
                }
            }

            // This runs after the listener is attached, so it fires the listener when the
            // selection changes. On the first bind chip 0 is selected and an initial search runs.
            if (view.filterChipGroup.checkedChipId != mFilterId) {
                view.filterChipGroup.check(mFilterId)
            }
        }
    }

    /**
     * Posts to the main thread, so it may be called from the background search. The string is
     * parsed as HTML, so markup in it shows as formatting.
     */
    fun handleResultsText(query: String) {
        AppExecutors.getInstance().mainThread().execute {
            if (itemView != null) {
                // itemView is only ever assigned a FilterViewHolder, so this cast holds.
                val colorfulViewHolder = itemView as FilterViewHolder
                colorfulViewHolder.resulstsText.setVisibility(View.VISIBLE)
                colorfulViewHolder.resulstsText.setText(HtmlCompat.fromHtml(query, HtmlCompat.FROM_HTML_MODE_LEGACY))
            }
        }
    }

    fun getFilterId(): Int {
        return mFilterId
    }

    override fun setPreviewMode() {}
}
