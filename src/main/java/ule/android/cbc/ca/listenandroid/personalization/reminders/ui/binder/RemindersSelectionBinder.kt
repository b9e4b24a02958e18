/*
 * Shows one live stream as a selectable reminder option, with a check icon that is visible only
 * when the stream's id matches the selected stream id. Call setSelectedStreamId before bindView
 * and setListener before a click, because both fields are lateinit. A row click reports the
 * network id and stream id.
 */
package ule.android.cbc.ca.listenandroid.personalization.reminders.ui.binder

import android.view.View
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersBaseViewHolder
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.viewholder.RemindersSelectionViewHolder

class RemindersSelectionBinder(private val live: Live): RemindersBaseViewBinder {
    /**
     * Must be set before bindView, because the comparison there reads it.
     */
    private lateinit var selectedStreamId: String
    private lateinit var listener:SelectionClickListener
    fun setSelectedStreamId( streamId: String){
        selectedStreamId = streamId
    }

    fun setListener(listener: SelectionClickListener){
        this.listener = listener
    }

    override fun bindView(viewHolder: RemindersBaseViewHolder) {

        if (viewHolder is RemindersSelectionViewHolder){
            viewHolder.title.text = live.liveStream.title
            // The check is exact string equality, so only the row whose stream id equals the
            // selected one shows the icon.
            val currentStreamId =  live.liveStream.streamId == selectedStreamId
            if (currentStreamId){
                    viewHolder.reminderSelectionIcon.visibility = View.VISIBLE
            }else if(!currentStreamId){
                    viewHolder.reminderSelectionIcon.visibility = View.GONE
            }
            // Only reports the choice; icons on other rows change only when the caller rebinds
            // them.
            viewHolder.itemView.setOnClickListener {
                listener.onReminderSelectionChange(live.networkInfo.networkId, live.liveStream.streamId)
            }
        }
    }

    interface SelectionClickListener{
        fun onReminderSelectionChange(networkId: String, liveStreamId: String)
    }
}
