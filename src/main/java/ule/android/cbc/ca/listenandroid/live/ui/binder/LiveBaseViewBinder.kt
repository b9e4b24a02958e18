/*
 * Sets the contract for live-screen row binders: each one fills a LiveBaseViewHolder in bindView,
 * and the binders shown check the holder's type and skip holders they don't handle. The companion
 * holds type values 0 to 8 and refresh values 100 to 102.
 */
package ule.android.cbc.ca.listenandroid.live.ui.binder

import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder

interface LiveBaseViewBinder {

    fun bindView(viewHolder: LiveBaseViewHolder)

    companion object {
        const val LIVE_HORIZONTAL_LIST = 0
        const val BREAKING_NEWS = 1
        const val ONAIR_LABEL_WITH_SWITCH = 2
        const val ONAIR_HORIZONTAL_LIST = 3
        const val ADVERTISEMENT = 4
        const val FULL_SCHEDULE = 5
        const val UPNEXT_LIST = 6
        const val ERROR_MESSAGE = 7
        const val RECOMMENDED_CONTENT = 8

        // The refresh values sit in the 100s, apart from the type values 0 to 8, so the two sets
        // never overlap.
        const val REFRESH_ONAIR = 101
        const val REFRESH_ALL_EXCEPT_AD = 100
        const val REFRESH_ALL_EXCEPT_LIVE_AND_AD = 102
    }
}
