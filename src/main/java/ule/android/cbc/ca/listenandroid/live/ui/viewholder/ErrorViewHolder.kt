/*
 * Exposes the live page's error TextView for the binder to fill; unbinding leaves it untouched.
 */
package ule.android.cbc.ca.listenandroid.live.ui.viewholder

import android.view.View
import android.widget.TextView
import ule.android.cbc.ca.listenandroid.R

class ErrorViewHolder(itemView: View) : LiveBaseViewHolder(itemView) {

    val textError: TextView = itemView.findViewById(R.id.tvLivePageError)

    override fun onUnbind() {
        return
    }

}
