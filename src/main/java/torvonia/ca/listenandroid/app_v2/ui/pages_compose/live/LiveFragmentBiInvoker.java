/*
 * Adapts LiveFragment's static two-argument handlers to Function2, so one class serves fifteen
 * callbacks chosen by the index fixed at construction. invoke casts both untyped arguments to the
 * types the selected handler takes and returns that handler's result. Every case but case 1 takes
 * an Integer first, which is unboxed to an int; case 1 takes a LiveProgram and a List instead.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live;

import torvonia.ca.listenandroid.data.database.entities.Clip;
import torvonia.ca.listenandroid.data.database.entities.LiveProgram;
import torvonia.ca.listenandroid.data.database.entities.PlaylistLineup;
import torvonia.ca.listenandroid.data.database.entities.Program;
import torvonia.ca.listenandroid.data.database.entities.Show;

import functions.Function2;

import java.util.List;

public final class LiveFragmentBiInvoker implements Function2 {
    /**
     * Chooses the handler: 0 to 13 match explicit cases, and any other value, negatives included,
     * falls through to onOnAirPlay$lambda$5.
     */
    public final int index;
    public final LiveFragment fragment;

    public LiveFragmentBiInvoker(LiveFragment liveFragment, int i) {
        this.index = i;
        this.fragment = liveFragment;
    }

    // Dispatches to the LiveFragment callback selected by index.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // If an argument's type does not match the chosen index, this throws ClassCastException,
        // and a null first argument in the Integer cases throws NullPointerException when unboxed.
        switch (this.index) {
            case 0:
                return LiveFragment.onPlaylistClick$lambda$9(this.fragment, ((Integer) obj).intValue(), (PlaylistLineup) obj2);
            case 1:
                return LiveFragment.onLiveHeroRegionsLoaded$lambda$2(this.fragment, (LiveProgram) obj, (List) obj2);
            case 2:
                return LiveFragment.onLiveHeroPlay$lambda$1(this.fragment, ((Integer) obj).intValue(), (LiveProgram) obj2);
            case 3:
                return LiveFragment.onLiveHeroShowClick$lambda$3(this.fragment, ((Integer) obj).intValue(), (LiveProgram) obj2);
            case 4:
                return LiveFragment.onUpNextClick$lambda$7(this.fragment, ((Integer) obj).intValue(), (Program) obj2);
            case 5:
                return LiveFragment.onPodcastClipClick$lambda$15(this.fragment, ((Integer) obj).intValue(), (Clip) obj2);
            case 6:
                return LiveFragment.onPodcastClipPlay$lambda$17(this.fragment, ((Integer) obj).intValue(), (Clip) obj2);
            case 7:
                return LiveFragment.onFeaturedClipShowClick$lambda$13(this.fragment, ((Integer) obj).intValue(), (Clip) obj2);
            case 8:
                return LiveFragment.onPlaylistPlay$lambda$10(this.fragment, ((Integer) obj).intValue(), (PlaylistLineup) obj2);
            case 9:
                return LiveFragment.onHighlightClipClick$lambda$11(this.fragment, ((Integer) obj).intValue(), (Clip) obj2);
            case 10:
                return LiveFragment.onFeaturedClipPlay$lambda$14(this.fragment, ((Integer) obj).intValue(), (Clip) obj2);
            case 11:
                return LiveFragment.onSurveyUrlReceived$lambda$22(this.fragment, ((Integer) obj).intValue(), (String) obj2);
            case 12:
                return LiveFragment.onPodcastShowClick$lambda$19(this.fragment, ((Integer) obj).intValue(), (Show) obj2);
            case 13:
                return LiveFragment.onOnAirDetailsClick$lambda$6(this.fragment, ((Integer) obj).intValue(), (LiveProgram) obj2);
            default:
                return LiveFragment.onOnAirPlay$lambda$5(this.fragment, ((Integer) obj).intValue(), (LiveProgram) obj2);
        }
    }
}
