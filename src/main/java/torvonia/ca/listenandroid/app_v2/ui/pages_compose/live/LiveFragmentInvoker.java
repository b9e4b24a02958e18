/*
 * Adapts five one-argument LiveFragment handlers to Function1, picking one by the index given at
 * construction and casting the argument to the type that handler expects.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live;

import torvonia.ca.listenandroid.app_v2.ui.entities.FeaturedClip;
import torvonia.ca.listenandroid.data.database.entities.LiveProgram;

import functions.Function1;

public final class LiveFragmentInvoker implements Function1 {
    public final int index;
    public final LiveFragment fragment;

    public LiveFragmentInvoker(LiveFragment liveFragment, int i) {
        this.index = i;
        this.fragment = liveFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Indexes 0 to 3 are explicit and any other runs onRegionSelected$lambda$23; case 1
        // unboxes an Integer, so a null argument there throws NullPointerException.
        switch (this.index) {
            case 0:
                return LiveFragment.onLiveHeroFavourite$lambda$0(this.fragment, (LiveProgram) obj);
            case 1:
                return LiveFragment.onScheduleClick$lambda$18(this.fragment, ((Integer) obj).intValue());
            case 2:
                return LiveFragment.onFeaturedClipClick$lambda$12(this.fragment, (FeaturedClip) obj);
            case 3:
                return LiveFragment.onFeaturedClipPlay$lambda$16(this.fragment, (FeaturedClip) obj);
            default:
                return LiveFragment.onRegionSelected$lambda$23(this.fragment, (LiveProgram) obj);
        }
    }
}
