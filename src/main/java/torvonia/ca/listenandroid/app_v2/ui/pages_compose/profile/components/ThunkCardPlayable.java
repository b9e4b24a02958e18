/*
 * Zero-argument callback that passes a captured Function1 to either the download or the
 * delete-download function of CCardItemPlayableKt, depending on the variant code.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThunkCardPlayable implements Function0 {
    // Selects which download action is run.
    public final int variant;
    public final Function1 callback;

    public ThunkCardPlayable(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects invokeDownloadAction; any other code calls invokeDeleteDownloadAction.
        switch (this.variant) {
            case 0:
                return CCardItemPlayableKt.invokeDownloadAction(this.callback);
            default:
                return CCardItemPlayableKt.invokeDeleteDownloadAction(this.callback);
        }
    }
}
