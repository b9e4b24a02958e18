/*
 * Routes a view's focus change to one of three targets chosen by kind. Kind 0 emits the new focus
 * flag to a ValueSubject, kind 1 makes a ToggleController recompute its icon visibility, and any
 * other kind updates an InputController.
 */
package app.search;

import flows.ValueObserver;
import flows.ValueSubject;

import endicons.InputController;
import endicons.ToggleController;

import android.view.View;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                ((ValueObserver) ((ValueSubject) this.target)).emit(Boolean.valueOf(hasFocus));
                return;
            case 1:
                ToggleController toggleController = (ToggleController) this.target;
                // The focus flag is ignored here; visibility comes from shouldShowIcon alone.
                toggleController.setIconVisible(toggleController.shouldShowIcon());
                return;
            default:
                InputController inputController = (InputController) this.target;
                inputController.hasFocus = hasFocus;
                inputController.refreshState();
                // Losing focus hides the popup and clears popupRequested after refreshState has
                // already seen the new flag.
                if (!hasFocus) {
                    inputController.setPopupVisible(false);
                    inputController.popupRequested = false;
                    return;
                }
                return;
        }
    }
}
