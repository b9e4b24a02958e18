/*
 * Composable callback that replays a ComponentsKt.toolbar call using values captured at
 * construction: visibility and enabled flags, host callback, content slot, modifier, theme, button
 * colours, shapes and tokens. invoke takes only a composer from its arguments, derives one
 * changed-flag word and returns Unit.INSTANCE.
 */
package app.ui.composables;

import runtime.Unit;
import composition.Composer;
import composition.ComposerKt;
import functions.ComposableLambda;
import functions.Function0;
import slots.Slot;
import modifiers.Modifier;
import graphics.Theme;
import app.deferred.Deferred;

public final class ToolbarLambda implements ComposableLambda {
    public final boolean isVisible;
    public final Function0 host;
    public final Slot content;
    public final Modifier state;
    public final boolean enabled;
    public final Theme theme;
    public final ButtonColors colors;
    public final ButtonShapes shapes;
    public final Deferred tokens;
    /**
     * Base changed flags for the toolbar call. This field never changes; invoke only passes on a
     * derived copy.
     */
    public final int changedFlags;

    public ToolbarLambda(boolean isVisible,
                          Function0 host,
                          Slot content,
                          Modifier state,
                          boolean enabled,
                          Theme theme,
                          ButtonColors colors,
                          ButtonShapes shapes,
                          Deferred tokens,
                          int changedFlags) {
        this.isVisible = isVisible;
        this.host = host;
        this.content = content;
        this.state = state;
        this.enabled = enabled;
        this.theme = theme;
        this.colors = colors;
        this.shapes = shapes;
        this.tokens = tokens;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object indexObject) {
        // indexObject must be an Integer or the cast throws ClassCastException, and the number
        // itself is not passed on.
        Composer composer2 = (Composer) composer;
        ((Integer) indexObject).getClass();

        // Bit 0 is forced on before the update, so 0x8 becomes 0x9.
        int updatedChangedFlags = ComposerKt.updateChangedFlags(1 | changedFlags);

        ComponentsKt.toolbar(
                isVisible,
                host,
                content,
                state,
                enabled,
                theme,
                colors,
                shapes,
                tokens,
                composer2,
                updatedChangedFlags
        );

        return Unit.INSTANCE;
    }
}
