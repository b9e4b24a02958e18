/*
 * Captures a SettingItem and a changed value. It passes them, with the invocation's Composer and
 * int, to one of two CItemSettingKt functions picked by the variant code.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SettingItemInvoker implements Function2 {
    // Selects which setting item composable is restarted.
    public final int variant;
    public final SettingItem item;
    public final int changed;

    public SettingItemInvoker(SettingItem item, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Composer composer = (Composer) p1;
        int flags = (Integer) p2;
        // Only 0 selects invokeSettingItem; every other code calls invokeSettingItemAgain with the
        // same arguments.
        switch (variant) {
            case 0:
                return CItemSettingKt.invokeSettingItem(this.item, this.changed, composer, flags);
            default:
                return CItemSettingKt.invokeSettingItemAgain(this.item, this.changed, composer, flags);
        }
    }
}
