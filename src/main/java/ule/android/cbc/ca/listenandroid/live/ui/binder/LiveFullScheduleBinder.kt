/*
 * Sets a schedule row's label from the selected tab and, when the row is tapped, passes the
 * stream's network id, location key and title to an OnScheduleListener. setListener must be called
 * before the first tap, because the lateinit listener is read only inside the click handler.
 */
package ule.android.cbc.ca.listenandroid.live.ui.binder

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveFullScheduleViewHolder
import ule.android.cbc.ca.listenandroid.live.viewmodel.LivePageViewModel
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class LiveFullScheduleBinder(private val selectedTab: Int, private val liveStream: LiveAndProgramInformation) : LiveBaseViewBinder {

    private val TAG = LiveFullScheduleBinder::class.simpleName
    private lateinit var mScheduleListener: OnScheduleListener

    override fun bindView(viewHolder: LiveBaseViewHolder) {

        if(viewHolder is LiveFullScheduleViewHolder) {
            // Only CBC_MUSIC_TAB and RADIO_ONE_TAB get localized strings; any other tab value
            // falls back to the literal "Schedule".
            viewHolder.fullScheduleText.text = when(selectedTab) {
                LivePageViewModel.CBC_MUSIC_TAB -> viewHolder.itemView.context.getString(R.string.live_full_schedule_cbc_music)
                LivePageViewModel.RADIO_ONE_TAB -> viewHolder.itemView.context.getString(R.string.live_full_schedule_radio_one)
                else -> "Schedule"
            }

            // Missing live.networkInfo or live.liveStream values are logged as null when binding.
            LogUtils.LOGD(TAG, "live info: ${liveStream.live?.networkInfo?.networkId} ... " +
                    "${liveStream.live?.liveStream?.locationKey} ... ${liveStream.live?.liveStream?.title}")

            viewHolder.itemView.setOnClickListener {
                // These values are read at tap time, not at bind time. If live, networkInfo or
                // liveStream is null, the !! throws when the row is tapped, while the log line
                // above just prints null.
                val networkId = liveStream.live?.networkInfo!!.networkId
                val locationKey = liveStream.live?.liveStream!!.locationKey
                val streamTitle = liveStream.live?.liveStream!!.title
                mScheduleListener.onScheduleClicked(networkId, locationKey, streamTitle)
            }
        }
    }

    fun setListener(listener: OnScheduleListener) {
        this.mScheduleListener = listener
    }

    interface OnScheduleListener {
        fun onScheduleClicked(networkId: String, locationKey: String, streamTitle: String)
    }

}
