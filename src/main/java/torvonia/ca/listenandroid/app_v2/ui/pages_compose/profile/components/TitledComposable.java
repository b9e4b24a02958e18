/*
 * Captures a Modifier, a title, a subtitle and a changed value. It passes them, with the
 * invocation's Composer and int, to the title-and-subtitle function of the item, playable or
 * reminder card file, chosen by the variant code.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TitledComposable implements Function2 {
    // Selects which titled composable is restarted.
    public final int variant;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final int changed;

    public TitledComposable(Modifier modifier, String title, String subtitle, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // p2 is unboxed with intValue(), so a null second argument throws
                // NullPointerException. Codes other than 0 and 1 all reach the reminder function.
                return CCardItemKt.updateTitleAndSubtitle(this.modifier, this.title, this.subtitle, this.changed, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return CCardItemPlayableKt.invokeDetails(this.modifier, this.title, this.subtitle, this.changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                return CCardReminderKt.invokeTitleAndSubtitle(this.modifier, this.title, this.subtitle, this.changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
