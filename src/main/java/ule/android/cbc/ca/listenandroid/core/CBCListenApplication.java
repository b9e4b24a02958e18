/*
 * Android application class that sets up the app once per process start. It also keeps app-wide
 * state in static fields that screens read and write. onCreate stores the instance first, then
 * builds the four repositories and starts user-id lookup, Zendesk and comScore. It then resets
 * some preferences, clears Glide caches, applies dark mode and sets Crashlytics properties. Every
 * static helper that touches preferences or a Context goes through sApplication, so calling one
 * before onCreate runs throws a NullPointerException. The class also binds the media service, and
 * the binding state it tracks is shared between bindMediaService and unbindMediaService.
 */
package ule.android.cbc.ca.listenandroid.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.Glide;
import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.comscore.UsagePropertiesAutoUpdateMode;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.urbanairship.UAirship;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import dagger.hilt.android.HiltAndroidApp;

import java.io.IOException;
import java.util.UUID;

import ule.android.cbc.ca.listenandroid.BuildConfig;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.data.database.repositories.live.LiveRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.podcast.CategoryRepository;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository;
import ule.android.cbc.ca.listenandroid.player.AudioPlayer;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;
import ule.android.cbc.ca.listenandroid.utils.SuperUserHandler;
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents;
import ule.android.cbc.ca.listenandroid.utils.listener.OnServiceConnectedListener;

/**
 * Custom application class
 */

@HiltAndroidApp
public class CBCListenApplication extends Hilt_CBCListenApplication {

    private static final String TAG = "CBCListenApplication";

    /**
     * Assigned in onCreate and read by getApplication, getContext and getSharedPreferences.
     */
    private static Application sApplication;
    /**
     * These three flags start false and change only through their resumed/paused or setter pairs.
     */
    private static boolean sPersActivityVisible;
    private static boolean sMainActivityVisible;
    private static boolean sPlayerVisible;
    /**
     * Created once by setServiceConnection and cleared only by unbindMediaService, so the listener
     * captured on the first bind is the one notified.
     */
    private static ServiceConnection sMediaServiceConnection;
    private static MediaService sMediaService;
    private static boolean sMediaServiceBound;
    /**
     * Stays null until it is read from preferences or the background download finishes, and stays
     * null if that download fails.
     */
    public static String sUserId;

    public static final String PATH_UID = "uid";

    public static final int ONE_SEC_TO_MS = 1000;
    public static final int ONE_MIN_TO_MS = 60000;
    public static final int ONE_HOUR_TO_MS = 3600000;

    /**
     * Filled by setStaticSizes and 0 until it is called.
     */
    private static int sRegionPickerImageSize;

    private static int sFivePercentPadding;
    /**
     * Holds 0 until setStatusBarHeight is called.
     */
    private static int sStatusBarHeight;
    private static boolean sTimerStarted;

    // region Repositories

    private static LiveRepository liveRepository;
    private static MusicRepository musicRepository;
    private static ShowRepository showRepository;
    private static CategoryRepository categoryRepository;

    // endregion Repositories

    /**
     * Enum for determining image type
     */
    public enum ImageType {
        HERO,
        CARD,
        SQUARE
    }

    /**
     * Get the remaining number of skips (at most 6)
     */
    public static int getRemainingSkips() {
        // The result is not clamped, so a stored count of 2 gives 4 and a count above 6 gives a
        // negative number.
        return 6 - getCurrentSkipCount();
    }

