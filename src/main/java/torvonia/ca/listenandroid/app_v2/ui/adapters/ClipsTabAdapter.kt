/*
 * Renders a single header row that either hides itself, shows a plain title, or shows a two-tab
 * TabLayout, depending on the current ClipsTabType. Callers push a type through updateTabType,
 * which rebinds row 0. bind then sizes the container, and setTabs picks the presentation. The
 * adapter is also the TabLayout's selection listener: it remembers the chosen index in
 * tabPosition, so rebuilt tabs reselect it, and it reports only actual changes to onTabSelected.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.databinding.ItemClipsTabBinding
import com.google.android.material.tabs.TabLayout

class ClipsTabAdapter(
    private val onTabSelected: (position: Int) -> Unit
) : RecyclerView.Adapter<ClipsTabAdapter.ClipTabViewHolder>(), TabLayout.OnTabSelectedListener {

    private val tag = ClipsTabAdapter::class.simpleName
    /**
     * Starts at NONE, so the row stays collapsed until a type is supplied.
     */
    private var tabType = ClipsTabType.NONE
    /**
     * Index of the last selected tab, shared by two methods. showTabs reads it to reselect that
     * tab after rebuilding, and onTabSelected reads it to filter out repeats.
     */
    private var tabPosition = 0

    companion object {
        enum class ClipsTabType {
            NONE, NEW_OLD, EPISODES_SEGMENTS, EPISODES_PLAYLOGS, EPISODES, SEGMENTS, PLAYLOGS
        }
    }

    /**
     * An identical type is skipped, so the tabs are not torn down and rebuilt for nothing.
     * Otherwise the only row, position 0, is rebound.
     */
    fun updateTabType(type: ClipsTabType) {
        if (tabType == type) {
            return
        }

        tabType = type
        notifyItemChanged(0)
    }

    override fun onBindViewHolder(holder: ClipTabViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClipTabViewHolder {
        return ItemClipsTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ClipTabViewHolder(it) }
    }

    /**
     * There is always exactly one header row, even for NONE; that case is hidden through height
     * and visibility rather than by removing the item.
     */
    override fun getItemCount() = 1

    private fun setTabs(
        parentView: View, titleTextView: TextView, tabLayout: TabLayout, tabType: ClipsTabType
    ) {
        val context = titleTextView.context
        // Two-label types get tabs and single-label types get a title. NONE and PLAYLOGS hide the
        // container.
        when (tabType) {
            ClipsTabType.NONE -> hideSection(parentView)
            ClipsTabType.NEW_OLD -> {
                val label1 = context.getString(R.string.label_new)
                val label2 = context.getString(R.string.label_old)
                showTabs(parentView, tabLayout, titleTextView, label1, label2)
            }
            ClipsTabType.EPISODES_SEGMENTS -> {
                val label1 = context.getString(R.string.label_episodes)
                val label2 = context.getString(R.string.label_segments)
                showTabs(parentView, tabLayout, titleTextView, label1, label2)
            }
            ClipsTabType.EPISODES_PLAYLOGS -> {
                val label = context.getString(R.string.label_episodes_playlogs)
                showTitle(parentView, tabLayout, titleTextView, label)
            }
            ClipsTabType.EPISODES -> {
                val label = context.getString(R.string.label_episodes)
                showTitle(parentView, tabLayout, titleTextView, label)
            }
            ClipsTabType.SEGMENTS -> {
                val label = context.getString(R.string.label_segments)
                showTitle(parentView, tabLayout, titleTextView, label)
            }
            ClipsTabType.PLAYLOGS -> hideSection(parentView)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    /**
     * A null tab or the already stored index is ignored, so rebuilding the tabs with the same
     * selection does not call the callback again.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null || tabPosition == tab.position) {
            return
        }

        tabPosition = tab.position
        onTabSelected(tabPosition)
    }

    private fun hideSection(parentView: View) {
        parentView.isVisible = false
    }

    private fun showTabs(
        parentView: View, tabLayout: TabLayout, titleTextView: TextView, label1: String, label2: String
    ) {
        parentView.isVisible = true
        // Clears the tabs from any earlier bind before adding the new pair, so their indexes are
        // again 0 and 1.
        tabLayout.removeAllTabs()
        titleTextView.isVisible = false
        tabLayout.isVisible = true

        tabLayout.apply {
            newTab().apply {
                text = label1
                // Selects this tab only when it matches the stored index, which restores the
                // earlier choice; for example, tabPosition 1 selects the label2 tab instead.
                addTab(this, tabPosition == 0)
            }
            newTab().apply {
                text = label2
                addTab(this, tabPosition == 1)
            }
            addOnTabSelectedListener(this@ClipsTabAdapter)
        }
    }

    private fun showTitle(parentView: View, tabLayout: TabLayout, titleTextView: TextView, label: String) {
        parentView.isVisible = true
        tabLayout.isVisible = false
        titleTextView.isVisible = true
        titleTextView.text = label
    }

    inner class ClipTabViewHolder(
        private val binding: ItemClipsTabBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            val parentView = binding.llItemClipsTabContainer
            // NONE shrinks the row to zero height as well as hiding it in setTabs. Every other
            // type sizes the row to its content.
            if (tabType == ClipsTabType.NONE) {
                parentView.layoutParams.height = 0
            } else {
                parentView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setTabs(parentView, binding.tvItemClipsTabTitle, binding.tbItemClipsTab, tabType)
        }
    }
}
