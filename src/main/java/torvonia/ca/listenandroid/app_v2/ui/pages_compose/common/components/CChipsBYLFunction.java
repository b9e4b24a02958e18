/*
 * Packs the arguments for either a chips row or a recommendation card into one composable
 * callable. The constructor used fixes the selector and how the three Object slots are read.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components;

import layout.ChipsArrangement;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.CBYLRecommendationKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.FeaturedPodcastsClipsListeners;
import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.media.util.PlayerState;

import runtime.Composer;

import functions.ComposableLambda;
import functions.Function1;

import ui.Modifier;

import java.util.List;

public final class CChipsBYLFunction implements ComposableLambda {

    public final int firstInt;
    public final int selector;
    public final int intParam;
    public final Modifier modifier;
    /**
     * first, second and third hold values of different types depending on selector: for 0 an
     * arrangement, a list and a Function1; for 1 a clip, listeners and a player state.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int secondInt;

    /**
     * Sets selector 0 and stores the chips arguments in slot order first, second, third, matching
     * the casts in the first branch.
     */
    public CChipsBYLFunction(
            Modifier modifier,
            ChipsArrangement chipsArrangement,
            int i,
            List list,
            Function1 function1,
            int i2,
            int i3) {
        this.selector = 0;
        this.modifier = modifier;
        this.first = chipsArrangement;
        this.intParam = i;
        this.second = list;
        this.third = function1;
        this.firstInt = i2;
        this.secondInt = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting a slot to the type from the other constructor's layout throws
        // ClassCastException, so selector and slot contents must stay paired.
        switch (this.selector) {
            case 0:
                return CChipsKt.renderCChipsRow(this.modifier,
                        (ChipsArrangement) this.first,
                        this.intParam,
                        (List) this.second,
                        (Function1) this.third,
                        this.firstInt,
                        this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CBYLRecommendationKt.CBYLRecommendationWithState(
                        this.modifier,
                        (Clip) this.first,
                        (FeaturedPodcastsClipsListeners) this.second,
                        this.intParam,
                        (PlayerState) this.third,
                        this.firstInt,
                        this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Sets selector 1. intParam takes the int that follows the listeners, so in the recommendation
     * call it sits after the listeners and before the player state.
     */
    public CChipsBYLFunction(
            Modifier modifier,
            Clip clip,
            FeaturedPodcastsClipsListeners featuredPodcastsClipsListeners,
            int i,
            PlayerState playerState,
            int i2,
            int i3) {
        this.selector = 1;
        this.modifier = modifier;
        this.first = clip;
        this.second = featuredPodcastsClipsListeners;
        this.intParam = i;
        this.third = playerState;
        this.firstInt = i2;
        this.secondInt = i3;
    }
}
