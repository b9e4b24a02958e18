/*
 * Holds a single TextView label for a list row; requireViewById throws at construction if the
 * layout lacks R.id.labelText, and onUnbind has nothing to reset.
 */
package ule.android.cbc.ca.listenandroid.podcast.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import ule.android.cbc.ca.listenandroid.R

class LabelViewHolder(view: View) : PodcastBaseViewHolder(view) {
    val textLabel: TextView

    init {
        textLabel = ViewCompat.requireViewById(view, R.id.labelText)
    }

    override fun onUnbind() {

    }
}
