/*
 * Two-argument callback whose constructor fixes the variant. The r_2 overload sets 0 and re-runs
 * the item-location composable with that r_2 and a label. The String overload sets 1 and re-runs
 * the authentication-feature composable with a label and a text. Both pass the captured changed
 * and default bits along with the Composer and integer given at call time.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar;

import androidx.compose.runtime.Composer;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen.components.AuthenticationFeatureKt;

import kotlin.jvm.functions.Function2;

import r0.r_2;

public final class ItemLocationLambda implements Function2 {
    public final int variant;
    public final int changedBits;
    public final String label;
    public final Object content;
    public final int defaultBits;

    /**
     * Parameter order differs from the other constructor, with the label between the two bit
     * values. Swapping changedBits and defaultBits at a call site still compiles because both are
     * int.
     */
    public ItemLocationLambda(int changedBits, String label, int defaultBits, String content) {
        variant = 1;
        this.changedBits = changedBits;
        this.label = label;
        this.content = content;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int value = (Integer) o1;
                    int changed = this.changedBits;
                    int defaults = this.defaultBits;
                    return CItemLocationKt.invokeCItemLocation((r_2) this.content, label, changed, defaults, composer, value);
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int value = (Integer) o1;
                    String currentLabel = this.label;
                    String text = (String) this.content;
                    int defaults = this.defaultBits;
                    // changedBits comes first in this argument list, whereas variant 0 passes it
                    // after the label.
                    return AuthenticationFeatureKt.recomposeAuthenticationFeature(this.changedBits, currentLabel, text, defaults, composer, value);
                }
        }
    }

    public ItemLocationLambda(r_2 content, String label, int changedBits, int defaultBits) {
        variant = 0;
        this.content = content;
        this.label = label;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
