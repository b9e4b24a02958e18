/*
 * Feeds an ExpandableListView with search results grouped under headers: each RankedGroup's type
 * string looks up a pair of element-type code and view binder, and that binder supplies both the
 * row counts and the row contents. Group rows show the header title, a result count and, when the
 * group can be collapsed, a rotated chevron. Child rows come from one shared layout and are bound
 * by the binder cast to match the pair's type code. Both listeners must be set before any child
 * row is drawn, and setPreviewMode calls the binder's own setPreviewMode and then redraws the
 * list.
 */
package ule.android.cbc.ca.listenandroid.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import java.util.HashMap
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.music.utils.MusicPlaylistListener
import ule.android.cbc.ca.listenandroid.search.binder.GlobalSearchViewBinder
import ule.android.cbc.ca.listenandroid.search.binder.MusicViewBinder
import ule.android.cbc.ca.listenandroid.search.binder.PodcastViewBinder
import ule.android.cbc.ca.listenandroid.search.binder.RadioViewBinder
import ule.android.cbc.ca.listenandroid.search.data.RankedGroup
import ule.android.cbc.ca.listenandroid.search.viewholder.GlobalSearchItemViewHolder
import ule.android.cbc.ca.listenandroid.search.viewholder.HeaderViewHolder

/**
 * listOfHeaders fixes the group order, and listOfElements is keyed by RankedGroup.type, so two
 * headers with the same type share one binder and show the same rows.
 */
class GlobalSearchRecyclerAdapter(
    private val listOfHeaders: List<RankedGroup>,
    private val listOfElements: HashMap<String, Pair<Int, GlobalSearchViewBinder>>
) : BaseExpandableListAdapter() {

    companion object {
        const val TAG = "GlobalSearchRecyclerAdapter"
    }

    /**
     * lateinit, so binding a music row before setPlayListsListener has run throws
     * UninitializedPropertyAccessException; the same holds for the show listener with radio and
     * podcast rows.
     */
    private lateinit var musicPlaylistListener: MusicPlaylistListener
    private lateinit var globalSearchShowListener: SearchShowListener

    fun setPlayListsListener(listener: MusicPlaylistListener) {
        musicPlaylistListener = listener
    }

    fun setProgramListener( listener: SearchShowListener) {
        globalSearchShowListener = listener
    }

    /**
     * Ignores childPosition and returns the group's whole pair; the row index reaches the binder
     * through onBind instead. Returns null when the header's type has no map entry.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return listOfElements[listOfHeaders[groupPosition].type]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        val inflater = LayoutInflater.from(parent?.context)
        val item = getChild(groupPosition, childPosition) ?: return null
        item as Pair<*, *>
        // Element type: 1 = radio, 2 = podcast, 3 = music
        return when (item.first) {
            GlobalSearchViewBinder.RADIO -> {
                // Reuses the recycled row when one is given, but a new GlobalSearchItemViewHolder
                // is still built over it on every call.
                val layout = convertView ?: inflater.inflate(R.layout.item_global_search_item, parent, false)
                val viewHolder = GlobalSearchItemViewHolder(layout)
                (item.second as RadioViewBinder).setGlobalSearchShowListener(globalSearchShowListener)
                (item.second as RadioViewBinder).onBind(viewHolder, childPosition)
                layout
            }
            GlobalSearchViewBinder.PODCAST -> {
                val layout = convertView ?: inflater.inflate(R.layout.item_global_search_item, parent, false)
                val viewHolder = GlobalSearchItemViewHolder(layout)
                (item.second as PodcastViewBinder).setGlobalSearchShowListener(globalSearchShowListener)
                (item.second as PodcastViewBinder).onBind(viewHolder, childPosition)
                layout
            }
            GlobalSearchViewBinder.MUSIC -> {
                val layout = convertView ?: inflater.inflate(R.layout.item_global_search_item, parent, false)
                val viewHolder = GlobalSearchItemViewHolder(layout)
                (item.second as MusicViewBinder).setMusicListener(musicPlaylistListener)
                (item.second as MusicViewBinder).onBind(viewHolder, childPosition)
                layout
            }
            else -> {
                // Any other type code yields no view.
                null
            }
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // Example: a binder with count 12 in preview mode reports its previewCount, say 3, so
        // three rows show; out of preview mode all 12 show. A type missing from the map gives -1.
        return if (listOfElements[listOfHeaders[groupPosition].type]?.second?.getPreviewMode() == true) {
            listOfElements[listOfHeaders[groupPosition].type]?.second?.previewCount ?: -1
        } else {
            listOfElements[listOfHeaders[groupPosition].type]?.second?.count ?: -1
        }
    }

    /**
     * Always the full count, whatever the preview mode, so the header text and the collapse checks
     * reflect how many results exist, not how many rows are visible.
     */
    private fun getTotalChildrenCount(groupPosition: Int): Int {
        return listOfElements[listOfHeaders[groupPosition].type]?.second?.count ?: -1
    }

    override fun getGroup(groupPosition: Int): Any {
        return listOfHeaders[groupPosition]
    }

    override fun getGroupCount(): Int {
        return listOfHeaders.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view = convertView ?: LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_global_search_header, parent, false)
        val viewHolder = HeaderViewHolder(view)
        // The title is the raw type string, the same key used for the map lookup.
        viewHolder.headerTitle.text = (getGroup(groupPosition) as RankedGroup).type
        val pair = listOfElements[listOfHeaders[groupPosition].type]
        if (pair != null) {
            // The chevron and the expand/close wording appear only with more than three results
            // and more than one group; a lone group of 10 results, or any group of 3, gets the
            // plain count and a hidden chevron.
            val totalResultsCount = if (getTotalChildrenCount(groupPosition) > 3 &&
                    groupCount > 1) {
                viewHolder.chevronIndicator.visibility = View.VISIBLE

                when (pair.second.getPreviewMode()) {
                    true -> {
                        // 90 degrees while previewing and 270 otherwise, paired with the expand
                        // and close strings respectively.
                        viewHolder.chevronIndicator.rotation = 90.0f
                        String.format(
                            view.context.getString(R.string.search_results_count),
                            view.context.getString(R.string.search_expand),
                            getTotalChildrenCount(groupPosition)
                        )
                    }
                    false -> {
                        viewHolder.chevronIndicator.rotation = 270.0f
                        String.format(
                            view.context.getString(R.string.search_results_count),
                            view.context.getString(R.string.search_close),
                            getTotalChildrenCount(groupPosition)
                        )
                    }
                }
            } else {
                viewHolder.chevronIndicator.visibility = View.GONE
                String.format(
                    view.context.getString(R.string.search_results_no_prefix),
                    getTotalChildrenCount(groupPosition)
                )
            }
            viewHolder.headerResultCount.text = totalResultsCount
        }
        return view
    }

    /**
     * Ids are plain positions from getGroupId and getChildId.
     */
    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Does nothing for groups of three or fewer results, the same threshold the header uses.
     * Otherwise it calls the binder's setPreviewMode, and notifyDataSetChanged makes the list
     * query getChildrenCount again and redraw the header.
     */
    fun setPreviewMode(groupPosition: Int) {
        if (getTotalChildrenCount(groupPosition) > 3) {
            listOfElements[listOfHeaders[groupPosition].type]?.let {
                it.second.setPreviewMode()
                notifyDataSetChanged()
            }
        }
    }

}
