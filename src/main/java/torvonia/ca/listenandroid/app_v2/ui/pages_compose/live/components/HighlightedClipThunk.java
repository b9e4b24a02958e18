/*
 * Zero-argument callback over a clip, its highlight listeners and a list position, offering three
 * actions from one class. The variant picks the handler at invoke time, and all three handlers
 * receive the same clip, listeners and position. Because the variant is final, each action needs
 * its own instance with its own variant.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.HighlightClipListeners;
import torvonia.ca.listenandroid.data.database.entities.Clip;

import kotlin.jvm.functions.Function0;

public final class HighlightedClipThunk implements Function0 {
    public final int variant;
    public final Clip clip;
    public final HighlightClipListeners listeners;
    public final int position;

    public HighlightedClipThunk(Clip clip, HighlightClipListeners listeners, int position, int variant) {
        this.variant = variant;
        this.clip = clip;
        this.listeners = listeners;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // 0 is the clip click and 1 the show click; 2 or any other value, negatives included,
        // falls to play/pause.
        switch (variant) {
            case 0:
                {
                    int position = this.position;
                    return CHighlightedClipKt$CHighlightedClip$1.onClipClick(clip, listeners, position);
                }
            case 1:
                {
                    int position = this.position;
                    return CHighlightedClipKt$CHighlightedClip$1.onShowClick(clip, listeners, position);
                }
            default:
                {
                    int position = this.position;
                    return CHighlightedClipKt$CHighlightedClip$1.onPlayPauseClick(clip, listeners, position);
                }
        }
    }
}
