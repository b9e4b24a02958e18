/*
 * Zero-argument callback that passes a captured SettingItem to one of two CItemSettingKt click
 * functions, chosen by the variant code, and returns that function's result.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import kotlin.jvm.functions.Function0;

public final class SettingItemThunk implements Function0 {
    // Selects which click handler is run.
    public final int variant;
    public final SettingItem item;

    public SettingItemThunk(SettingItem item, int variant) {
        this.variant = variant;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CItemSettingKt.invokeOnClick(this.item);
            default:
                return CItemSettingKt.invokeNestedOnClick(this.item);
        }
    }
}
