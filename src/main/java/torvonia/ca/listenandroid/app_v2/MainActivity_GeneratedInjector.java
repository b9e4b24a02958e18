/*
 * Implemented by ActivityC to inject fields into a MainActivity.
 */
package torvonia.ca.listenandroid.app_v2;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
