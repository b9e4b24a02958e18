/*
 * Composable callback that, unless the composer skips, wraps its content slot and alpha in a
 * TextContent lambda. It then renders that lambda as menu text in the stored colour and layout
 * through MenuDefaults.menuText.
 */
package app.ui.composables;

import runtime.Unit;
import app.ui.menu.MenuDefaults;
import textlayout.Layout;
import composition.Composer;
import composition.ComposerImpl;
import functions.ComposableLambda;
import slots.LambdaHelper;
import slots.Slot;

public final class TextLambda implements ComposableLambda {
    public final long color;
    public final Layout layout;
    public final float alpha;
    public final Slot content;

    public TextLambda(long color, Layout layout, float alpha, Slot content) {
        this.color = color;
        this.layout = layout;
        this.alpha = alpha;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object indexObject) {
        Composer composer2 = (Composer) composer;
        int index = ((Number) indexObject).intValue();

        // Skipping is decided only when the low two bits of index equal 2, so index 2 yields skip
        // false and flags 0.
        boolean skip = (index & 3) != 2;
        int flags = index & 1;

        ComposerImpl impl = (ComposerImpl) composer2;
        if (impl.shouldExecute(flags, skip)) {
            Slot slot = content;
            float scaledAlpha = alpha;
            // TextContent gets the stored alpha and slot. The Slot created from it, not content
            // itself, is what menuText receives.
            Slot textContent = (Slot) LambdaHelper.create(
                    -1767363041, new TextContent(scaledAlpha, slot), impl
            );

            MenuDefaults.menuText(color, layout, textContent, impl, 0x180);
        } else {
            impl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
