/*
 * Holds a section header's province TextView, looked up once at construction; unbinding has
 * nothing to reset.
 */
package ule.android.cbc.ca.listenandroid.region_selector.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import ule.android.cbc.ca.listenandroid.R

class RegionHeaderViewHolder(view: View) : RegionBaseViewHolder(view) {
    val provinceName = ViewCompat.requireViewById<TextView>(view, R.id.tvProvince)

    override fun onUnbind() {}
}
