/*
 * Composable callback that picks a button's background, border and icon colours from its active
 * and pressed flags and draws the bordered content with them through ComponentsKt.bordered. All
 * inputs are captured once in the constructor as final fields. invoke reads the composer's skip
 * bits from its second argument, then either draws or skips the group.
 */
package app.ui.composables;

import runtime.Unit;
import textlayout.Layout;
import composition.Composer;
import composition.ComposerImpl;
import functions.ComposableLambda;
import scope.Scope;
import slots.Slot;

public final class BorderLambda implements ComposableLambda {
    public final ButtonColors colors;
    public final boolean isActive;
    public final boolean isPressed;
    public final Slot content;
    public final Layout layout;
    public final float elevation;
    public final Scope scope;

    public BorderLambda(ButtonColors colors,
                              boolean isActive,
                              boolean isPressed,
                              Slot content,
                              Layout layout,
                              float elevation,
                              Scope scope) {
        this.colors = colors;
        this.isActive = isActive;
        this.isPressed = isPressed;
        this.content = content;
        this.layout = layout;
        this.elevation = elevation;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composer, Object indexObject) {
        Composer composer2 = (Composer) composer;
        int index = ((Number) indexObject).intValue();

        // Bits 0 and 1 of index decide skipping, and noSkip is false only when the low two bits
        // equal 2. For example, index 2 gives noSkip false and flags 0, while index 3 gives noSkip
        // true and flags 1.
        boolean noSkip = (index & 3) != 2;
        int flags = index & 1;

        ComposerImpl impl = (ComposerImpl) composer2;

        // When shouldExecute returns false, the else branch calls skipToGroupEnd instead of
        // drawing.
        if (impl.shouldExecute(flags, noSkip)) {
            ButtonColors colors = this.colors;

            boolean active = this.isActive;
            boolean pressed = this.isPressed;

            // All three colours follow the same precedence, and inactive wins over pressed. So
            // isActive false with isPressed true still picks the inactive colour, and only active
            // and pressed together picks the pressed one.
            long backgroundColor;
            if (!active) {
                backgroundColor = colors.inactiveBackgroundColor;
            } else if (!pressed) {
                backgroundColor = colors.backgroundColor;
            } else {
                backgroundColor = colors.pressedBackgroundColor;
            }

            long borderColor;
            if (!active) {
                borderColor = colors.inactiveBorderColor;
            } else if (!pressed) {
                borderColor = colors.borderColor;
            } else {
                borderColor = colors.pressedBorderColor;
            }

            long iconColor;
            if (!active) {
                iconColor = colors.inactiveIconColor;
            } else if (!pressed) {
                iconColor = colors.iconColor;
            } else {
                iconColor = colors.pressedIconColor;
            }

            // The trailing 0 is passed as the callee's changed flags, and impl is the same
            // composer checked above.
            ComponentsKt.bordered(
                    content,
                    layout,
                    backgroundColor,
                    borderColor,
                    iconColor,
                    elevation,
                    scope,
                    impl,
                    0
            );
        } else {
            impl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
