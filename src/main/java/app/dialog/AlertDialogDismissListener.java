/*
 * Forwards a dialog dismissal to AlertDialogHandler.invokeOnDismiss, handing it the Function0
 * captured at construction together with the dismissed dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler;
import functions.Function0;

public final class AlertDialogDismissListener implements DialogInterface.OnDismissListener {
    public final Function0 supplier;

    public AlertDialogDismissListener(Function0 function0) {
        this.supplier = function0;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        AlertDialogHandler.invokeOnDismiss(this.supplier, dialogInterface);
    }
}
