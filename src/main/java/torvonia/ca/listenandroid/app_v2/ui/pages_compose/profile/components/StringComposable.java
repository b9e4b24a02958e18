/*
 * Captures a String and a changed value. It passes them, with the invocation's Composer and int,
 * to the image function of either the playable card or the reminder card file, chosen by the
 * variant code.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StringComposable implements Function2 {
    // Selects which composable is restarted.
    public final int variant;
    public final String text;
    public final int changed;

    public StringComposable(String text, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Composer composer = (Composer) p1;
        int flags = (Integer) p2;
        // Only 0 picks CCardItemPlayableKt.invokeImage; all other codes use
        // CCardReminderKt.invokeImage.
        switch (variant) {
            case 0:
                return CCardItemPlayableKt.invokeImage(this.text, this.changed, composer, flags);
            default:
                return CCardReminderKt.invokeImage(this.text, this.changed, composer, flags);
        }
    }
}
