/*
 * Composable callback that re-invokes ComponentsKt.buttonRow with a fixed set of arguments
 * captured at construction, so the same button row can be drawn again from only a composer. It
 * holds two changed-flag words and forwards both after passing them through
 * ComposerKt.updateChangedFlags. invoke always returns Unit.INSTANCE.
 */
package app.ui.composables;

import runtime.Unit;
import app.deferred.Deferred;
import textlayout.Layout;
import composition.Composer;
import composition.ComposerKt;
import functions.ComposableLambda;
import functions.Function0;
import scope.Scope;
import slots.Slot;
import modifiers.Modifier;
import graphics.Theme;

public final class ButtonRowLambda implements ComposableLambda {
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 host;
    public final boolean isExpanded;
    public final Slot content;
    public final Layout layout;
    public final Theme theme;
    public final ButtonColors colors;
    public final ButtonShapes shapes;
    public final Deferred elevation;
    public final float alpha;
    public final Scope scope;
    /**
     * Base flag bits for buttonRow. invoke ORs in bit 0 before updating them, so for example 0x10
     * becomes 0x11.
     */
    public final int changedFlags;
    public final int extraChangedFlags;


    public ButtonRowLambda(
            boolean enabled,
            Modifier modifier,
            Function0 host,
            boolean isExpanded,
            Slot content,
            Layout layout,
            Theme theme,
            ButtonColors colors,
            ButtonShapes shapes,
            Deferred elevation,
            float alpha,
            Scope scope,
            int changedFlags,
            int extraChangedFlags) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.host = host;
        this.isExpanded = isExpanded;
        this.content = content;
        this.layout = layout;
        this.theme = theme;
        this.colors = colors;
        this.shapes = shapes;
        this.elevation = elevation;
        this.alpha = alpha;
        this.scope = scope;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object indexObject) {
        // The second argument must be an Integer, because the cast on the next line throws
        // ClassCastException for any other type. Its value is not used.
        Composer composer2 = (Composer) composer;
        ((Integer) indexObject).getClass();

        // Bit 0 is forced on only for the first word, and extraChangedFlags goes to
        // updateChangedFlags exactly as stored.
        int updatedChanged = ComposerKt.updateChangedFlags(1 | changedFlags);
        int updatedExtraChanged = ComposerKt.updateChangedFlags(extraChangedFlags);

        ComponentsKt.buttonRow(
                enabled,
                modifier,
                host,
                isExpanded,
                content,
                layout,
                theme,
                colors,
                shapes,
                elevation,
                alpha,
                scope,
                composer2,
                updatedChanged,
                updatedExtraChanged
        );

        return Unit.INSTANCE;
    }
}
