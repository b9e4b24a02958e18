/*
 * Packages a clip, its clip listeners and a list position into a zero-argument callback. On invoke
 * it passes all three to one of two handlers chosen by the variant: 0 goes to the play/pause
 * handler, and every other value goes to the clip-click handler. All fields are final, so an
 * instance always makes the same call.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsClipsListeners;
import torvonia.ca.listenandroid.data.database.entities.Clip;

import kotlin.jvm.functions.Function0;

public final class CbylRecommendationThunk implements Function0 {
    public final int variant;
    public final Clip clip;
    public final FeaturedPodcastsClipsListeners listeners;
    public final int position;

    public CbylRecommendationThunk(Clip clip, FeaturedPodcastsClipsListeners listeners, int position, int variant) {
        this.variant = variant;
        this.clip = clip;
        this.listeners = listeners;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // The chosen handler's result is returned as is.
        switch (variant) {
            case 0:
                {
                    int position = this.position;
                    return CBYLRecommendationKt$CBYLRecommendation$2.invokeOnPlayPauseClick(clip, listeners, position);
                }
            default:
                {
                    int position = this.position;
                    return CBYLRecommendationKt.invokeOnClipClick(clip, listeners, position);
                }
        }
    }
}
