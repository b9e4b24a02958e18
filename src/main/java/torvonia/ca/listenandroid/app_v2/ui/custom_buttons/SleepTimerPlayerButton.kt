/*
 * Shows either an "off" layout or an "active" layout whose text shows the timer's ticker, picked
 * from the stored SleepTimerStatus. updateButtonState stores a new status and redraws. A click
 * runs the registered action and then redraws from the same stored status, so the shown state
 * changes only through updateButtonState.
 */
package torvonia.ca.listenandroid.app_v2.ui.custom_buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonSleepTimerPlayerActiveBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonSleepTimerPlayerBinding
import torvonia.ca.listenandroid.app_v2.util.SleepTimerStatus

class SleepTimerPlayerButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {

    private val tag = SleepTimerPlayerButton::class.java.simpleName

    private lateinit var activeButton: ItemButtonSleepTimerPlayerActiveBinding
    private lateinit var offButton: ItemButtonSleepTimerPlayerBinding

    /**
     * Starts Off, so init shows the off layout.
     */
    private var buttonState: SleepTimerStatus = SleepTimerStatus.Off

    private var onClickAction: (() -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)

        activeButton = ItemButtonSleepTimerPlayerActiveBinding.inflate(inflater, this, false)
        offButton = ItemButtonSleepTimerPlayerBinding.inflate(inflater, this, false)

        refreshButton()
    }

    private fun refreshButton() {
        // Binding buttonState to a local val lets the `is On` branch smart-cast it and read
        // ticker. The ticker text is copied in again on every refresh.
        val currentButtonBinding = when (val state = buttonState) {
            SleepTimerStatus.Off -> offButton
            is SleepTimerStatus.On -> {
                activeButton.tvButtonSleepTimerTicker.text = state.ticker

                activeButton
            }
        }

        // Replaces the previous child so only one layout is ever attached, and sets the click
        // listener again on the new root.
        removeAllViews()
        addView(currentButtonBinding.root)
        currentButtonBinding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (onClickAction == null) return

        // Clicks are ignored until setOnClickAction is called. The refresh redraws using the
        // status already stored.
        onClickAction?.invoke()
        refreshButton()
    }

    fun setOnClickAction(action: () -> Unit) {
        onClickAction = action
    }

    fun updateButtonState(status: SleepTimerStatus) {
        buttonState = status

        refreshButton()
    }
}
