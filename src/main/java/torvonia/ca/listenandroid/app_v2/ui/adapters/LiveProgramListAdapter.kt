/*
 * Puts a LiveProgramAdapter into a single outer row made of a horizontal list and a switch. The
 * nested list's state is saved whenever its scroll state changes and when the outer row is
 * recycled, then restored on the next bind. The switch reports its checked value to
 * onSwitchClicked.
 */
package torvonia.ca.listenandroid.app_v2.ui.adapters

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import torvonia.ca.listenandroid.app_v2.databinding.ItemListHorizontalWithTitleAndSwitchBinding
import torvonia.ca.listenandroid.app_v2.util.getState
import torvonia.ca.listenandroid.app_v2.util.onScrollStateChanged
import torvonia.ca.listenandroid.app_v2.util.restoreState

class LiveProgramListAdapter(
    private val liveProgramAdapter: LiveProgramAdapter,
    private val onSwitchClicked: (isOnDarkTheme: Boolean) -> Unit
) : RecyclerView.Adapter<LiveProgramListAdapter.ListViewHolder>() {

    /**
     * Kept from the last bind so that onViewRecycled and the scroll listener can read the nested
     * list's state.
     */
    private var recyclerView: RecyclerView? = null

    private var state: Parcelable? = null

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(liveProgramAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ListViewHolder {
        val binding = ItemListHorizontalWithTitleAndSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ListViewHolder(binding)
    }

    override fun onViewRecycled(holder: ListViewHolder) {
        // Before any bind, recyclerView is null and state stays as it was.
        recyclerView?.let { state = it.getState() }
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int = 1

    inner class ListViewHolder(
        private val binding: ItemListHorizontalWithTitleAndSwitchBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: LiveProgramAdapter) {
            binding.rvHorizontalListWithSwitch.apply {
                recyclerView = this
                this.adapter = adapter
                onScrollStateChanged { state = recyclerView!!.getState() }
                // State is restored after the adapter and scroll listener are set; on the first
                // bind, it is still null.
                restoreState(state)
            }
            binding.swListSwitch.apply {
                // Setting the listener on each bind replaces the earlier one, so rebinding does
                // not stack callbacks.
                setOnCheckedChangeListener { _, isChecked -> onSwitchClicked(isChecked) }
            }
        }
    }

}
