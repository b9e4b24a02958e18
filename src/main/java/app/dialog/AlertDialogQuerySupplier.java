/*
 * Function0 that, on each invoke, calls one of eight static AlertDialogHandler dismiss methods on
 * the stored handler and returns that method's result. The kind given to the constructor picks the
 * method: 0 through 6 each map to one named method, and every other value maps to
 * dismissDownloadDialog. Because kind is final, repeated invokes on one instance always reach the
 * same method.
 */
package app.dialog;

import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler;
import functions.Function0;

public final class AlertDialogQuerySupplier implements Function0 {
    public final int kind;
    public final AlertDialogHandler handler;

    public AlertDialogQuerySupplier(AlertDialogHandler alertDialogHandler, int kind) {
        this.kind = kind;
        this.handler = alertDialogHandler;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AlertDialogHandler.dismissAndOpenAlarmSettings(this.handler);
            case 1:
                return AlertDialogHandler.dismissAlarmPermissionDialog(this.handler);
            case 2:
                return AlertDialogHandler.dismissRestrictedDialog(this.handler);
            case 3:
                return AlertDialogHandler.dismissAndOpenAppSettings(this.handler);
            case 4:
                return AlertDialogHandler.dismissNotificationPrompt(this.handler);
            case 5:
                return AlertDialogHandler.dismissSubscribeDialog(this.handler);
            case 6:
                return AlertDialogHandler.dismissMessageDialog(this.handler);
            // Kind 7 and any out-of-range kind, such as -1, end up here.
            default:
                return AlertDialogHandler.dismissDownloadDialog(this.handler);
        }
    }
}
