/*
 * Holds one untyped argument and a changed value. When invoked with a Composer and an int, it
 * passes all four to one of three static functions, chosen by the variant code. The variant
 * decides which type the argument is cast to, so the code that builds an instance must store an
 * argument of the matching type.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import androidx.compose.runtime.Composer;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonOrImageComposable implements Function2 {
    // Selects which composable is restarted and how the argument is cast.
    public final int variant;
    public final Object argument;
    public final int changed;

    /**
     * Parameters come in the order changed, variant, argument, which differs from the order of the
     * field declarations. Both leading parameters are ints, so passing them in the wrong order
     * compiles but picks the wrong branch.
     */
    public ButtonOrImageComposable(int changed, int variant, Object argument) {
        this.variant = variant;
        this.argument = argument;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Composer composer = (Composer) p1;
        int flags = (Integer) p2;
        switch (variant) {
            case 0:
                return CButtonPlaybackKt.recomposePlaybackIcon((PlaybackButtonState) this.argument, this.changed, composer, flags);
            case 1:
                return CCardItemKt.updateImage((ImageSource) this.argument, this.changed, composer, flags);
            default:
                return CCardReminderKt.invokeDeleteButton((Function0) this.argument, this.changed, composer, flags);
        }
    }
}
