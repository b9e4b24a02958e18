/*
 * Zero-argument callback that gathers six hero actions in one class around hero listeners, a live
 * program and a tab slot. Variants 0 and 4 route to the V1 hero's play/pause and hero-click
 * handlers. Variants 1 to 3 route to CLiveHeroKt's hero click, play/pause and program click, and
 * any other variant routes to the favourite handler. Every handler receives listeners, tab and
 * program, except the favourite handler, which takes the program first and reads the tab slot as a
 * c0_2.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.hero;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.LiveHeroListeners;
import torvonia.ca.listenandroid.data.database.entities.LiveProgram;

import f0.c0_2;

import kotlin.jvm.functions.Function0;

public final class LiveHeroTabThunk implements Function0 {
    public final int variant;
    public final LiveHeroListeners listeners;
    /**
     * Typed as Object so the one field can carry a Tab for variants 0 to 4 or a c0_2 for the
     * favourite variant.
     */
    public final Object tab;
    public final LiveProgram program;

    public LiveHeroTabThunk(LiveHeroListeners listeners, LiveViewModel.Companion.Tab tab, LiveProgram program, int variant) {
        this.variant = variant;
        this.listeners = listeners;
        this.tab = tab;
        this.program = program;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    LiveProgram program = this.program;
                    return CLiveHeroV1Kt$CLiveHeroV1$2.onPlayPauseClick(listeners, (LiveViewModel.Companion.Tab) this.tab, program);
                }
            case 1:
                return CLiveHeroKt.onHeroClick(listeners, (LiveViewModel.Companion.Tab) this.tab, program);
            case 2:
                {
                    LiveViewModel.Companion.Tab tab = (LiveViewModel.Companion.Tab) this.tab;
                    LiveProgram program = this.program;
                    return CLiveHeroKt.onPlayPauseClick(listeners, tab, program);
                }
            case 3:
                return CLiveHeroKt.onHeroProgramClick(listeners, (LiveViewModel.Companion.Tab) this.tab, program);
            case 4:
                {
                    LiveViewModel.Companion.Tab tab = (LiveViewModel.Companion.Tab) this.tab;
                    return CLiveHeroV1Kt.onHeroClick(listeners, tab, program);
                }
            default:
                {
                    c0_2 state = (c0_2) this.tab;
                    return CLiveHeroV1Kt$CLiveHeroV1$2.onFavouriteClick(program, listeners, state);
                }
        }
    }

    /**
     * Second constructor, taking the program first; unlike the first constructor, which requires a
     * Tab, it accepts any Object in the tab slot.
     */
    public LiveHeroTabThunk(LiveProgram program, LiveHeroListeners listeners, Object tab, int variant) {
        this.variant = variant;
        this.program = program;
        this.listeners = listeners;
        this.tab = tab;
    }
}
