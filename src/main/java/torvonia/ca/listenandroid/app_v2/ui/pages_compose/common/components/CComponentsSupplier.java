/*
 * Binds one Function0 to a selector, so a single zero-argument callable can forward it to one of
 * seven dialog or chip callback helpers.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

import functions.Function0;

public final class CComponentsSupplier implements Function0 {

    public final int selector;
    public final Function0 action;

    public CComponentsSupplier(int i, Function0 function0) {
        this.selector = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 5 pick their cases in order; 6 and every other value, negatives included,
        // go to the reminder options close callback.
        switch (this.selector) {
            case 0:
                return CAlertDialogKt$CAlertDialog$6.invokeConfirm(this.action);
            case 1:
                return CAlertDialogKt$CAlertDialog$6.invokeDismiss(this.action);
            case 2:
                return CDialogReminderOptionsKt$CardDialog$2$2.invokeCallback(this.action);
            case 3:
                return CAlertDialogKt.invokeDialogCallback(this.action);
            case 4:
                return CChipsKt.invokeChipCallback(this.action);
            case 5:
                return CDialogReminderOptionsKt.invokeOptionCallback(this.action);
            default:
                return CDialogReminderOptionsKt.invokeCloseCallback(this.action);
        }
    }
}
