package torvonia.ca.listenandroid.app_v2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.media3.session.MediaLibraryService;

import com.google.firebase.FirebaseApp;
import com.urbanairship.UAirship;
import com.urbanairship.provider.AutopilotProvider;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import torvonia.ca.listenandroid.media.MediaService;

/**
 * The app's Application as Robolectric should start it. On a device FirebaseInitProvider (a manifest
 * provider) starts Firebase before Application.onCreate; Robolectric creates manifest providers only
 * after it (robolectric/robolectric#8461), so this does the provider's work first. Robolectric has no
 * Android key store either, which EncryptedSharedPreferences needs: an in-memory one stands in. And
 * Robolectric binds no service by itself: the media session service the player connects to is
 * created and handed to bindService, as Android would.
 */
public class RobolectricListenApplication extends Application implements TestLifecycleApplication {
    private ServiceController<MediaService> mediaService;

    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        FakeAndroidKeyStore.install();
        // The same for Airship's AutopilotProvider, as the manifest declares it; as in a new process,
        // for a former test's Application took off in this JVM.
        ReflectionHelpers.setStaticField(UAirship.class, "instance", null);
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers)
                if (provider.name.equals(AutopilotProvider.class.getName()))
                    Robolectric.buildContentProvider(AutopilotProvider.class).create(provider);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        Intent bind = new Intent(MediaLibraryService.SERVICE_INTERFACE);
        mediaService = Robolectric.buildService(MediaService.class, bind).create();
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, MediaService.class), mediaService.get().onBind(bind));
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** The media session's id is registered JVM-wide until the service releases it. */
    @Override
    public void afterTest(Method method) {
        mediaService.destroy();
    }
}
