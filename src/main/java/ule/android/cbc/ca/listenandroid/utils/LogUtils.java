/*
 * Provides five static level-named methods, each taking a tag and message; callers still evaluate
 * their arguments, such as string concatenations, before each empty call.
 */
package ule.android.cbc.ca.listenandroid.utils;

// Logging is disabled; these methods intentionally do nothing.
public class LogUtils {

    public static void LOGD(String tag, String message) {
    }


    public static void LOGI(String tag, String message) {
    }


    public static void LOGW(String tag, String message) {
    }


    public static void LOGE(String tag, String message) {
    }


    public static void LOGV(String tag, String message) {
    }
}
