/*
 * Two-argument callback that re-runs one of two composable functions with its captured arguments
 * plus the Composer and integer handed to it. Variant 0 calls the recommended-podcast composable
 * with a Show, its position and its featured-podcast listeners. Any other variant calls the
 * schedules composable with schedule listeners, a position and a schedule name. The captured
 * changed and default bits are passed through unchanged, just before the incoming Composer and
 * integer.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components;

import androidx.compose.runtime.Composer;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsListeners;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.ScheduleListeners;
import torvonia.ca.listenandroid.data.database.entities.Show;

import kotlin.jvm.functions.Function2;

public final class PodcastScheduleLambda implements Function2 {
    public final int variant;
    /**
     * subject and payload swap roles between variants: subject is the Show in variant 0 but the
     * listeners otherwise, and payload is the listeners in variant 0 but a String otherwise.
     */
    public final Object subject;
    public final int position;
    public final Object payload;
    public final int changedBits;
    public final int defaultBits;

    public PodcastScheduleLambda(Object subject, int position, Object payload, int changedBits, int defaultBits, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.position = position;
        this.payload = payload;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int value = (Integer) o1;
                    int changed = this.changedBits;
                    int defaults = this.defaultBits;
                    return CRecommendedPodcastKt.invokeCRecommendedPodcast((Show) subject, position, (FeaturedPodcastsListeners) payload, changed, defaults, composer, value);
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int value = (Integer) o1;
                    String scheduleName = (String) payload;
                    int changed = this.changedBits;
                    int defaults = this.defaultBits;
                    return CSchedulesKt.invokeCSchedules((ScheduleListeners) subject, position, scheduleName, changed, defaults, composer, value);
                }
        }
    }
}