    /**
     * Get the current number of skips
     */
    public static int getCurrentSkipCount() {
        // Defaults to 0 when the key is absent, so a fresh install reports 6 remaining skips.
        return getSharedPreferences().getInt("current_skip_count", 0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.LOGD(TAG, "onCreate...");
        try {
            // Asks Play Services to install or update the security provider; failures are only
            // logged and startup goes on.
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            LogUtils.LOGE(TAG, "Issue with Google Play Services: " + e.getMessage());
        }

        // Must come before setUserId and the other steps below, because they reach preferences
        // through this field.
        sApplication = this;
        sPlayerVisible = false;
        // The music and category repositories get this database, while the live and show
        // repositories get the application.
        ListenRoomDatabase db = ListenRoomDatabase.getDatabase(getApplication());

        //init repositories
        musicRepository = new MusicRepository(db.lineupDao(),
                db.lineupPlaylistDao(),
                db.favouritePlaylistDao(),
                new SharedPreferencesHelper(this));
        liveRepository = new LiveRepository(sApplication);
        showRepository = new ShowRepository(sApplication);
        categoryRepository = new CategoryRepository(db);

        setUserId();
        initZendesk();
        initComScore();

        // reset
        resetSelectedSharedPrefs();
        clearGlideCache();
        checkForDarkMode(this);
        setCrashlyticsUserProperties();
    }

    public static void checkForDarkMode(Context context) {
        // Only the night bits of uiMode are compared; any other value, such as undefined, leaves
        // system_dark_mode as it was.
        switch (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                getSharedPreferences().edit().putBoolean("system_dark_mode", true).apply();
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                getSharedPreferences().edit().putBoolean("system_dark_mode", false).apply();
                break;
        }
        // The night mode is forced only when the user has stored a choice; otherwise
        // AppCompatDelegate keeps its current default.
        if (getSharedPreferences().contains("dark_mode_enabled")) {
            if (getSharedPreferences().getBoolean("dark_mode_enabled", false)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
    }

    public static String getAdobeID() {
        // An empty or null stored id is replaced by a random UUID and saved, so later calls return
        // the same id.
        String id = getSharedPreferences().getString("adobe_user_id_v2", "");

        if (id != null) {
            if (id.length() <= 0) {
                id = UUID.randomUUID().toString();
                getSharedPreferences().edit().putString("adobe_user_id_v2", id).apply();
            }
        } else {
            id = UUID.randomUUID().toString();
            getSharedPreferences().edit().putString("adobe_user_id_v2", id).apply();
        }

        // On every call, when Airship is ready, the Airship named user is set to this id.
        if (UAirship.isFlying()) {
            LogUtils.LOGD(TAG, "Updating airship notifications named user id " + id);
            UAirship.shared().getNamedUser().setId(id);
        }

        return id;
    }

    /**
     * Init ComScore
     */
    private void initComScore() {
        final PublisherConfiguration publisherConfiguration = new PublisherConfiguration.Builder()
                .publisherId(getString(R.string.comscore_publisher_id))
                .build();
        // Configuration is added before Analytics.start so the publisher client is present when
        // tracking begins.
        Analytics.getConfiguration().addClient(publisherConfiguration);
        Analytics.getConfiguration().setUsagePropertiesAutoUpdateMode(UsagePropertiesAutoUpdateMode.FOREGROUND_AND_BACKGROUND);
        Analytics.start(getApplicationContext());
    }

    public static void setPlayerVisible(boolean playerVisible) {
        sPlayerVisible = playerVisible;
    }

    public static boolean getPlayerVisible() {
        return sPlayerVisible;
    }

    /**
     * Init Zendesk
     */
    private void initZendesk() {
        ZendeskConfig.INSTANCE.init(this, getResources().getString(R.string.zendesk_url),
                getResources().getString(R.string.zendesk_app_id), getResources().getString(R.string.zendesk_oauth_client_id));

        // An anonymous identity sends no user details to Zendesk.
        Identity identity = new AnonymousIdentity.Builder().build();

        ZendeskConfig.INSTANCE.setIdentity(identity);
    }

    public static void insertData() {
        LogUtils.LOGD(TAG, "insertData.... " + getSharedPreferences().getBoolean("action_reset_skips", true));
        // The flag defaults to true, so the data loads when the key is absent; it is skipped only
        // if other code stored false before this call.
        if (getSharedPreferences().getBoolean("action_reset_skips", true)) {
            insertLiveData();
            // Only this step is handed to an executor here; the other inserts are called directly
            // on the caller's thread.
            insertAllShows();
            insertPodcasts();
            insertPodcastCategories();
            insertMusicLineups();
            insertShowToStreamMap();
        }
        // Set back to true after every call, so a stored false suppresses a single load.
        getSharedPreferences().edit().putBoolean("action_reset_skips", true).apply();
    }

    public static void setTimerStarted(boolean timerStarted) {
        sTimerStarted = timerStarted;
    }

    public static boolean getTimerStarted() {
        return sTimerStarted;
    }

    public static void setStatusBarHeight(int statusBarHeightIn) {
        sStatusBarHeight = statusBarHeightIn;
    }

    // region Repository functions

    private static void insertLiveData() {
        // Network data is inserted before the live streams.
        liveRepository.insertNetworkData();
        liveRepository.insertLiveStreams();
    }

    private static void insertShowToStreamMap() {
        showRepository.insertShowToStreamMap();
    }

    public static void insertAllShows() {
        // Runs showRepository.insert on the network IO executor, so it may finish after insertData
        // returns.
        AppExecutors.getInstance().networkIO().execute(() -> showRepository.insert());
    }

    private static void insertPodcasts() {
        showRepository.insertPodcasts();
    }

    public static void insertPodcastCategories() {
        categoryRepository.insertCategories();
    }

    private static void insertMusicLineups() {
        musicRepository.insertLineupData();
    }

    // endregion Repository functions

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return getApplication().getApplicationContext();
    }

    public static int getStatusBarHeight() {
        return sStatusBarHeight;
    }

    public static SharedPreferences getSharedPreferences() {
        // All preference keys used in this class live in this single private file.
        return getContext().getSharedPreferences("listen_preferences", Context.MODE_PRIVATE);
    }

    public void bindMediaService(OnServiceConnectedListener listener) {
        // Does nothing while already bound; the connection object is reused across calls, and only
        // the first listener passed is kept.
        if (!sMediaServiceBound) {
            LogUtils.LOGD(TAG, "bindMediaService");
            if (sMediaServiceConnection == null) {
                setServiceConnection(listener);
            }

            Intent intent = new Intent(this, MediaService.class);
            // Limits intent resolution to that package name.
            intent.setPackage("ule.android.cbc.ca");
            // BIND_AUTO_CREATE starts the service if it is not already running.
            bindService(intent, sMediaServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    private void setServiceConnection(OnServiceConnectedListener listener) {
        sMediaServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className,
                                           IBinder service) {
                LogUtils.LOGD(TAG, "onServiceConnected()...");
                // We've bound to MediaService, cast the IBinder and get the MediaService instance
                MediaService.MediaServiceBinder binder = (MediaService.MediaServiceBinder) service;
                setMediaService(binder.getService());
                setMediaServiceBound(true);
                // The service is wired into the AudioPlayer singleton before the listener runs, so
                // the callback can already use getMediaService.
                AudioPlayer.getInstance(CBCListenApplication.this).setOnErrorListener(binder.getService());
                AudioPlayer.getInstance(CBCListenApplication.this).setEventListener(binder.getService());
                listener.onServiceConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtils.LOGD(TAG, "onServiceDisconnected()...");
                // Only the service reference is cleared; sMediaServiceBound stays true, so
                // bindMediaService will not bind again until unbindMediaService runs.
                setMediaService(null);
            }
        };
    }

    public void unbindMediaService() {
        LogUtils.LOGD(TAG, "sMediaServiceBound: " + sMediaServiceBound);
        // Runs when either value is set. Both are reset afterwards, so the next bind builds a new
        // connection with the new listener.
        if (sMediaServiceBound || sMediaServiceConnection != null) {
            LogUtils.LOGD(TAG, "Service unbind");
            unbindService(sMediaServiceConnection);
            sMediaServiceBound = false;
            sMediaServiceConnection = null;
        }
    }

    private void setUserId() {
        // The endpoint is the DJ module base URL resource followed by "uid".
        String path = getString(R.string.url_base_dj_module) + PATH_UID;
        SharedPreferences prefs = getSharedPreferences();

        sUserId = prefs.getString("ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.UID", null);

        // A stored string "null", in any case, counts as no id.
        if (sUserId == null || sUserId.equalsIgnoreCase("null")) {
            // The download runs on the network executor, and onCreate does not wait for it.
            AppExecutors.getInstance().networkIO().execute(() -> {
                try {
                    String tmpId = NetworkHelper.getInstance().downloadString(path);
                    if (tmpId != null) {
                        // Strips every double quote, so a response of "abc" in quotes becomes abc
                        // before it is stored.
                        tmpId = tmpId.replace("\"", "");
                        prefs.edit().putString("ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.UID", tmpId).apply();
                        sUserId = tmpId;
                        LogUtils.LOGD(TAG, "userId: " + tmpId);
                    }
                } catch (IOException e) {
                    // The id stays unset, so the next launch tries the download again.
                    LogUtils.LOGE(TAG, "Error retrieving data...: " + e.getMessage());
                }
            });
        }
    }

    private void setCrashlyticsUserProperties() {
        FirebaseEvents.INSTANCE.setAppVersionCodeProperty(BuildConfig.VERSION_CODE);

        // Records the version code and the super-user flag as Crashlytics user properties.
        FirebaseEvents.INSTANCE.setSuperUserProperty(SuperUserHandler.INSTANCE.isSuperUser());
    }

    public static void setMediaService(MediaService mediaService) {
        LogUtils.LOGD(TAG, "setMediaService");
        sMediaService = mediaService;
    }

    public static MediaService getMediaService() {
        return sMediaService;
    }

    public static void setMediaServiceBound(boolean mediaServiceBound) {
        LogUtils.LOGD(TAG, "setMediaServiceBound: " + mediaServiceBound);
        sMediaServiceBound = mediaServiceBound;
    }

    public static boolean isPersActivityVisible() {
        return sPersActivityVisible;
    }

    public static void persActivityResumed() {
        sPersActivityVisible = true;
    }

    public static void persActivityPaused() {
        sPersActivityVisible = false;
    }

    public static boolean isMainActivityVisible() {
        return sMainActivityVisible;
    }

    public static void mainActivityResumed() {
        sMainActivityVisible = true;
    }

    public static void mainActivityPaused() {
        sMainActivityVisible = false;
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads metrics of the default display, so the width is in physical pixels for the current
        // orientation.
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getWidthFromPercentage(double percentageOfScreen) {
        // The cast truncates, so 1080 at 0.05 gives 54.
        return (int) (getScreenWidth() * percentageOfScreen);
    }

    public static void setStaticSizes() {
        // On a 1080 px wide screen the padding is 54 and the image size is (1080 - 189) / 3 = 297.
        sFivePercentPadding = getWidthFromPercentage(.05);
        sRegionPickerImageSize = (getScreenWidth() - getWidthFromPercentage(.175)) / 3;
    }

    public static int getRegionPickerImageSize() {
        return sRegionPickerImageSize;
    }

    public static int getFivePercentPadding() {
        return sFivePercentPadding;
    }

    public static int getFiveHalvesPercentPadding() {
        // Integer division, so a padding of 55 gives 27.
        return sFivePercentPadding / 2;
    }

    /**
     * Get bundle string value
     *
     * @param bundle the bundle we are retrieving from
     * @param key    the key that is set within our bundle
     * @param def    the default value
     * @return The string in the bundle or default value if null
     */
    public static String getBundleString(Bundle bundle, String key, String def) {
        // A null bundle, a missing key, or a key mapped to null all return def.
        String value = def;
        if (bundle != null) {
            value = bundle.getString(key);
            if (value == null) {
                value = def;
                LogUtils.LOGD(TAG, "Bundle value is null for key: " + key + "...setting default value.");
            }
        }
        return value;
    }

    /**
     * Utility method to reset the set of shared prefs
     */
    private void resetSelectedSharedPrefs() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        // Both counters go back to 0 on every process start, so the location prompt can be shown
        // again each launch.
        editor.putInt("location_perm_shown_counter_on_demand_fragment", 0); // reset location permission shown count on demand fragment
        editor.putInt("location_perm_shown_counter_music_fragment", 0); // reset location permission shown count on music fragment
        editor.apply();
    }

    private void clearGlideCache() {
        LogUtils.LOGD(TAG, "Clearing Glide cache and memory");
        // This method must be called on the main thread.
        Glide.get(getContext()).clearMemory();
        AppExecutors.getInstance().diskIO().execute(() -> {
            // This method must be called on a background thread.
            LogUtils.LOGD(TAG, "Clearing Glide cache...");
            // Runs on the disk IO executor, so the disk cache may still be clearing after onCreate
            // returns.
            Glide.get(getContext()).clearDiskCache();
        });
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Passes the call unchanged to the base implementation.
        return super.registerReceiver(receiver, filter);
    }

    public static boolean hasSkipDialogBeenShown() {
        // Defaults to false until another part of the app stores true.
        return getSharedPreferences().getBoolean("skip_dialog_shown", false);
    }
}
