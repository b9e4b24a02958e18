/*
 * Hilt_Application casts its component to this type to inject Application fields.
 */
package torvonia.ca.listenandroid.app_v2;

public interface Application_GeneratedInjector {
    void injectApplication(Application application);
}
