/*
 * Adapts a RegionsBottomDialog callback on a LiveProgram to a Kotlin Function1. The actionId fixed
 * at construction chooses between the select and favourite callbacks.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.regions;

import torvonia.ca.listenandroid.data.database.entities.LiveProgram;

import kotlin.jvm.functions.Function1;

public final class RegionsProgramAction implements Function1 {
    // Selects which dialog callback this instance forwards to.
    public final int actionId;
    public final RegionsBottomDialog dialog;

    public RegionsProgramAction(RegionsBottomDialog regionsBottomDialog, int i) {
        this.actionId = i;
        this.dialog = regionsBottomDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.actionId;
        RegionsBottomDialog regionsBottomDialog = this.dialog;
        // The cast runs before the switch, so a non-LiveProgram argument throws ClassCastException
        // whatever the id. A null argument is passed on to the callback.
        LiveProgram it = (LiveProgram) obj;
        switch (i) {
            case 0:
                return RegionsBottomDialog.selectRegionCallback(regionsBottomDialog, it);
            // Every id other than 0, such as 1 or -1, goes to favouriteRegionCallback.
            default:
                return RegionsBottomDialog.favouriteRegionCallback(regionsBottomDialog, it);
        }
    }
}
