/*
 * Two-argument callback that re-runs either the V1 tab bar with an E_2 host (variant 0) or the
 * local-stations page with a profile view model (any other variant), using the captured changed
 * and default bits.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar;

import L.E_2;

import androidx.compose.runtime.Composer;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.ProfileViewModel;
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.LocalStationsPageKt;

import kotlin.jvm.functions.Function2;

public final class TabBarPageLambda implements Function2 {
    public final int variant;
    public final Object host;
    public final int changedBits;
    public final int defaultBits;

    public TabBarPageLambda(Object host, int changedBits, int defaultBits, int variant) {
        this.variant = variant;
        this.host = host;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The Composer cast and the Integer unboxing happen before the switch. A wrong first
        // argument or a null second one therefore fails for both variants before any composable
        // runs.
        int variant = this.variant;
        Composer composer = (Composer) o;
        int value = (Integer) o1;
        switch (variant) {
            case 0:
                {
                    int changed = this.changedBits;
                    int defaults = this.defaultBits;
                    return TabBarV1Kt.tabBarV1((E_2) host, changed, defaults, composer, value);
                }
            default:
                {
                    int changed = this.changedBits;
                    int defaults = this.defaultBits;
                    return LocalStationsPageKt.recomposeLocalStationsPage((ProfileViewModel) host, changed, defaults, composer, value);
                }
        }
    }
}
