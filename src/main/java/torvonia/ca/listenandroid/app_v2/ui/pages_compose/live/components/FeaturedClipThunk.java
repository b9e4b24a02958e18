/*
 * Zero-argument callback holding featured-clip listeners and a featured clip. On invoke it hands
 * both to the clip-click handler when the variant is 0, or to the play/pause handler for any other
 * value, and returns that handler's result.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components;

import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedClipListeners;

import kotlin.jvm.functions.Function0;

public final class FeaturedClipThunk implements Function0 {
    public final int variant;
    public final FeaturedClipListeners listeners;
    public final FeaturedClip clip;

    public FeaturedClipThunk(FeaturedClipListeners listeners, FeaturedClip clip, int variant) {
        this.variant = variant;
        this.listeners = listeners;
        this.clip = clip;
    }

    @Override
    public final Object invoke() {
        // Unlike the other clip callbacks, this one carries no position, so handlers get only the
        // listeners and the clip.
        switch (variant) {
            case 0:
                return FeaturedClipKt.onClipClick(listeners, clip);
            default:
                return FeaturedClipKt.onPlayPauseClick(listeners, clip);
        }
    }
}
