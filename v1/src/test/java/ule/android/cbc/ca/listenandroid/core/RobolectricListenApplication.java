package ule.android.cbc.ca.listenandroid.core;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;
import com.urbanairship.provider.AutopilotProvider;

/**
 * The app's Application as Robolectric should start it. On a device FirebaseInitProvider (a manifest
 * provider) starts Firebase, androidx.startup's provider WorkManager, and Airship's AutopilotProvider
 * takes off, before Application.onCreate; Robolectric runs no manifest provider before it
 * (robolectric/robolectric#8461), so this does the providers' work first. Robolectric has no
 * Android key store either, which EncryptedSharedPreferences needs: an in-memory one stands in.
 */
public class RobolectricListenApplication extends CBCListenApplication {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        // Airship's provider takes off with the manifest's autopilot, where the manifest declares it.
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                if (provider.name.equals(AutopilotProvider.class.getName())) new AutopilotProvider().attachInfo(this, provider);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        FakeAndroidKeyStore.install();
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, new Configuration.Builder().build());
        }
        super.onCreate();
    }
}
