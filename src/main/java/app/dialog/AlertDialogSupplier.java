/*
 * Function0 that binds an AlertDialogHandler and a caller-supplied Function0. On invoke, it hands
 * both to one of six AlertDialogHandler methods whose names pair a dismissal with the supplied
 * callback. The kind fixed at construction selects the method: 0 to 4 each map to one method, and
 * any other value maps to dismissAndInvokeDownload. The selected method's result is returned
 * unchanged.
 */
package app.dialog;

import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler;
import functions.Function0;

public final class AlertDialogSupplier implements Function0 {
    public final int kind;
    public final AlertDialogHandler handler;
    /**
     * The callback passed through to the selected handler method; this class never calls it
     * directly.
     */
    public final Function0 supplier;

    public AlertDialogSupplier(AlertDialogHandler alertDialogHandler, Function0 function0, int kind) {
        this.kind = kind;
        this.handler = alertDialogHandler;
        this.supplier = function0;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AlertDialogHandler.dismissAndInvokeCustom(this.handler, this.supplier);
            case 1:
                return AlertDialogHandler.dismissAndInvokeRestrictedPrimary(this.handler, this.supplier);
            case 2:
                return AlertDialogHandler.dismissAndInvokeRestrictedSecondary(this.handler, this.supplier);
            case 3:
                return AlertDialogHandler.dismissAndInvokeOptional(this.handler, this.supplier);
            case 4:
                return AlertDialogHandler.dismissAndInvokeRequired(this.handler, this.supplier);
            default:
                return AlertDialogHandler.dismissAndInvokeDownload(this.handler, this.supplier);
        }
    }
}
