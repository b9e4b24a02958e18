/*
 * Base holder for region-selector rows; each subclass must implement onUnbind to reset its views
 * when the row is unbound.
 */
package ule.android.cbc.ca.listenandroid.region_selector.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class RegionBaseViewHolder : RecyclerView.ViewHolder {
    constructor(view: View) : super(view)

    abstract fun onUnbind()
}
