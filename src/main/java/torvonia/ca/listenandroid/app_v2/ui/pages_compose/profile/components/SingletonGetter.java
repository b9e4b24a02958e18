/*
 * Zero-argument callback that runs one of twenty-two static functions and returns its result. The
 * variant code chooses among the ComposableSingletons classes of the button, card and sign-in
 * files and SettingItem. No other state is captured, so the code alone fixes the behaviour.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components;

import kotlin.jvm.functions.Function0;

public final class SingletonGetter implements Function0 {
    // Selects which singleton action is run.
    public final int variant;

    public SingletonGetter(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 20 each map to one function; 21 and any other value, negatives included, fall
        // to SettingItem.defaultOnClick. Within one singleton class only odd-numbered functions
        // are called, so the code does not equal the suffix. For example, code 1 calls unitAction3
        // and code 2 calls unitAction5.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$CButtonDownloadKt$2.unitAction1();
            case 1:
                return ComposableSingletons$CButtonDownloadKt$2.unitAction3();
            case 2:
                return ComposableSingletons$CButtonDownloadKt$2.unitAction5();
            case 3:
                return ComposableSingletons$CButtonDownloadKt$2.unitAction7();
            case 4:
                return ComposableSingletons$CButtonDownloadKt$2.unitAction9();
            // Codes 5 and 12 call the unnumbered unitAction on the $3 and $2 classes rather than a
            // numbered one.
            case 5:
                return ComposableSingletons$CButtonDownloadKt$3.unitAction();
            case 6:
                return ComposableSingletons$CButtonEditKt$1.unitAction1();
            case 7:
                return ComposableSingletons$CButtonFilterKt$1.unitAction1();
            case 8:
                return ComposableSingletons$CButtonOutlineKt$1.unitAction1();
            case 9:
                return ComposableSingletons$CButtonPlaybackKt$1.unitAction1();
            case 10:
                return ComposableSingletons$CButtonPlaybackKt$1.unitAction3();
            case 11:
                return ComposableSingletons$CButtonPlaybackKt$1.unitAction5();
            case 12:
                return ComposableSingletons$CButtonPlaybackKt$2.unitAction();
            case 13:
                return ComposableSingletons$CCardItemKt$1.unitAction1();
            case 14:
                return ComposableSingletons$CCardItemPlayableKt$1.unitAction1();
            case 15:
                return ComposableSingletons$CCardItemPlayableKt$1.unitAction3();
            case 16:
                return ComposableSingletons$CCardReminderKt$1.unitAction1();
            case 17:
                return ComposableSingletons$CCardReminderKt$1.unitAction3();
            case 18:
                return ComposableSingletons$CCardReminderKt$1.unitAction5();
            case 19:
                return ComposableSingletons$CItemSignInKt$1.unitAction1();
            case 20:
                return ComposableSingletons$CItemSignInKt$1.unitAction3();
            default:
                return SettingItem.defaultOnClick();
        }
    }
}
