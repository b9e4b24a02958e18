/*
 * Packs one two-argument callback that renders one of three buttons, chosen by the kind field: 0
 * goes to SignInButtonKt, 1 goes to SignUpButtonKt, and any other value goes to CButtonFilterKt.
 * Each branch casts the first argument to a Composer and the second to an Integer of change flags.
 * It then hands them on together with the stored action, modifier, label resource id and icon
 * resource id. All fields are final, so an instance renders the same button each time it is
 * invoked.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen.components;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CButtonFilterKt;

import f0.Composer;

import gc.Function2;

import r0.r_2;

public final class SplashButtonLambda implements Function2 {
    /**
     * Selects the branch in invoke, and every value other than 0 and 1 falls to the filter button.
     */
    public final int kind;
    public final gc.Function0 action;
    public final r_2 modifier;
    public final int labelRes;
    public final int iconRes;

    /**
     * Always sets kind to 2, so instances built here render through the CButtonFilterKt branch.
     */
    public SplashButtonLambda(gc.Function0 action, r_2 modifier, int labelRes, int iconRes) {
        this.kind = 2;
        this.action = action;
        this.modifier = modifier;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    /**
     * Lets the caller pick the branch. The modifier comes first here and the action second, the
     * reverse of the other constructor.
     */
    public SplashButtonLambda(r_2 modifier, gc.Function0 action, int labelRes, int iconRes, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.action = action;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                // Unboxing throws NullPointerException if changed is null, and a value that is not
                // an Integer throws ClassCastException.
                int changedFlags = (Integer) changed;
                int labelRes = this.labelRes;
                int iconRes = this.iconRes;
                r_2 modifier = this.modifier;
                return SignInButtonKt.recomposeSignInButton(this.action, modifier, labelRes, iconRes, currentComposer, changedFlags);
            }
            case 1: {
                Composer currentComposer = (Composer) composer;
                int changedFlags = (Integer) changed;
                int labelRes = this.labelRes;
                int iconRes = this.iconRes;
                r_2 modifier = this.modifier;
                return SignUpButtonKt.recomposeSignUpButton(this.action, modifier, labelRes, iconRes, currentComposer, changedFlags);
            }
            default: {
                Composer currentComposer = (Composer) composer;
                int changedFlags = (Integer) changed;
                gc.Function0 function0 = this.action;
                int labelRes = this.labelRes;
                int iconRes = this.iconRes;
                return CButtonFilterKt.recomposeCButtonFilter(function0, this.modifier, labelRes, iconRes, currentComposer, changedFlags);
            }
        }
    }
}
