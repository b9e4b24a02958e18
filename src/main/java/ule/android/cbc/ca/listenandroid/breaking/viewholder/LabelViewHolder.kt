/*
 * Holds a label row's text view, found with requireViewById at construction; unbinding has nothing
 * to clear.
 */
package ule.android.cbc.ca.listenandroid.breaking.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import ule.android.cbc.ca.listenandroid.R

class LabelViewHolder(view: View) : BreakingNewsViewHolder(view) {

    val itemView: View = view
    val textLabel: TextView = ViewCompat.requireViewById<TextView>(view, R.id.text_label)

    override fun onUnbind() {

    }
}
