/*
 * Captures an int value, a flag, a changed value and a defaults value, and on invocation passes
 * them with the Composer and int to CItemSettingKt.invokeSettingHeader.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SettingItemComposable implements Function2 {
    public final int value;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order is value, changed, defaults, flag, unlike the call order value, flag,
     * changed, defaults. The three ints can be swapped without a compile error.
     */
    public SettingItemComposable(int value, int changed, int defaults, boolean flag) {
        this.value = value;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return CItemSettingKt.invokeSettingHeader(this.value, this.flag, this.changed, this.defaults, (Composer) p1, ((Integer) p2).intValue());
    }
}
