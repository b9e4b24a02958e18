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
                // The stored state is restored before this binder is attached as listener, so on a
                // freshly bound switch the restore is not reported as a change.
                isChecked = allLocationsSwitchStatus
                setOnCheckedChangeListener(this@OnAirLabelAndSwitchBinder)
            }
        }
    }

    // Must run before bindView and before any toggle. Toggling does not update
    // allLocationsSwitchStatus, so a rebind shows the value given here.
    fun setListener(switchStatus: Boolean, clickListener: ClickListener) {
        listener = clickListener
        allLocationsSwitchStatus = switchStatus
    }

    interface ClickListener {
        fun onSwitchChecked(switchView: CompoundButton, isChecked : Boolean)
    }

    override fun onCheckedChanged(switchView: CompoundButton?, isChecked: Boolean) {
        switchView?.let {
            listener.onSwitchChecked(it, isChecked)
        }
    }

}
