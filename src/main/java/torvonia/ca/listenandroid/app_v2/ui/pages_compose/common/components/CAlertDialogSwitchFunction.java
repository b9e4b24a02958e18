/*
 * Wraps one of four two-action permission or confirmation dialogs in a single composable callable.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

import runtime.Composer;

import functions.ComposableLambda;
import functions.Function0;

public final class CAlertDialogSwitchFunction implements ComposableLambda {

    public final int selector;
    public final int flags;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public CAlertDialogSwitchFunction(
            Function0 function0, Function0 function02, int i, int i2) {
        // The last argument picks the dialog: 0 is download-on-data, 1 is sign-out, 2 is
        // notifications, and 3 or any other value is the alarms dialog.
        this.selector = i2;
        // Every dialog gets both actions in the same order, followed by flags.
        this.firstAction = function0;
        this.secondAction = function02;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer and Integer casts happen before the switch, so wrong argument types fail
        // whatever the selector is.
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.selector) {
            case 0:
                return CAlertDialogKt.runDownloadOnDataPermissionDialog(this.firstAction,
                        this.secondAction,
                        this.flags, composer, intValue);
            case 1:
                return CAlertDialogKt.runSignOutDialog(this.firstAction, this.secondAction, this.flags, composer, intValue);
            case 2:
                return CAlertDialogKt.runNotificationsPermissionDialog(this.firstAction,
                        this.secondAction,
                        this.flags, composer, intValue);
            default:
                return CAlertDialogKt.runAlarmsPermissionDialog(this.firstAction,
                        this.secondAction,
                        this.flags, composer, intValue);
        }
    }
}
