/*
 * Routes a click to one of several handlers using the integer kind fixed at construction. Each
 * branch casts the shared target to the type that branch expects, then forwards the click, in some
 * cases along with the clicked view. A kind and target that do not match fail with
 * ClassCastException only when the click happens, so the two constructor arguments must be chosen
 * together. Any kind outside 0 to 15 falls to the last branch.
 */
package app.ui.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.snackbar.SnackBarDismissTarget
import app.state.ValueSubject
import app.tasks.DismissTask
import app.textinput.InputController
import app.textinput.PasswordToggleController
import app.textinput.ToggleController
import torvonia.ca.listenandroid.app_v2.MainActivity
import torvonia.ca.listenandroid.app_v2.ui.adapters.PaidContentListAdapter
import torvonia.ca.listenandroid.app_v2.ui.pages.music.MusicFragment
import torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot.TroubleshootFragment
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.delete_account.DeleteAccountFragment
import torvonia.ca.listenandroid.app_v2.ui.view_holders.FrequencyFinderHeaderViewHolder
import torvonia.ca.listenandroid.app_v2.ui.view_holders.HeaderViewHolder
import torvonia.ca.listenandroid.app_v2.util.SnackBarHandler
import com.urbanairship.android.layout.ui.ModalActivity
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity
import com.urbanairship.iam.adapter.html.HtmlActivity

/**
 * A single [View.OnClickListener] shared by several click handlers. [kind] selects the handler;
 * [target] is the object the handler acts on.
 */
class ClickDispatcher(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    /**
     * No branch checks the target's type before casting. Kinds 6 through 13 pass v along, and all
     * other kinds ignore it.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as ModalActivity
                ModalActivity.i(activity)
                activity.finish()
            }

            1 -> (target as ValueSubject).emit(Unit)

            // Clears the text field, then refreshes the controller.
            2 -> {
                val c = target as ToggleController
                // A null editText skips both steps. A null text only skips clear(), and refresh()
                // still runs.
                c.editText?.let { et ->
                    et.text?.clear()
                    c.refresh()
                }
            }

            3 -> (target as InputController).supply()

            // Toggles password masking while keeping the cursor position.
            4 -> {
                val t = target as PasswordToggleController
                t.passwordField?.let { field ->
                    val selection = field.selectionEnd
                    // The masking state is read through t.passwordField again rather than through
                    // field. A masked field becomes plain text with a null method, and any other
                    // field becomes masked.
                    val isPasswordType = t.passwordField?.transformationMethod is PasswordTransformationMethod
                    field.transformationMethod =
                        if (isPasswordType) null else PasswordTransformationMethod.getInstance()
                    // selectionEnd is -1 when there is no selection, and in that case the cursor
                    // is not restored.
                    if (selection >= 0) field.setSelection(selection)
                    t.refresh()
                }
            }

            5 -> (target as androidx.mediarouter.app.d_2).dismiss()

            6 -> MainActivity.navigateOnClick(target as MainActivity, v)

            7 -> PaidContentListAdapter.ListViewHolder.handleInfoClick(target as PaidContentListAdapter, v)

            8 -> MusicFragment.onTroubleshootClick(target as MusicFragment, v)

            9 -> TroubleshootFragment.onRetryClick(target as TroubleshootFragment, v)

            10 -> DeleteAccountFragment.onDeleteClick(target as DeleteAccountFragment, v)

            11 -> FrequencyFinderHeaderViewHolder.onSearchByMapClick(target as FrequencyFinderHeaderViewHolder, v)

            12 -> HeaderViewHolder.onButtonClick(target as HeaderViewHolder, v)

            13 -> SnackBarHandler.onDismissClicked(target as SnackBarDismissTarget, v)

            14 -> (target as com.google.android.material.datepicker.k_2).g()

            // Hands a dismiss task to the activity's listener, then closes the activity.
            15 -> {
                // The DismissTask is built with the listener itself and the fixed value 2. An
                // activity without a listener is still finished.
                val activity = target as FullscreenActivity
                val listener = activity.f
                if (listener != null) {
                    listener.dispatch(DismissTask(listener, 2))
                }
                activity.finish()
            }

            // Same steps as kind 15, applied to the HTML activity type.
            16 -> {
                val activity = target as HtmlActivity
                val listener = activity.f
                if (listener != null) {
                    listener.dispatch(DismissTask(listener, 2))
                }
                activity.finish()
            }

            else -> {
                // Every kind other than 0 to 15 lands here, so an unknown kind casts target to
                // this modal activity type.
                val activity = target as com.urbanairship.iam.adapter.modal.ModalActivity
                val listener = activity.f
                if (listener != null) {
                    listener.dispatch(DismissTask(listener, 2))
                }
                activity.finish()
            }
        }
    }
}
