/*
 * Zero-argument callback that hands a captured Function0 to one of six static card functions,
 * chosen by the variant code, and returns their result. This lets one class stand for the click,
 * playback and delete callbacks of the item, playable and reminder cards.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import kotlin.jvm.functions.Function0;

public final class ThunkCardItem implements Function0 {
    // Selects which card callback is run.
    public final int variant;
    public final Function0 callback;

    /**
     * The variant comes first here, unlike ThunkCardPlayable, where the callback comes first.
     */
    public ThunkCardItem(int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CCardItemPlayableKt$CCardItemPlayable$2.runOnPlaybackClickCallback(this.callback);
            case 1:
                return CCardItemKt.invokeCardClick(this.callback);
            case 2:
                return CCardItemPlayableKt.runOnPlaybackCallback(this.callback);
            case 3:
                return CCardItemPlayableKt.runOnClickCallback(this.callback);
            case 4:
                return CCardReminderKt.runDeleteCallback(this.callback);
            default:
                return CCardReminderKt.runClickCallback(this.callback);
        }
    }
}
