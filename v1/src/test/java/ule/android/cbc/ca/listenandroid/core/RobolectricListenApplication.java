package ule.android.cbc.ca.listenandroid.core;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;

/**
 * The app's Application as Robolectric should start it. On a device FirebaseInitProvider (a manifest
 * provider) starts Firebase, and androidx.startup's provider WorkManager, before Application.onCreate; Robolectric creates manifest providers only
 * after it (robolectric/robolectric#8461), so this does the provider's work first. Robolectric has no
 * Android key store either, which EncryptedSharedPreferences needs: an in-memory one stands in.
 */
public class RobolectricListenApplication extends CBCListenApplication {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        FakeAndroidKeyStore.install();
        // On a device the application's process is named after its package; WorkManager runs work
        // only in that, the default process. Robolectric leaves the name empty.
        getApplicationInfo().processName = getPackageName();
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, new Configuration.Builder().build());
        }
        super.onCreate();
    }
}
