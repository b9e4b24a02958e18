/*
 * Three-argument composable callback that works out its own change mask for the incoming
 * composable lambda. Unless the composer skips, it renders a titled section through
 * SectionDefaults.INSTANCE.renderSection, using the title, styles, slots, tint and model fixed at
 * construction.
 */
package app.ui.composables;

import runtime.Unit;
import transformation.Style;
import composition.Composer;
import composition.ComposerImpl;
import functions.ComposableLambda;
import functions.Function3;
import interaction.TextStyle;
import slots.Slot;
import graphics.Theme;

public final class TitledSectionLambda implements Function3 {
    public final String title;
    public final boolean enabled;
    public final Style style;
    public final TextStyle textStyle;
    public final Slot leadingContent;
    public final Slot trailingContent;
    public final Slot bodyContent;
    public final Theme tint;
    public final SectionModel model;

    public TitledSectionLambda(
            String title,
            boolean enabled,
            Style style,
            TextStyle textStyle,
            Slot leadingContent,
            Slot trailingContent,
            Slot bodyContent,
            Theme tint,
            SectionModel model
    ) {
        this.title = title;
        this.enabled = enabled;
        this.style = style;
        this.textStyle = textStyle;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.bodyContent = bodyContent;
        this.tint = tint;
        this.model = model;
    }

    @Override
    public final Object invoke(Object invokeFn, Object composer, Object intObject) {
        ComposableLambda invokeFn2 = (ComposableLambda) invokeFn;
        Composer composer2 = (Composer) composer;
        int intVal = ((Number) intObject).intValue();

        int mask;
        // If bit 1 or bit 2 is already set, the caller has supplied the change state. Otherwise
        // the composer is asked whether invokeFn2 changed, and 4 is added when it did or 2 when it
        // did not.
        if ((intVal & 6) != 0) {
            mask = intVal;
        } else {
            if (((ComposerImpl) composer2).changed(invokeFn2)) {
                mask = intVal | 4;
            } else {
                mask = intVal | 2;
            }
        }

        // skippedFlag holds when bits 1 and 4 are set and bit 0 is clear. For example, intVal 16
        // with an unchanged lambda gives mask 18, so skippedFlag is true. A changed lambda gives
        // 20, and 20 & 19 is 16, so it is false.
        boolean skippedFlag = (mask & 19) == 18;
        int requiresSkip = mask & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer2;

        if (composerImpl.shouldExecute(requiresSkip, !skippedFlag)) {
            SectionModel model = this.model;
            String title = this.title;

            // The last argument shifts mask left by 3 and keeps bits 4 to 6, so mask 20 becomes
            // 0xA0 & 0x70, which is 0x20.
            SectionDefaults.INSTANCE.renderSection(
                    title,
                    invokeFn2,
                    enabled,
                    style,
                    textStyle,
                    leadingContent,
                    trailingContent,
                    bodyContent,
                    tint,
                    model,
                    null,
                    null,
                    composerImpl,
                    (mask << 3) & 0x70
            );
        } else {
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
