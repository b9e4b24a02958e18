package ule.android.cbc.ca.listenandroid.live.ui.binder

import android.widget.CompoundButton
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.OnAirLabelAndSwitchViewHolder

class OnAirLabelAndSwitchBinder
    : LiveBaseViewBinder,
        CompoundButton.OnCheckedChangeListener{

    private lateinit var listener: ClickListener
    private var allLocationsSwitchStatus: Boolean = false

    override fun bindView(viewHolder: LiveBaseViewHolder) {
        if (viewHolder is OnAirLabelAndSwitchViewHolder) {

            viewHolder.onAirAllLocationsSwitch.apply {
                // Any listener left from an earlier bind is cleared and the stored state restored before
                // this binder is attached as listener, so the restore is not reported as a change.
                setOnCheckedChangeListener(null)
                isChecked = allLocationsSwitchStatus
                setOnCheckedChangeListener(this@OnAirLabelAndSwitchBinder)
            }
        }
    }

    // Must run before bindView and before any toggle. Toggling updates
    // allLocationsSwitchStatus, so a rebind shows the latest value.
    fun setListener(switchStatus: Boolean, clickListener: ClickListener) {
        listener = clickListener
        allLocationsSwitchStatus = switchStatus
    }

    interface ClickListener {
        fun onSwitchChecked(switchView: CompoundButton, isChecked : Boolean)
    }

    override fun onCheckedChanged(switchView: CompoundButton?, isChecked: Boolean) {
        allLocationsSwitchStatus = isChecked
        switchView?.let {
            listener.onSwitchChecked(it, isChecked)
        }
    }

}
