/*
 * Composable callback that replays a PageLayoutKt.pageLayout call using values captured at
 * construction: host callback, layout, density, modifier, theme, width, height, page config and
 * content. invoke needs only the composer from its arguments. It derives the two changed-flag
 * words from the stored ones and returns Unit.INSTANCE.
 */
package app.ui.composables;

import runtime.Unit;
import textlayout.Layout;
import composition.Composer;
import composition.ComposerKt;
import functions.ComposableLambda;
import functions.Function0;
import slots.Slot;
import modifiers.Modifier;
import graphics.Theme;

public final class LayoutLambda implements ComposableLambda {
    public final Function0 host;
    public final Layout layout;
    public final float density;
    public final Modifier state;
    public final Theme theme;
    /**
     * width and height are longs passed to pageLayout unchanged, and this class does not interpret
     * them.
     */
    public final long width;
    public final long height;
    public final PageConfig config;
    public final Slot content;
    public final int changedFlags;
    public final int extraChangedFlags;

    public LayoutLambda(Function0 host, Layout layout, float density, Modifier state,
                          Theme theme, long width, long height, PageConfig config,
                          Slot content, int changedFlags, int extraChangedFlags) {
        this.host = host;
        this.layout = layout;
        this.density = density;
        this.state = state;
        this.theme = theme;
        this.width = width;
        this.height = height;
        this.config = config;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object indexObject) {
        // indexObject must be an Integer or the cast throws, and its value is discarded.
        Composer composer2 = (Composer) composer;
        ((Integer) indexObject).getClass();

        // Bit 0 is set only on the first flag word, so changedFlags 0 becomes 1 before
        // updateChangedFlags. The extra word is forwarded as stored.
        int combinedChanged = ComposerKt.updateChangedFlags(changedFlags | 1);
        int combinedExtraChanged = ComposerKt.updateChangedFlags(extraChangedFlags);

        PageLayoutKt.pageLayout(
                host,
                layout,
                density,
                state,
                theme,
                width,
                height,
                config,
                content,
                composer2,
                combinedChanged,
                combinedExtraChanged
        );

        return Unit.INSTANCE;
    }
}
