/*
 * Composable callback that re-runs ListContentKt.listContent with values captured when it was
 * built: a parent lambda, several content slots, list state, insets and scope. Every field is
 * final and passed through in constructor order, so the callee sees exactly the values the lambda
 * was created with. invoke takes only a composer, updates the two changed-flag words and returns
 * Unit.INSTANCE.
 */
package app.ui.composables;

import runtime.Unit;
import app.ui.menu.FloatSupplierAdapter;
import composition.Composer;
import composition.ComposerKt;
import functions.ComposableLambda;
import scope.Scope;
import slots.Slot;

public final class ListContentLambda implements ComposableLambda {
    /**
     * Another composable lambda, handed to listContent as its first argument and not invoked here.
     */
    public final ComposableLambda parent;
    public final Slot content;
    public final Slot header;
    public final Slot footer;
    public final Slot sidebar;
    public final Slot toolbar;
    public final Slot overlay;
    public final LazyListStateHolder listState;
    public final FloatSupplierAdapter insets;
    public final Slot trailingContent;
    public final Slot leadingContent;
    public final Scope scope;
    public final int changedFlags;
    public final int extraChangedFlags;

    public ListContentLambda(
            ComposableLambda parent,
            Slot content,
            Slot header,
            Slot footer,
            Slot sidebar,
            Slot toolbar,
            Slot overlay,
            LazyListStateHolder listState,
            FloatSupplierAdapter insets,
            Slot trailingContent,
            Slot leadingContent,
            Scope scope,
            int changedFlags,
            int extraChangedFlags
    ) {
        this.parent = parent;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.sidebar = sidebar;
        this.toolbar = toolbar;
        this.overlay = overlay;
        this.listState = listState;
        this.insets = insets;
        this.trailingContent = trailingContent;
        this.leadingContent = leadingContent;
        this.scope = scope;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object indexObject) {
        // The cast checks that the second argument is an Integer; otherwise the argument is
        // ignored.
        Composer composer2 = (Composer) composer;
        ((Integer) indexObject).getClass();

        // 1 | changedFlags sets bit 0 of the first word only, so 0x24 becomes 0x25 before the
        // update. extraChangedFlags is updated as is.
        int updatedChanged = ComposerKt.updateChangedFlags(1 | changedFlags);
        int updatedExtraChanged = ComposerKt.updateChangedFlags(extraChangedFlags);

        ListContentKt.listContent(
                parent,
                content,
                header,
                footer,
                sidebar,
                toolbar,
                overlay,
                listState,
                insets,
                trailingContent,
                leadingContent,
                scope,
                composer2,
                updatedChanged,
                updatedExtraChanged
        );

        return Unit.INSTANCE;
    }
}
