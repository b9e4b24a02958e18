/*
 * Captures an item, a flag, an action, a click callback, an action callback and a changed value.
 * On invocation it passes them, with the Composer and int flags, to the live program, playlist or
 * show card function chosen by the variant code. The item is stored untyped and cast only at call
 * time. A mismatch between item and variant therefore throws ClassCastException when the instance
 * is invoked, not when it is built.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import androidx.compose.runtime.Composer;

import torvonia.ca.listenandroid.data.database.entities.LiveProgram;
import torvonia.ca.listenandroid.data.database.entities.Playlist;
import torvonia.ca.listenandroid.data.database.entities.Show;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemComposable implements Function2 {
    // Selects which card is restarted and how the item is cast.
    public final int variant;
    public final Object item;
    public final boolean flag;
    public final CardItemAction action;
    public final Function0 onClick;
    public final Function1 onAction;
    public final int changed;

    public ItemComposable(Object item, boolean flag, CardItemAction action, Function0 onClick, Function1 onAction, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.flag = flag;
        this.action = action;
        this.onClick = onClick;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // p2 is unboxed with intValue(), so a null second argument throws
                // NullPointerException before any card function runs.
                return CCardLiveProgramKt.renderCCardLiveProgram((LiveProgram) this.item, this.flag, this.action, this.onClick, this.onAction, this.changed, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return CCardPlaylistKt.renderCCardPlaylist((Playlist) this.item, this.flag, this.action, this.onClick, this.onAction, this.changed, (Composer) p1, ((Integer) p2).intValue());
            default:
                return CCardShowKt.invokeCCardShow((Show) this.item, this.flag, this.action, this.onClick, this.onAction, this.changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
