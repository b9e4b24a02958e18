/*
 * Composable callback that draws bordered content by calling ComponentsKt.bordered, the same
 * function BorderLambda calls. The colours, border width, layout and scope it passes are fixed at
 * construction. invoke only checks that the incoming index is an Integer and always returns
 * Unit.INSTANCE.
 */
package app.ui.composables;

import runtime.Unit;
import textlayout.Layout;
import composition.Composer;
import composition.ComposerKt;
import functions.ComposableLambda;
import scope.Scope;
import slots.Slot;

public final class IconLambda implements ComposableLambda {
    public final Slot content;
    public final Layout layout;
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final float borderWidth;
    public final Scope scope;

    public IconLambda(Slot content,
                    Layout layout,
                    long containerColor,
                    long contentColor,
                    long borderColor,
                    float borderWidth,
                    Scope scope,
                    int changedFlag) {
        this.content = content;
        this.layout = layout;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composer, Object indexObject) {
        // Casting indexObject to Integer throws ClassCastException for any other type, and its
        // value is not read.
        Composer composer2 = (Composer) composer;
        ((Integer) indexObject).getClass();

        // The flags come from the constant 1 rather than from any stored field.
        int updatedChanged = ComposerKt.updateChangedFlags(1);

        ComponentsKt.bordered(
                content,
                layout,
                containerColor,
                contentColor,
                borderColor,
                borderWidth,
                scope,
                composer2,
                updatedChanged
        );

        return Unit.INSTANCE;
    }
}
