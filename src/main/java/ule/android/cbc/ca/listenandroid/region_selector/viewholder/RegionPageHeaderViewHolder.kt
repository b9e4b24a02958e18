/*
 * Holds the page header's network-name TextView, looked up once at construction; onUnbind leaves
 * every view untouched.
 */
package ule.android.cbc.ca.listenandroid.region_selector.viewholder

import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat

import ule.android.cbc.ca.listenandroid.R

class RegionPageHeaderViewHolder(view: View) : RegionBaseViewHolder(view) {
    val networkName = ViewCompat.requireViewById<TextView>(view, R.id.tvNetworkName)

    override fun onUnbind() {}
}
