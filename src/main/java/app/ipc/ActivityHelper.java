/*
 * Holds static one-line helpers for activities and class loading.
 */
package app.ipc;

import android.app.Activity;

import dalvik.system.DelegateLastClassLoader;

public abstract class ActivityHelper {
    public static void doNothing() {
    }

    public static void showWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    /**
     * The DelegateLastClassLoader searches its own dex path before the given parent, after the
     * boot class path.
     */
    public static DelegateLastClassLoader createDelegateLoader(ClassLoader classLoader, String str) {
        return new DelegateLastClassLoader(str, classLoader);
    }
}
