/*
 * Puts one string into a LabelViewHolder as both its visible text and the row's content
 * description. Other holder types are left untouched.
 */
package ule.android.cbc.ca.listenandroid.breaking.binder

import ule.android.cbc.ca.listenandroid.breaking.viewholder.BreakingNewsViewHolder
import ule.android.cbc.ca.listenandroid.breaking.viewholder.LabelViewHolder
import ule.android.cbc.ca.listenandroid.utils.LogUtils

data class LabelViewBinder(val textString: String) : BreakingNewsViewBinder {

    override fun onBind(viewHolder: BreakingNewsViewHolder) {
        LogUtils.LOGD(TAG, "onBind...")

        if (viewHolder is LabelViewHolder) {
            viewHolder.textLabel.text = textString
            viewHolder.itemView.contentDescription = textString
        }
    }

    companion object {
        private const val TAG = "LabelViewBinder"
    }
}
