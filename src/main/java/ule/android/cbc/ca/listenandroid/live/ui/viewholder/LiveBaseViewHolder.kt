/*
 * Base for live page rows; each subclass must supply an onUnbind step.
 */
package ule.android.cbc.ca.listenandroid.live.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class LiveBaseViewHolder(view : View) : RecyclerView.ViewHolder(view) {
    abstract fun onUnbind()
}
