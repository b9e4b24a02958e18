/*
 * Composable callback that replays a PageLayoutKt.pageContent call and returns Unit.INSTANCE. It
 * passes values captured at construction: host callback, modifier, theme, background and content
 * colours, page config and content.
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

public final class PageContentLambda implements ComposableLambda {
    public final Function0 host;
    public final Modifier state;
    public final Theme theme;
    public final long backgroundColor;
    public final long contentColor;
    public final PageConfig config;
    public final Slot content;
    public final int changedFlags;

    public PageContentLambda(Function0 host, Modifier state, Theme theme, long backgroundColor,
                              long contentColor, PageConfig config, Slot content, int changedFlags) {
        this.host = host;
        this.state = state;
        this.theme = theme;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.config = config;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object indexValue) {
        // The Integer cast rejects any other argument type, and the value is not used.
        Composer composer2 = (Composer) composer;
        ((Integer) indexValue).getClass();

        // Only bit 0 is added before updating, so changedFlags 0x30 becomes 0x31. The result is
        // the single flag word that pageContent takes.
        int changed = ComposerKt.updateChangedFlags(changedFlags | 1);
        PageLayoutKt.pageContent(host, state, theme, backgroundColor, contentColor, config, content, composer2, changed);
        return Unit.INSTANCE;
    }
}
