/*
 * Single-argument callback that casts its argument to a LiveViewModel tab and returns whatever
 * ignoreTab yields for it.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components.tabBar;

import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.LiveViewModel;

import kotlin.jvm.functions.Function1;

public final class TabLabelLambda implements Function1 {
    @Override
    public final Object invoke(Object tab) {
        return ComposableSingletons$CItemLiveTabsKt$1.ignoreTab((LiveViewModel.Companion.Tab) tab);
    }
}
