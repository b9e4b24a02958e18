package ule.android.cbc.ca.listenandroid.testsupport;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import androidx.work.impl.WorkManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import stubs.server.LocalServer;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.core.RobolectricListenApplication;
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.player.AudioPlayer;
import ule.android.cbc.ca.listenandroid.program.utils.ProgramInformationManager;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.AppSettings;

/**
 * The app's test Application with its content served by the local server: before the app starts,
 * the server runs on a free port and the app's cached config document (pref "config_json", which
 * AppSettings reads every URL from) is the one the server gives for that port, with onboarding done.
 * The process-wide singletons (database, settings, program manager, the media service binding)
 * start fresh for each test, as in a new process.
 * Name it with {@code @Config(application = ServedListenApplication.class)}.
 */
public class ServedListenApplication extends RobolectricListenApplication {

    @Override
    public void onCreate() {
        try {
            setStatic(ListenRoomDatabase.class, "sInstance", null);
            setStatic(AppSettings.class, "sAppSettingsInstance", null);
            setStatic(NetworkHelper.class, "sInstance", null);
            // nor the app's executors
            setStatic(AppExecutors.class, "sInstance", null);
            // a new process: the media service is not bound yet
            setStatic(CBCListenApplication.class, "sMediaServiceConnection", null);
            setStatic(CBCListenApplication.class, "sMediaService", null);
            setStatic(CBCListenApplication.class, "sMediaServiceBound", false);
            // nor has it a player (the last test's one was released as that test ended)
            setStatic(AudioPlayer.class, "sInstance", null);
            // and WorkManager starts for this application (RobolectricListenApplication)
            setStatic(WorkManagerImpl.class, "sDefaultInstance", null);
            ProgramInformationManager.Companion.setSInstance(new ProgramInformationManager());
            String config = read(LocalServer.start(0) + "config.json");
            getSharedPreferences("listen_preferences", Context.MODE_PRIVATE).edit()
                    .putString("config_json", config)
                    .putLong("last_updated", new JSONObject(config).getLong("lastUpdated"))
                    .putBoolean("completed_onboarding_v2", true)
                    .commit();
        } catch (ReflectiveOperationException | IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // Android keeps the last connectivity change as a sticky broadcast: the pages that listen
        // for it get it as they register.
        sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Robolectric ends each test here: the player is released, so its threads post nothing into the next test. */
    @Override
    public void onTerminate() {
        try {
            Field f = AudioPlayer.class.getDeclaredField("sInstance");
            f.setAccessible(true);
            AudioPlayer player = (AudioPlayer) f.get(null);
            if (player != null) player.release();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onTerminate();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
