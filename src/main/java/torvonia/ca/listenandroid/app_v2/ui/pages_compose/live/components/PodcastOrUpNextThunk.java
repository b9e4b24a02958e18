/*
 * A single zero-argument callback serves two lists, a recommended podcast and an up-next program,
 * by storing the item and its listeners as plain Objects. Variant 0 treats them as a Show with
 * featured-podcast listeners, and any other variant treats them as a Program with up-next
 * listeners.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsListeners;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.UpNextListeners;
import torvonia.ca.listenandroid.data.database.entities.Program;
import torvonia.ca.listenandroid.data.database.entities.Show;

import kotlin.jvm.functions.Function0;

public final class PodcastOrUpNextThunk implements Function0 {
    public final int variant;
    public final Object item;
    public final Object listeners;
    public final int position;

    public PodcastOrUpNextThunk(Object item, Object listeners, int position, int variant) {
        this.variant = variant;
        this.item = item;
        this.listeners = listeners;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // The casts run only at invoke, so the constructor accepts any item and listeners types. A
        // pair that does not match the variant surfaces later as a ClassCastException.
        switch (variant) {
            case 0:
                {
                    int position = this.position;
                    return CRecommendedPodcastKt.invokeOnClick((Show) item, (FeaturedPodcastsListeners) listeners, position);
                }
            default:
                {
                    int position = this.position;
                    return CUpNextKt.onUpNextClick((Program) item, (UpNextListeners) listeners, position);
                }
        }
    }
}
