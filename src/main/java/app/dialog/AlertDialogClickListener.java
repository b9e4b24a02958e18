/*
 * Routes a view click to one of seven static handlers, chosen by the kind fixed at construction,
 * and passes along the stored Function0 and the clicked view. Kinds 0 to 3 go to
 * AlertDialogHandler button callbacks. Kinds 4 and 5 go to TroubleshootFragment resolution
 * callbacks, and any other value goes to the notifications resolution callback.
 */
package app.dialog;

import android.view.View;

import torvonia.ca.listenandroid.app_v2.ui.pages.settings.troubleshoot.TroubleshootFragment;
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler;
import functions.Function0;

public final class AlertDialogClickListener implements View.OnClickListener {
    /**
     * Selects the target branch in onClick. Values outside 0 to 5 are not rejected; they take the
     * default branch.
     */
    public final int kind;
    public final Function0 supplier;

    public AlertDialogClickListener(int kind, Function0 function0) {
        this.kind = kind;
        this.supplier = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlertDialogHandler.invokeOnCustomClick(this.supplier, view);
                return;
            case 1:
                AlertDialogHandler.invokeOnSecondaryClick(this.supplier, view);
                return;
            case 2:
                AlertDialogHandler.invokeOnPrimaryClick(this.supplier, view);
                return;
            case 3:
                AlertDialogHandler.invokeOnCancelClick(this.supplier, view);
                return;
            case 4:
                TroubleshootFragment.onLocationResolutionClick(this.supplier, view);
                return;
            case 5:
                TroubleshootFragment.onInternetResolutionClick(this.supplier, view);
                return;
            // Catches kind 6 and also any negative or larger kind; for example, kind 9 reaches
            // onNotificationsResolutionClick.
            default:
                TroubleshootFragment.onNotificationsResolutionClick(this.supplier, view);
                return;
        }
    }
}
