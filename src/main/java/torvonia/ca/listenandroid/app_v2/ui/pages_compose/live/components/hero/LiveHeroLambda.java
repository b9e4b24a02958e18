/*
 * Two-argument callback that re-invokes one of two composables from captured arguments, taking a
 * Composer and an integer at call time. Variant 0 rebuilds the live hero from an r_2, a list, the
 * current tab, hero listeners and a player state. Every other variant rebuilds the settings page
 * from four callbacks and a settings view model. In both paths the captured changed and default
 * bits follow the captured values and come before the composer and the incoming integer.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.hero;

import androidx.compose.runtime.Composer;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.LiveHeroListeners;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings.SettingsPageKt;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings.SettingsViewModel;
import torvonia.ca.listenandroid.media.util.PlayerState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import r0.r_2;

public final class LiveHeroLambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The five Object slots have no fixed type; only the casts in invoke give them meaning. A
     * caller must therefore supply the types the chosen variant expects, in exactly this slot
     * order.
     */
    public final Object state;
    public final int changedBits;
    public final int defaultBits;

    public LiveHeroLambda(Object first, Object second, Object third, Object fourth, Object state, int changedBits, int defaultBits, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.state = state;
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
                    LiveViewModel.Companion.Tab tab = (LiveViewModel.Companion.Tab) this.third;
                    LiveHeroListeners listeners = (LiveHeroListeners) this.fourth;
                    int changed = this.changedBits;
                    int defaults = this.defaultBits;
                    return CLiveHeroKt.recomposeLiveHero((r_2) this.first, (List) this.second, tab, listeners, (PlayerState) state, changed, defaults, composer, value);
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int value = (Integer) o1;
                    // Here first is a no-argument function, while second to fourth take one
                    // argument each, matching the settings page's parameter order.
                    Function0 firstFn = (Function0) this.first;
                    Function1 secondFn = (Function1) this.second;
                    Function1 thirdFn = (Function1) this.third;
                    Function1 fourthFn = (Function1) this.fourth;
                    int changed = this.changedBits;
                    int defaults = this.defaultBits;
                    return SettingsPageKt.settingsPageWithState(firstFn, secondFn, thirdFn, fourthFn, (SettingsViewModel) state, changed, defaults, composer, value);
                }
        }
    }
}
