/*
 * Holds a label and an info TextView for a list row, both required at construction. onUnbind
 * leaves their text in place, so binding must overwrite both.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import ule.android.cbc.ca.listenandroid.R

class LabelWithInfoViewHolder(view: View) : PodcastBaseViewHolder(view) {
    val label: TextView = ViewCompat.requireViewById(view, R.id.labelText)
    val text: TextView = ViewCompat.requireViewById(view, R.id.infoText)

    override fun onUnbind() {

    }
}
