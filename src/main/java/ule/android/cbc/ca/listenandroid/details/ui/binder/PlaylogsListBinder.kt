/*
 * Binds the list of playlogs and relays their taps. On each bind it registers itself as the
 * ClickListener of every PlaylogBinder, then hands them to PlaylogsAdapter in a vertical list.
 * Each row tap is forwarded unchanged to the listener set through setListener, which must be set
 * before a row is tapped.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.details.ui.adapter.PlaylogsAdapter
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.VerticalListViewHolder

class PlaylogsListBinder(private val dataList: List<PlaylogBinder>) : DetailsBaseBinder, PlaylogBinder.ClickListener {

    private lateinit var listener: ClickListener

    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        if(viewHolder is VerticalListViewHolder){
            // The block title is hidden for this list.
            viewHolder.blockTitle.visibility = View.GONE
            setListAdapter(viewHolder.verticalRecyclerView, dataList)
        }
    }

    private fun setListAdapter(rvVertical: RecyclerView, dataList: List<PlaylogBinder>){
        // Done before the adapter is attached, so every row's click handler finds a listener.
        for (binder:PlaylogBinder in dataList){
            binder.setListener(this)
        }
        val adapter = PlaylogsAdapter(dataList)
        rvVertical.isNestedScrollingEnabled = true
        rvVertical.adapter = adapter
        rvVertical.layoutManager = LinearLayoutManager(rvVertical.context)
        rvVertical.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    fun setListener(clickListener: ClickListener) {
        this.listener = clickListener
    }
    interface ClickListener{
        fun onPlaylogClicked(program: Program, episodeDateID: Long, episodeDatePretty: String)
    }

    /**
     * Passes the arguments straight through to the outer listener.
     */
    override fun onPlaylogClicked(program: Program, episodeDateID: Long, episodeDatePretty: String) {
        listener.onPlaylogClicked(program, episodeDateID, episodeDatePretty)
    }
}
