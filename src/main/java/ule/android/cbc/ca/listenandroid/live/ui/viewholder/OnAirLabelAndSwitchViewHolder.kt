/*
 * Exposes the on-air all-locations Switch for the binder to wire. Unbinding leaves its checked
 * state and listeners as they are.
 */
package ule.android.cbc.ca.listenandroid.live.ui.viewholder

import android.view.View
import android.widget.Switch
import ule.android.cbc.ca.listenandroid.R

class OnAirLabelAndSwitchViewHolder(itemView: View) : LiveBaseViewHolder(itemView) {

    val onAirAllLocationsSwitch: Switch = itemView.findViewById(R.id.switchOnAir)

    override fun onUnbind() {
    }
}
