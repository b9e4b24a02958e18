/*
 * Contract for a form control: enabled and busy flags, bounds updates and view-state display.
 */
package app.form;

import app.model.FormViewState;

public interface FormControl {
    void setEnabled(boolean enabled);

    /**
     * Receives the new bounds together with the previous ones.
     */
    void setBounds(Bounds bounds, Bounds old);

    void showState(FormViewState formViewState);

    void setBusy(boolean busy);
}
