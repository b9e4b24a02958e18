/*
 * Base for related-content holders; each subclass must define what to release in onUnbind.
 */
package ule.android.cbc.ca.listenandroid.details.ui.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class RelatedContentBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun onUnbind()
}
