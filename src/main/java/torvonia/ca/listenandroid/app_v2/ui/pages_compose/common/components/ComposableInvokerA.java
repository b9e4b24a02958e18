/*
 * Stores the arguments of one of four component calls and replays them when invoked with a
 * f0.Composer and a boxed Integer, picking the call by kind. target and action are untyped, so
 * their types are checked only by the casts inside invoke, not when the object is built.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

import app.ui.composables.N1_2;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.lists.CListOptionsKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.onboarding_screen.OnboardingPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CButtonEditKt;

public final class ComposableInvokerA implements gc.Function2 {
    public final int kind;
    public final boolean enabled;
    /**
     * Cast to N1_2 for kind 0, String for kind 1 and gc.Function0 otherwise; action is cast to
     * gc.Function2 for kinds 0 and 1, gc.Function0 for kind 2 and r0.Modifier for every other
     * kind.
     */
    public final Object target;
    public final Object action;
    public final int bits;
    public final int mask;

    public ComposableInvokerA(boolean enabled, Object target, Object action, int bits, int mask, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
        this.action = action;
        this.bits = bits;
        this.mask = mask;
    }

    /**
     * Fixes kind at 2, so both gc.Function0 arguments match the casts of the OnboardingPageKt
     * branch.
     */
    public ComposableInvokerA(gc.Function0 target, boolean enabled, gc.Function0 action, int bits, int mask) {
        this.kind = 2;
        this.target = target;
        this.enabled = enabled;
        this.action = action;
        this.bits = bits;
        this.mask = mask;
    }

    /**
     * Fixes kind at 1, so the String target and gc.Function2 action match the casts of the
     * CListOptionsKt branch.
     */
    public ComposableInvokerA(int bits, String target, boolean enabled, gc.Function2 action, int mask) {
        this.kind = 1;
        this.bits = bits;
        this.target = target;
        this.enabled = enabled;
        this.action = action;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                return CContainerPageKt.callCContainerPage(this.enabled, (N1_2) this.target, (gc.Function2) this.action, this.bits, this.mask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return CListOptionsKt.optionEntry(this.bits, (String) this.target, this.enabled, (gc.Function2) this.action, this.mask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return OnboardingPageKt.onboardingPageUpdateAction((gc.Function0) this.target, this.enabled, (gc.Function0) this.action, this.bits, this.mask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
            // Any kind other than 0, 1 or 2, negatives included, lands here; kind 3 and kind 9
            // both call invokeCButtonEdit.
            default:
                return CButtonEditKt.invokeCButtonEdit(this.enabled, (gc.Function0) this.target, (r0.Modifier) this.action, this.bits, this.mask, (f0.Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
