/*
 * Adapts three one-argument lambdas to Function1. Indexes 0 and 1 cast the target to LiveViewModel
 * and the argument to Map, and any other index casts the target to Function1 and the argument to
 * LiveProgram for onRegionSelectionRequested$lambda$8.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live;

import torvonia.ca.listenandroid.data.database.entities.LiveProgram;

import functions.Function1;

import java.util.Map;

public final class LiveViewModelInvoker implements Function1 {
    public final int index;
    /**
     * Declared as Object so one class can hold either a LiveViewModel or a Function1, depending on
     * the index.
     */
    public final Object target;

    public LiveViewModelInvoker(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return LiveViewModel$changeSelectedRegion$1.changeSelectedRegion$lambda$1((LiveViewModel) this.target, (Map) obj);
            case 1:
                return LiveViewModel$updateUi$1.updateUi$lambda$0((LiveViewModel) this.target, (Map) obj);
            default:
                return LiveFragment.onRegionSelectionRequested$lambda$8((Function1) this.target, (LiveProgram) obj);
        }
    }
}
