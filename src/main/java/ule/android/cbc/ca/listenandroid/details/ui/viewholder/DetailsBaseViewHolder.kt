/*
 * Base for details-list holders, each of which must supply its own cleanup on unbind.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class DetailsBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun onUnbind()

}
