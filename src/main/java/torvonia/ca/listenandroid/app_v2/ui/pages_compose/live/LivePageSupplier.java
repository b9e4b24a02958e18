/*
 * Adapts three no-argument lambdas to Function0 using an index and an untyped target. Cases 0 and
 * 1 treat the target as a PageState for the LivePage lambdas, and the default treats it as a
 * TabScrollState for the tab scroll lambda.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live;

import scroll.TabScrollState;

import state.PageState;

import functions.Function0;

public final class LivePageSupplier implements Function0 {
    public final int index;
    public final Object target;

    public LivePageSupplier(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The target's runtime type must match the index or the cast throws ClassCastException;
        // any index other than 0 or 1 takes the default branch.
        switch (this.index) {
            case 0:
                return LivePageKt$LivePage$2$1$1$1.LivePage$lambda$2$lambda$1$lambda$0((PageState) this.target);
            case 1:
                return LivePageKt$LivePage$2$1$1$1.LivePage$lambda$3$lambda$2$lambda$1((PageState) this.target);
            default:
                return LivePageKt$synchronizeTabsScroll$3.synchronizeTabsScroll$lambda$5((TabScrollState) this.target);
        }
    }
}
