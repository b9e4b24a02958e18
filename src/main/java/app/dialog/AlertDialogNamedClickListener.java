/*
 * Click listener that passes a stored AlertDialogHandler and label string, plus the clicked view,
 * to one of two AlertDialogHandler link-opening methods.
 */
package app.dialog;

import android.view.View;

import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.AlertDialogHandler;

public final class AlertDialogNamedClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialogHandler handler;
    public final String label;

    public AlertDialogNamedClickListener(AlertDialogHandler alertDialogHandler, String str, int kind) {
        this.kind = kind;
        this.handler = alertDialogHandler;
        this.label = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlertDialogHandler.openLinkFromGoogle(this.handler, this.label, view);
                return;
            // Every kind other than 0, including negative ones, lands here, so kind 1 and kind 7
            // behave the same.
            default:
                AlertDialogHandler.openLinkFromSubscribe(this.handler, this.label, view);
                return;
        }
    }
}
