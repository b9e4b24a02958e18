/*
 * Writes its fixed message into the textError view of an ErrorViewHolder. Holders of any other
 * type are left untouched.
 */
package ule.android.cbc.ca.listenandroid.live.ui.binder

import ule.android.cbc.ca.listenandroid.live.ui.viewholder.ErrorViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder

class ErrorBinder(private val errorMessage: String): LiveBaseViewBinder {

    override fun bindView(viewHolder: LiveBaseViewHolder) {
        if (viewHolder is ErrorViewHolder) {
            viewHolder.textError.setText(errorMessage)
        }
    }
}
