/*
 * Binds one playlog row, showing its date text and track count, and reports a tap on the row to
 * its ClickListener with the program and the playlog's date ID and date text.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import ule.android.cbc.ca.listenandroid.data.entity.program.Playlog
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.PlaylogViewHolder

class PlaylogBinder(private val playlog: Playlog,
                    private val program: Program) : DetailsBaseBinder {
    private lateinit var listener: ClickListener

    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        if (viewHolder is PlaylogViewHolder){
            viewHolder.title.text = playlog.episodeDatePretty
            // A trackCount of 12 shows as 12 tracks.
            viewHolder.count.text = playlog.trackCount.toString() + " tracks"
            // The listener is read at tap time, so setListener must have run by then;
            // PlaylogsListBinder does this before building its adapter.
            viewHolder.itemView.setOnClickListener { listener.onPlaylogClicked(program, playlog.episodeDateId, playlog.episodeDatePretty) }
        }
    }

    fun setListener(clickListener: ClickListener) {
        this.listener = clickListener
    }
    interface ClickListener{
        fun onPlaylogClicked(program: Program, episodeDateID: Long, episodeDatePretty: String)
    }
}
