package torvonia.ca.listenandroid.app_v2;

import com.google.firebase.FirebaseApp;

/**
 * The app's Application as Robolectric should start it. On a device FirebaseInitProvider (a manifest
 * provider) starts Firebase before Application.onCreate; Robolectric creates manifest providers only
 * after it, so this does the provider's work first.
 */
public class RobolectricApplication extends Application {
    @Override
    public void onCreate() {
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
