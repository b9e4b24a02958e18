package torvonia.ca.listenandroid.app_v2.ui.custom_buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonProfileBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonProfileLoadingBinding
import torvonia.ca.listenandroid.app_v2.databinding.ItemButtonSignedInBinding

/**
 * Shows one of three pre-inflated layouts for signed out, signed in or loading; only the current
 * one is attached.
 */
class ProfileButton (context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    private val TAG = "ProfileButton"

    private val signedOutButton: ItemButtonProfileBinding
    private val signedInButton: ItemButtonSignedInBinding
    private val loadingButton : ItemButtonProfileLoadingBinding

    private var onClickAction: (() -> Unit)? = null
    private var buttonState: ButtonState = ButtonState.SIGNED_OUT
    private var userInitials: String? = null

    enum class ButtonState {
        SIGNED_IN,
        SIGNED_OUT,
        LOADING,
    }

    init {
        val inflater = LayoutInflater.from(context)

        //create the buttons
        signedOutButton = ItemButtonProfileBinding.inflate(inflater, this, false)
        signedInButton = ItemButtonSignedInBinding.inflate(inflater, this, false)
        // Inflated with attachToParent false; refreshButton attaches the matching layout.
        loadingButton = ItemButtonProfileLoadingBinding.inflate(inflater, this, false)

        refreshButton()
    }

    private fun refreshButton() {
        //get the currently selected button
        val button = when(buttonState) {
            ButtonState.SIGNED_OUT -> signedOutButton
            ButtonState.LOADING -> loadingButton
            ButtonState.SIGNED_IN -> {
                // Initials are written only when showing the signed-in layout; a null value leaves
                // the text empty.
                signedInButton.btProfileSignedIn.text = userInitials
                signedInButton
            }
        }

        //remove any previous views and add in the selected view
        removeAllViews()
        addView(button.root)

        //notify the view that it should start listening for clicks
        button.root.setOnClickListener(this)
    }

    //if the view is clicked
    override fun onClick(view: View?) {
        // No registered action means clicks are ignored. Unlike DownloadButton, a click never
        // changes state or refreshes.
        val onClick = onClickAction ?: return

        //if we're interacting with the button while it's loading, we do not want to do anything
        if (buttonState == ButtonState.LOADING) return

        //run the registered click action
        onClick()
    }

    fun setOnClickAction(action: () -> Unit) {
        onClickAction = action
    }

    fun updateButtonState(state: ButtonState, userInitials: String?=null) {
        // Always overwritten, so a call that omits userInitials clears the stored initials.
        this.userInitials = userInitials
        buttonState = when (state) {
            ButtonState.SIGNED_IN -> ButtonState.SIGNED_IN
            ButtonState.SIGNED_OUT -> ButtonState.SIGNED_OUT
            ButtonState.LOADING -> ButtonState.LOADING
        }
        // Re-attaches the layout even if the state is unchanged, which also refreshes the
        // initials.
        refreshButton()
    }
}
