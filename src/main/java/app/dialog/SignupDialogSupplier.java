/*
 * Function0 that, when invoked, calls SignupDialogueHandler with the stored handler and activity
 * and returns that call's result. Kind 0 picks launchSignIn, and any other kind picks
 * launchSignUp.
 */
package app.dialog;

import android.app.Activity;

import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.SignupDialogueHandler;
import functions.Function0;

public final class SignupDialogSupplier implements Function0 {
    /**
     * Kept so the launch method receives the same activity the supplier was built with.
     */
    public final Activity activity;
    public final int kind;
    public final SignupDialogueHandler handler;

    public SignupDialogSupplier(SignupDialogueHandler signupDialogueHandler, Activity activity, int kind) {
        this.kind = kind;
        this.handler = signupDialogueHandler;
        this.activity = activity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SignupDialogueHandler.launchSignIn(this.handler, this.activity);
            default:
                return SignupDialogueHandler.launchSignUp(this.handler, this.activity);
        }
    }
}
