/*
 * Runs the app's main screen, built around a bottom tab bar. Each tab tap puts a fresh root
 * fragment in the container, and detail, search and onboarding screens are added on top through a
 * shared back stack. Deep-link bundles from the launch intent or from onNewIntent go through
 * parseIntentBundle, which opens the matching screen or starts live playback through MediaService.
 * Lifecycle callbacks tie the activity to the media service: it is bound in onStart, unbound in
 * onStop unless audio plays or a secondary screen is open, and broadcast and connectivity
 * receivers are registered only between those two calls. Cast sessions, network changes,
 * permission results and launch dialogs are handled here too. onBackStackChanged keeps the
 * toolbar, tabs, player and search icon in step with whichever fragment is on top.
 */
package ule.android.cbc.ca.listenandroid;

import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD;
import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE;
import static ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGI;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nobexinc.torvonia.rc.R.id;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.inject.Inject;

import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.data.database.repositories.program.ShowRepository;
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream;
import ule.android.cbc.ca.listenandroid.data.entity.program.Show;
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsFragment;
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsFragment;
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsFragment;
import ule.android.cbc.ca.listenandroid.live.ui.LiveRadioFragment;
import ule.android.cbc.ca.listenandroid.live.viewmodel.LiveViewModel;
import ule.android.cbc.ca.listenandroid.membership.UserState;
import ule.android.cbc.ca.listenandroid.membership.UserViewModel;
import ule.android.cbc.ca.listenandroid.membership.entities.UserData;
import ule.android.cbc.ca.listenandroid.music.ui.MusicFragment;
import ule.android.cbc.ca.listenandroid.onboarding.ui.OnboardingFragment;
import ule.android.cbc.ca.listenandroid.personalization.PersonalizationSubPage;
import ule.android.cbc.ca.listenandroid.personalization.ui.PersonalizationActivity;
import ule.android.cbc.ca.listenandroid.player.AudioPlayer;
import ule.android.cbc.ca.listenandroid.player.manager.LivePlaybackManager;
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager;
import ule.android.cbc.ca.listenandroid.player.view.BasePlayerFragment;
import ule.android.cbc.ca.listenandroid.podcast.ui.PodcastFragment;
import ule.android.cbc.ca.listenandroid.program.ui.OnDemandFragment;
import ule.android.cbc.ca.listenandroid.program.ui.SubscriptionDialogFragment;
import ule.android.cbc.ca.listenandroid.program.utils.ProgramInformationManager;
import ule.android.cbc.ca.listenandroid.program.viewmodel.ProgramViewModel;
import ule.android.cbc.ca.listenandroid.search.GlobalSearchFragment;
import ule.android.cbc.ca.listenandroid.services.ESSManagerService;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.shortcuts.ShortcutUpdater;
import ule.android.cbc.ca.listenandroid.shortcuts.ShortcutWorker;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.AppSettings;
import ule.android.cbc.ca.listenandroid.utils.CastHandler;
import ule.android.cbc.ca.listenandroid.utils.LocationProvider;
import ule.android.cbc.ca.listenandroid.utils.PermissionsHelper;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;
import ule.android.cbc.ca.listenandroid.utils.TimeUtils;
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents;
import ule.android.cbc.ca.listenandroid.utils.migration.ShowIdsMigration;
import ule.android.cbc.ca.listenandroid.utils.network.ConnectivityReceiver;
import ule.android.cbc.ca.listenandroid.view.AdBottomDialogFragment;
import ule.android.cbc.ca.listenandroid.view.SingleViewTouchableMotionLayout;
import ule.android.cbc.ca.listenandroid.view.utils.SnackBarHelper;

public class MainActivity extends Hilt_MainActivity implements ConnectivityReceiver.ConnectivityReceiverListener, FragmentManager.OnBackStackChangedListener, OnboardingFragment.OnboardingPageListener {

    /**
     * Chrome layouts that onBackStackChanged picks from the visible fragment's tag. HOME shows
     * tabs, toolbar, player and search icon. FULL_SCREEN hides all four. SEARCH hides only the
     * search icon.
     */
    private enum ScreenState {
        HOME,
        FULL_SCREEN,
        SEARCH
    }

    private static final String TAG = "MainActivity";

    /**
     * onActivityResult refreshes the player only when this result code comes back together with
     * REQUEST_CODE_ACTIVITY_LAUNCH.
     */
    public static final int RESULT_CODE_PERSONALIZATION_ACTIVITY_FINISH = 1457;
    /**
     * Request code that openPersonalizationPage passes to startActivityForResult; onActivityResult
     * matches it.
     */
    private static final int REQUEST_CODE_ACTIVITY_LAUNCH = 1456;

    private LiveViewModel mLiveViewModel;
    private ProgramViewModel mProgramViewModel;
    private UserViewModel userViewModel;
    /**
     * Set after a connectivity report of no network. It lets onNetworkConnectionChanged tell a
     * real reconnection apart from a repeated connected report.
     */
    private boolean mWasDisconnected;
    /**
     * Menu id of the last tab tapped. It is saved in onSaveInstanceState and restored in onCreate,
     * where zero or below falls back to the live tab. It is stored even when the id matched no
     * tab.
     */
    private int mItemId;
    private Toolbar topToolbar;
    /**
     * True while onboarding or the personalization activity is open, so onStop keeps the media
     * service bound. onStart resets it to false.
     */
    private boolean mSecondaryScreenStarted = false;
    /**
     * Sends connectivity changes back to this activity through onNetworkConnectionChanged. It is
     * registered in registerReceivers.
     */
    private final ConnectivityReceiver mConnectivityReceiver = new ConnectivityReceiver(this);
    private BottomNavigationView mBottomNavigation;
    @Inject CastHandler castHandler;
    @Inject SharedPreferencesHelper sharedPref;
    @Inject ShowIdsMigration showIdsMigration;
    /**
     * Each tap builds a new root fragment for the tab and passes it to replaceFragment, which
     * first empties the back stack.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            LOGD(TAG, "onNavigationItemSelected...");
            Fragment fragment = null;
            String tag = null;
            boolean fragSet = false;
            switch (item.getItemId()) {
                case R.id.navigation_live:
                    fragment = new LiveRadioFragment();
                    tag = "live_fragment";
                    fragSet = true;
                    break;
                case R.id.navigation_on_demand:
                    fragment = new OnDemandFragment();
                    tag = "on_demand_fragment";
                    fragSet = true;
                    break;
                case R.id.navigation_streams:
                    fragment = new MusicFragment();
                    tag = "music_fragment";
                    fragSet = true;
                    break;
                case R.id.navigation_podcasts:
                    fragment = new PodcastFragment();
                    tag = "podcast_fragment";
                    fragSet = true;
                    break;
            }
            // Set before the match check, so an unmatched id also becomes the saved tab.
            mItemId = item.getItemId();

            // Returning false for an unmatched id tells BottomNavigationView not to show that item
            // as selected.
            if (fragSet && fragment != null) {
                replaceFragment(fragment, tag);
                return true;
            }
            return false;
        }
    };

    /**
     * Handles the four actions listed in registerReceivers. It only receives them while
     * registered, between onStart and onStop.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LOGD(TAG, "Broadcast received!");
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "action_update_playlist_inactive":
                        dialogHelper.showInactivePlaylistDialog(MainActivity.this);
                        break;
                    case "action_show_skip_dialog":
                        dialogHelper.showSkipInfoDialog(MainActivity.this);
                        break;
                    case "action_update_player_type":
                        LOGD(TAG, "broadcast update player to " + intent.getStringExtra("listen_media_type"));

                        // The player type is switched only while the main activity is marked
                        // visible. A change that arrives at any other time is dropped here.
                        if (CBCListenApplication.isMainActivityVisible()) {
                            String mediaType = intent.getStringExtra("listen_media_type");
                            if (mediaType != null) {
                                updatePlayer(mediaType);
                            }
                        }
                        break;
                    case "action_block_location_restricted_content":
                        dialogHelper.showRestrictedContentDialog(MainActivity.this);
                        break;
                }
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The up arrow, when it arrives as a menu item, goes to the declared parent activity. As a
        // plain click it runs onBackPressed instead, as set up in onCreate.
        if (itemId == id.view_up_nav) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the media route button and registers four cast session callbacks with CastHandler.
     * Each callback returns null because the callback type expects a return value. Each one
     * fetches the media service again, since the service may be unbound (null) when a cast event
     * arrives.
     */
    private void initializeCast() {
        MediaRouteButton mediaRouteButton = findViewById(id.castButton);
        // On a new session, local playback is paused and stopped, the service is switched into
        // cast mode with this session, and the playback manager's current media is loaded into
        // that session.
        castHandler.initCastHandler(this, mediaRouteButton, session -> {
            if (CBCListenApplication.getMediaService() != null) {
                if (CBCListenApplication.getMediaService().isPlaying()) {
                    CBCListenApplication.getMediaService().pause();
                    CBCListenApplication.getMediaService().stopAllPlayback();
                }
                CBCListenApplication.getMediaService().setCastConnected(true);
                CBCListenApplication.getMediaService().setCastSession(session);

                if (CBCListenApplication.getMediaService().getPlaybackManager() != null) {
                    CBCListenApplication.getMediaService().getPlaybackManager().loadMedia(session, CBCListenApplication.getMediaService().getPlaybackManager().getMediaInfo());
                }
            }
            return null;
        }, session -> {
            if (CBCListenApplication.getMediaService() != null && session.getRemoteMediaClient() != null) {
                int pos = (int) session.getRemoteMediaClient().getApproximateStreamPosition();
                if (CBCListenApplication.getMediaService().getPlaybackManager() instanceof ProgramAudioPlaybackManager) {
                    ProgramAudioStream stream = ((ProgramAudioPlaybackManager) CBCListenApplication.getMediaService().getPlaybackManager()).getStream();
                    if (stream != null) {
                        ((ProgramAudioPlaybackManager) CBCListenApplication.getMediaService().getPlaybackManager()).updateSavedPosition(stream.getClipId(), pos);
                        sharedPref.put("current_position", pos);
                    }
                }
            }
            return null;
        }, session -> {
            if (CBCListenApplication.getMediaService() != null) {
                CBCListenApplication.getMediaService().setCastConnected(false);

                if (CBCListenApplication.getMediaService().getPlaybackManager() != null) {
                    CBCListenApplication.getMediaService().stopAllPlayback();
                }
            }
            return null;
        }, session -> {
            if (CBCListenApplication.getMediaService() != null) {
                CBCListenApplication.getMediaService().setCastConnected(true);
                CBCListenApplication.getMediaService().setCastSession(session);

            }
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("action_update_ui"));
            return null;
        });
    }

    /**
     * Order matters here: view models and views are set up first, then observers and dialogs, then
     * the first tab is selected, and background work starts last. The navigation listener is
     * attached before any tab is selected, so the first selection builds its root fragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOGD(TAG, "onCreate");
        // Empties Glide's in-memory image cache before the layout is inflated. addFragment does
        // the same before each screen it adds.
        Glide.get(this).clearMemory();
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        setContentView(R.layout.activity_main);
        CBCListenApplication.setStaticSizes();

        createNotificationChannelForLocal();

        // create viewModels
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // The three view models are scoped to this activity, so everything that asks the
        // activity's provider for the same class gets the same instance.
        mProgramViewModel = new ViewModelProvider(this).get(ProgramViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // The up arrow acts exactly like the back button, so it follows every rule in
        // onBackPressed.
        findViewById(id.view_up_nav).setOnClickListener(view -> onBackPressed());

        if (savedInstanceState != null) {
            // The default of -1 for a missing key makes the later check fall back to the live tab.
            mItemId = savedInstanceState.getInt("bottom_tab_id", -1);
        }

        mBottomNavigation = findViewById(R.id.navigation);
        topToolbar = findViewById(id.listen_toolbar);

        mBottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        final View mainView = findViewById(R.id.rl_base);
        // Stores the top system inset as the status bar height, then still dispatches the insets
        // to the view so its normal inset handling runs.
        ViewCompat.setOnApplyWindowInsetsListener(mainView, (view, insets) -> {
            CBCListenApplication.setStatusBarHeight(insets.getSystemWindowInsetTop());
            ViewCompat.onApplyWindowInsets(view, insets);
            return insets;
        });

        // The callback's work is posted to the main thread, where fragment transactions must run.
        // Location is fetched here only when onboarding is not shown; otherwise
        // onOnboardingAccessedApp fetches it.
        AppSettings.getInstance().checkForOnboardingUpdate(this, () ->
            AppExecutors.getInstance().mainThread().execute(() -> {
                if (!initializeOnboarding()) {
                    LocationProvider.INSTANCE.fetchUserLocation(MainActivity.this);
                }
            })
        );

        initializePersonalization();
        initializeGlobalSearch();
        initializeLiveViewModelObservers();
        handleLaunchAlertDialogs();

        // Only after a successful config check is program data refreshed. The app-wide data insert
        // and the show id migration then run on the network executor, off the main thread.
        AppSettings.getInstance().grabAndCheckConfig(this, isConfigSuccess -> {
            if (isConfigSuccess) {
                insertProgramData();
                AppExecutors.getInstance().networkIO().execute(() -> {
                    CBCListenApplication.insertData();
                    showIdsMigration.handleShowIdsMigration();
                });
            }
        });

        // A positive saved id restores that tab; anything else opens the live tab. Setting the
        // selected item fires the navigation listener, just like a tap.
        if (mItemId > 0) {
            mBottomNavigation.setSelectedItemId(mItemId);
        } else {
            mBottomNavigation.setSelectedItemId(R.id.navigation_live);
        }

        // This is true whenever the activity is not destroyed, so the ESS check starts on every
        // creation.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
            startServiceAndCheckForEss();
        }

        // A one-time ShortcutWorker run is queued on every creation, and deprecated shortcuts are
        // disabled right away.
        WorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(ShortcutWorker.class).build();
        WorkManager.getInstance().enqueue(oneTimeWorkRequest);
        ShortcutUpdater.disableDeprecatedShortcuts(this);
    }

    /**
     * On API 26 and above, registers the channel used by local reminder notifications. Registering
     * an existing channel id again only updates its name and description, so calling this on every
     * onCreate is fine.
     */
    private void createNotificationChannelForLocal() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel channel = new NotificationChannel("listen_local_reminder", "ListenLocalReminderChannel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Channel for local reminders");
            // Register the channel with the system
            NotificationManager notificationManager = getBaseContext().getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                LOGD(TAG, "Creating channel");
                notificationManager.createNotificationChannel(channel);
            }
        }

    }

    /**
     * Switches tabs through the navigation listener, with the same effect as a user tap.
     */
    public void setSelectedTab(int tabId) {
        mBottomNavigation.setSelectedItemId(tabId);
    }

    /**
     * Handles intents delivered while the activity runs. A deep-link action is parsed and then its
     * extras are removed. A cbclisten URI whose scheme-specific part contains token= is passed to
     * the user view model as a sign-in result.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("action_deep_link".equals(intent.getAction())) {
            parseIntentBundle(intent.getBundleExtra("deep_link_extras"));
            intent.removeExtra("deep_link_extras");
        } else if (intent.getData() != null && intent.getData().getScheme().equals("cbclisten")
            && intent.getData().getSchemeSpecificPart().contains("token=")) {
            // Handle auth token, i.e. handle login here
            userViewModel.handleAuthDeeplink(intent.getData());
        }
    }

    /**
     * Passed to bindMediaService in onStart, so deep-link extras from the launch intent are parsed
     * once the service is bound. Removing the extra stops a later onStart, which sees the same
     * intent, from opening the screen again.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.getBundleExtra("deep_link_extras") != null) {
            parseIntentBundle(intent.getBundleExtra("deep_link_extras"));
            intent.removeExtra("deep_link_extras");
        }
    }

    /**
     * Routes a deep-link bundle by the first true page flag, checked in this order: clip details,
     * program details, home, music playlist, the three tabs, then personalization. A bundle with
     * no flag is only logged. Screens open on the main thread, close any open dialogs and collapse
     * the player.
     */
    private void parseIntentBundle(final Bundle b) {
        if (b.getBoolean("clip_details_page", false)) {
            Bundle args = new Bundle();
            // A playlog-only link has no clip id. Its clip is built below from the show and the
            // date instead of from these keys.
            final boolean playlogOnly = b.getBoolean("playlog_only", false);
            if (!playlogOnly) {
                final String clipId = b.getString("program_clip_clip_id");
                final String networkId = b.getString("live_program_details_network_id");
                final boolean isPodcast = b.getBoolean("clip_from_podcast", false);
                final boolean playContent = b.getBoolean("play_content");

                args.putString("program_clip_clip_id", clipId);
                args.putBoolean("clip_from_podcast", isPodcast);
                args.putString("live_program_details_network_id", networkId);
                args.putBoolean("play_content", playContent);
            }

            // The feature name is passed on for every clip link and defaults to an empty string.
            String featureName = b.getString("clip_details_feature_name", "");
            args.putString("clip_details_feature_name", featureName);

            // Shared by both paths. It posts to the main thread because the playlog path calls it
            // from the disk executor.
            Runnable open = () -> AppExecutors.getInstance().mainThread().execute(() -> {
                openClipDetails(args);
                dialogHelper.dismissAllDialogs();
                minimizePlayer();
            });
            if (playlogOnly) {
                // A day's playlog opens as the program page's playlog tap opens it
                // (ProgramDetailsFragment.onPlaylogClicked): a "Playlog" clip of the show, read from
                // the database off the main thread, for that day.
                final long dateId = b.getLong("playlog_episode_date_id");
                final String showId = b.getString("program_clip_show_id");
                AppExecutors.getInstance().diskIO().execute(() -> {
                    Show show = new ShowRepository(getApplication()).getShowByShowId(showId);
                    // If no show is stored for the id, the link opens nothing.
                    if (show == null) return;
                    // The date id packs year, month and day as decimal digits: id / 10000 is the
                    // year, (id / 100) % 100 the month, and id % 100 the day. One is subtracted
                    // from the month because Calendar months start at 0, so an id ending in 1231
                    // gives month index 11 and day 31.
                    Calendar day = new GregorianCalendar((int) (dateId / 10000), (int) (dateId / 100 % 100) - 1, (int) (dateId % 100));
                    args.putParcelable("program_clip_parcelable",
                            new ProgramAudioStream("Playlog", show, TimeUtils.getPlaylogPrettyDate(day.getTimeInMillis()), dateId));
                    open.run();
                });
            } else {
                open.run();
            }
        } else if (b.getBoolean("program_details_page", false)) {
            // Show id, play flag and feature name are always passed on; the network and stream ids
            // only when present. The podcast flag is written under both original_podcast and
            // program_details_is_podcast.
            final String showId = b.getString("live_program_details_show_id");
            final String networkId = b.getString("live_program_details_network_id");
            final String streamId = b.getString("live_program_details_stream_id");
            final boolean isPodcast = b.getBoolean("original_podcast");
            final boolean playContent = b.getBoolean("play_content");
            final String featureName = b.getString("program_details_feature_name", "");

            Bundle args = new Bundle();
            args.putString("live_program_details_show_id", showId);
            if (networkId != null) {
                args.putString("live_program_details_network_id", networkId);
            }

            if (streamId != null) {
                args.putString("live_program_details_stream_id", streamId);
            }

            args.putBoolean("original_podcast", isPodcast);
            args.putBoolean("program_details_is_podcast", isPodcast);
            args.putBoolean("play_content", playContent);
            args.putString("program_details_feature_name", featureName);
            AppExecutors.getInstance().mainThread().execute(() -> {
                openProgramDetails(args);
                dialogHelper.dismissAllDialogs();
                minimizePlayer();
            });
        } else if (b.getBoolean("home_page", false)) {
            LOGI(TAG, "Home page opened");
            if (b.getBoolean("play_content", false)) {
                String networkId = b.getString("live_program_details_network_id");
                String streamId;

                // For network id "2", the last shown music stream id is read from shared
                // preferences; for any other id, the last shown radio stream id.
                if (networkId.equals("2")) {
                    streamId = sharedPref.getString("displayed_music_stream_id", "");
                } else {
                    streamId = sharedPref.getString("displayed_radio_stream_id", "");
                }

                if (streamId == null || streamId.isEmpty()) {
                    // invalid streamId found
                    return;
                }

                Bundle args = new Bundle();
                args.putString("stream_id", streamId);
                args.putString("network_id", networkId);
                // the network id is used as the stream title
                args.putString("live_active_stream_title", networkId);
                args.putString("player_stream_tracking_feature_position", "");

                Intent playMediaIntent = new Intent(getApplicationContext(), MediaService.class);
                playMediaIntent.putExtras(args);

                MediaService mediaService = CBCListenApplication.getMediaService();
                // ensure we're not reloading media if already in that state!
                if (mediaService == null || mediaService.getPlaybackState() != Player.STATE_BUFFERING) {
                    // unless the same live stream is already playing, play that stream directly
                    if (!(mediaService != null && mediaService.getPlaybackManager() instanceof LivePlaybackManager
                            && mediaService.isAudioStreamPlaying(streamId))) {
                        // This action makes launchMediaService run its ad check and shortcut
                        // update before it starts the service.
                        playMediaIntent.setAction("ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.livestream");
                        launchMediaService(playMediaIntent);
                    }
                }
            }
        } else if (b.getBoolean("music_playlist_page", false)) {
            // The playlist page, with the arguments the app's own playlist taps give it
            // (MusicFragment.onPlaylistItemClicked).
            Bundle args = new Bundle();
            args.putString("music_lineup_playlist_id", b.getString("music_lineup_playlist_id"));
            args.putString("music_details_feature_name", b.getString("music_details_feature_name", ""));
            AppExecutors.getInstance().mainThread().execute(() -> {
                PlaylistDetailsFragment playlistDetailsFragment = new PlaylistDetailsFragment();
                playlistDetailsFragment.setArguments(args);
                addFragment(playlistDetailsFragment, "music_details_fragment_tag");
                dialogHelper.dismissAllDialogs();
                minimizePlayer();
            });
        } else if (b.getBoolean("on_demand_page", false)) {
            LOGD(TAG, "On Demand page opened");
            // Selecting the tab fires the navigation listener, which replaces the container with
            // that tab's root fragment.
            mBottomNavigation.setSelectedItemId(R.id.navigation_on_demand);
        } else if (b.getBoolean("podcast_page", false)) {
            LOGD(TAG, "Podcast page opened");
            mBottomNavigation.setSelectedItemId(R.id.navigation_podcasts);
        } else if (b.getBoolean("music_page", false)) {
            LOGD(TAG, "Music page opened");
            mBottomNavigation.setSelectedItemId(R.id.navigation_streams);
        } else if (b.getBoolean("personalization_page", false)) {
            // A subpage key is mapped through PersonalizationSubPage.ofDeeplink; with no key, the
            // root page opens.
            String subpage = b.getString("personalization_subpage_key", null);
            if (subpage != null) {
                openPersonalizationPage(PersonalizationSubPage.ofDeeplink(subpage));
            } else {
                openPersonalizationPage(PersonalizationSubPage.ROOT);
            }
        } else {
            // A bundle that matches no flag only produces a DEEPLINK analytics event containing
            // the bundle's string form.
            FirebaseEvents
                    .INSTANCE
                    .logEvent(
                            FirebaseEvents.Event.DEEPLINK,
                            TAG,
                            "Unknown Event: " + b);
        }
    }

    /**
     * Collapses the player fragment if one exists; otherwise does nothing.
     */
    private void minimizePlayer() {
        BasePlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment != null) {
            playerFragment.minimizePlayer();
        }
    }

    private void showPlayer(Boolean showPlayer) {
        BasePlayerFragment playerFragment = getPlayerFragment();
        if (playerFragment != null) {
            playerFragment.setVisibility(showPlayer);
        }
    }

    /**
     * Hides the bottom tabs, toolbar, player and search icon together for true, and shows all four
     * for false.
     */
    private void setFullScreen(Boolean fullScreen) {
        LOGD(TAG, "SET FULLSCREEN: " + fullScreen);
        int bottomNavVisibility = fullScreen ? View.GONE : View.VISIBLE;
        int toolbarVisibility = fullScreen ? View.GONE : View.VISIBLE;
        mBottomNavigation.setVisibility(bottomNavVisibility);
        topToolbar.setVisibility(toolbarVisibility);
        showPlayer(!fullScreen);
        showSearchIcon(!fullScreen);
    }

    private void showSearchIcon(Boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        findViewById(id.search).setVisibility(visibility);
    }

    /**
     * SEARCH changes only the search icon. Tabs, toolbar and player stay as the previous state
     * left them.
     */
    private void setScreenState(ScreenState screenState) {
        switch(screenState) {
            case HOME:
                setFullScreen(false);
                break;
            case FULL_SCREEN:
                setFullScreen(true);
                break;
            case SEARCH:
                showSearchIcon(false);
                break;
        }
    }

    /**
     * Returns true if onboarding is added now, and false if completed_onboarding_v2 is already
     * set. Its tag makes onBackStackChanged switch to full screen, and the secondary-screen flag
     * keeps the service bound while it is open.
     */
    private Boolean initializeOnboarding () {
        boolean isOnboardingComplete = sharedPref.getBoolean("completed_onboarding_v2", false);
        if (isOnboardingComplete) {
            return false;
        }
        mSecondaryScreenStarted = true;

        OnboardingFragment fragment = new OnboardingFragment();
        fragment.setListener(this);
        addFragment(fragment, "onboarding_fragment");

        return true;
    }

    /**
     * Counts launches in shared preferences. The stored value is incremented before any dialog
     * sees it, so the first launch passes 1, and the new value is saved only after every dialog
     * call has run.
     */
    private void handleLaunchAlertDialogs() {
        int launchCount = sharedPref.getInt("activity_launch_count", 0);
        ++launchCount;
        LOGD(TAG, "handleLaunchAlertDialogs launchCount: " + launchCount);

        dialogHelper.showSignInPromo(this, launchCount, () -> {
            userViewModel.openSignInCustomTab(this);
            return null;
        });

        dialogHelper.showBatteryRestrictionsDialog(this, sharedPref, launchCount);

        dialogHelper.showPushNotificationDialog(this, launchCount);

        dialogHelper.showPushNewsletterDialog(
                this,
                launchCount,
                () -> {
                    FirebaseEvents
                            .INSTANCE
                            .logEvent(
                                    FirebaseEvents.Event.NEWSLETTER_CLICKED,
                                    TAG,
                                    "Newsletter CTA Clicked");

                    // Opens the newsletter subscription URL from resources with a VIEW intent. The
                    // last callback passed to this dialog does nothing.
                    Uri uri = Uri.parse(getString(R.string.newsletter_subscription_url));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return null;
                },
                () -> null);

        sharedPref.put("activity_launch_count", launchCount);
    }

    /**
     * Puts one button in the toolbar placeholder to match the user state: a loading layout, a
     * plain button, or a button showing the user's initials. The placeholder is cleared first so
     * only one button is ever present. Both buttons open the personalization root page.
     */
    private void initializePersonalization() {
        LinearLayout buttonPlaceholder = findViewById(id.personalization_button_placeholder);
        LayoutInflater inflater = LayoutInflater.from(getBaseContext());

        userViewModel.getUserState().observe(
                this,
                userState -> {
                    if (userState instanceof UserState.Loading) {
                        buttonPlaceholder.removeAllViews();
                        buttonPlaceholder.addView(inflater.inflate(R.layout.personalization_button_loading, buttonPlaceholder, false));
                    } else if (userState instanceof UserState.SignedOut) {
                        buttonPlaceholder.removeAllViews();
                        View signedOut = inflater.inflate(R.layout.personalization_button, buttonPlaceholder, false);
                        buttonPlaceholder.addView(signedOut);

                        signedOut.setOnClickListener(v -> openPersonalizationPage(PersonalizationSubPage.ROOT));
                    } else if (userState instanceof UserState.SignedIn) {
                        UserData userData = ((UserState.SignedIn) userState).getData();
                        buttonPlaceholder.removeAllViews();
                        View signedIn = inflater.inflate(R.layout.personalization_button_signedin, buttonPlaceholder, false);
                        buttonPlaceholder.addView(signedIn);

                        TextView tv = ViewCompat.requireViewById(signedIn, R.id.initials);
                        tv.setText(userData.getInitials());

                        signedIn.setOnClickListener(v -> openPersonalizationPage(PersonalizationSubPage.ROOT));

                        // Each signed-in update also reports the last login outcome.
                        // displaySigninResponse clears that outcome afterwards, so it is shown
                        // only once.
                        displaySigninResponse(userData.getEmail());
                    } else {
                        LOGE(TAG, "Unhandled use-case came up with personalization button");
                    }
                });
    }

    /**
     * Shows a snackbar for a returning sign-in, or a thank-you dialog for a new sign-up; the email
     * is passed only for an email sign-up. The stored response is then cleared, so later state
     * updates show nothing. The snackbar call is also told whether a player fragment exists.
     */
    private void displaySigninResponse(String email) {
        switch (userViewModel.getLoginResponse()) {
            case SIGNIN:
                SnackBarHelper.show(
                        findViewById(R.id.snack_position),
                        getString(R.string.signin_message),
                        Snackbar.LENGTH_LONG,
                        getPlayerFragment() != null,
                        null,
                        null);
                break;
            case NEW_SIGNUP_EMAIL:
                dialogHelper.showThankYouDialog(MainActivity.this, email);
                break;
            case NEW_SIGNUP_SOCIAL:
                dialogHelper.showThankYouDialog(MainActivity.this, null);
                break;
        }
        userViewModel.clearLoginResponse();
    }

    /**
     * Adds the search screen under the all_programs tag. onBackStackChanged maps that tag to
     * SEARCH, and onBackPressed pops it.
     */
    private void initializeGlobalSearch() {
        ImageButton search = findViewById(id.search);
        search.setOnClickListener(v -> addFragment(new GlobalSearchFragment(), "all_programs"));
    }

    /**
     * Detaches this activity's observers from the networks, streams and programs data. It is
     * called from onStart and onPause.
     */
    private void removeLiveViewModelObservers() {
        mLiveViewModel.getAllNetworks().removeObservers(this);
        mLiveViewModel.getAllStreams().removeObservers(this);
        mProgramViewModel.getAllPrograms().removeObservers(this);
    }

    private void insertProgramData() {
        mProgramViewModel.updateProgramInformationIfNeeded();
    }

    /**
     * When a non-empty program list arrives, the program update alarm is set on the network
     * executor. If a live stream is playing, the live manager also fetches the current program
     * again.
     */
    private void initializeLiveViewModelObservers() {
        mProgramViewModel.getAllPrograms().observe(this, programs -> {
            if (!CollectionUtils.isEmpty(programs)) {
                AppExecutors.getInstance().networkIO().execute(() -> {
                    ProgramInformationManager.Companion
                            .getSInstance()
                            .setProgramUpdateAlarm();
                });

                if (CBCListenApplication.getMediaService() != null && CBCListenApplication.getMediaService().isPlaying() && CBCListenApplication.getMediaService().getPlaybackManager() instanceof LivePlaybackManager) {
                    ((LivePlaybackManager) CBCListenApplication.getMediaService().getPlaybackManager()).retrieveCurrentProgram();
                }
            }
        });
    }

    /**
     * Receivers are registered before the service is bound. The secondary-screen flag is cleared
     * here after returning from onboarding or personalization. handleIntent runs as the bind
     * callback, so deep links find the service ready.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LOGD(TAG, "onStart");
        registerReceivers();
        initPlayer();
        mSecondaryScreenStarted = false;
        ((CBCListenApplication) getApplication()).bindMediaService(this::handleIntent);
        // Sets the program update alarm off the main thread. onStop cancels it only when it also
        // unbinds the service.
        AppExecutors.getInstance().diskIO().execute(() -> ProgramInformationManager.Companion.getSInstance().setProgramUpdateAlarm());
        removeLiveViewModelObservers();
        initializeCast();
    }

    /**
     * Sends the scheduled_check action to ESSManagerService through startEssService.
     */
    private void startServiceAndCheckForEss() {
        Intent mediaServiceIntent = new Intent(getApplicationContext(), ESSManagerService.class);
        mediaServiceIntent.setAction("ule.android.cbc.ca.listenandroid.essmanagerservice.scheduled_check");
        startEssService(mediaServiceIntent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LOGD(TAG, "onStop");
        // keep the service bound while playing or while a secondary screen is open
        if (CBCListenApplication.getMediaService() != null && !CBCListenApplication.getMediaService().isPlaying() && !mSecondaryScreenStarted) {
            // The alarm is cancelled only together with the unbind, so while audio plays or a
            // secondary screen is open both stay in place.
            ProgramInformationManager.Companion.getSInstance().cancelProgramUpdateAlarm();
            ((CBCListenApplication) getApplication()).unbindMediaService();
        }
        // Always runs, matching registerReceivers in onStart.
        unregisterReceivers();
    }

    /**
     * Marks the activity visible for the broadcast receiver's player check, reapplies dark mode,
     * resumes cast, and reports the current network state. That report shows a disconnect that
     * happened while the activity was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        CBCListenApplication.mainActivityResumed();
        CBCListenApplication.checkForDarkMode(this);
        onNetworkConnectionChanged(NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext()));
        castHandler.resumeCast();
    }

    /**
     * Removes observers, marks the activity not visible and pauses cast. onResume undoes the last
     * two.
     */
    @Override
    public void onPause() {
        super.onPause();
        removeLiveViewModelObservers();
        CBCListenApplication.mainActivityPaused();
        castHandler.pauseCast();
    }

    /**
     * Both receivers are registered on the application context, so unregisterReceivers must
     * unregister them from that same context.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_playlist_inactive");
        filter.addAction("action_show_skip_dialog");
        filter.addAction("action_update_player_type");
        filter.addAction("action_block_location_restricted_content");
        CBCListenApplication.getApplication().registerReceiver(mMessageReceiver, filter);
        CBCListenApplication.getApplication().registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException. It is
     * logged instead of crashing the stop.
     */
    private void unregisterReceivers() {
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver);
            CBCListenApplication.getApplication().unregisterReceiver(mConnectivityReceiver);
        } catch (IllegalArgumentException e) {
            LOGE(TAG, "Error unregistering receiver: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The tab id is written before super so it is part of the saved bundle.
        outState.putInt("bottom_tab_id", mItemId);
        super.onSaveInstanceState(outState);
    }

    /**
     * On Wi-Fi the download starts at once. On other networks the allow_download_on_data
     * preference decides: with it off the Wi-Fi dialog is shown, with it on the download starts.
     * With no network a toast is shown and nothing starts. For example, mobile data with the
     * preference off shows the dialog.
     */
    @Override
    public void startDownloadService(Bundle downloadArguments) {
        boolean networkAvailable = NetworkHelper.getInstance().isNetworkAvailable(CBCListenApplication.getContext());
        boolean wifiAvailable = NetworkHelper.getInstance().checkWifiOnAndConnected(CBCListenApplication.getContext());
        boolean downloadOnDataEnabled = sharedPref.getBoolean("allow_download_on_data", false);

        if (networkAvailable) {
            if (wifiAvailable) {
                continueWithDownload(downloadArguments);
            } else if (!downloadOnDataEnabled) {
                showWifiDialog(downloadArguments);
            } else {
                continueWithDownload(downloadArguments);
            }
        } else {
            Toast.makeText(CBCListenApplication.getContext(), "Not currently connected to the internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the secondary-screen flag so onStop keeps the service bound while personalization is in
     * front. The subpage is passed as a boolean extra keyed by its deeplink key.
     */
    @Override
    public void openPersonalizationPage(PersonalizationSubPage subpage) {
        mSecondaryScreenStarted = true;
        Intent activityIntent = new Intent(this, PersonalizationActivity.class);
        activityIntent.putExtra(subpage.getDeeplinkKey(), true);

        startActivityForResult(activityIntent, REQUEST_CODE_ACTIVITY_LAUNCH);
    }

    /**
     * For live-stream plays that call for an ad, a counter in preferences counts plays against the
     * remote config limit video_ad_free_limit. The ad dialog appears once the counter plus one
     * reaches the limit.
     */
    @Override
    public void launchMediaService(Intent mediaServiceIntent) {
        if (mediaServiceIntent.getAction() != null &&
                mediaServiceIntent.getAction().equalsIgnoreCase("ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.livestream") &&
                AudioPlayer.getInstance(getApplicationContext()).shouldShowAd()) {

            int adFreeCountPref = sharedPref.getInt("video_ad_free_limit", 0);
            int adFreeCountConf = (int) FirebaseRemoteConfig.getInstance().getLong("video_ad_free_limit");
            LOGD(TAG, "Pre-check values -  videoLimitFromPrefs: " + adFreeCountPref + " ... videoLimitFromConfig: " + adFreeCountConf);
            int setToPref = adFreeCountPref + 1;
            // Example with a limit of 3: a stored 1 gives 2, which is still ad free, so 2 is
            // saved. The next play gives 3 and the dialog shows; the count is not saved then, so
            // every later play shows it too. A limit of 0 or less shows the dialog every time.
            if (adFreeCountConf <= 0 || setToPref >= adFreeCountConf) {
                AdBottomDialogFragment bottomDialogFragment = AdBottomDialogFragment.getInstance();
                bottomDialogFragment.show(getSupportFragmentManager(), bottomDialogFragment.getTag());
            } else {
                LOGD(TAG, "Still ad free");
                sharedPref.put("video_ad_free_limit", setToPref);
            }
        }

        // Shortcut order and the service start happen for every intent, whether or not the ad
        // dialog was shown.
        checkIntentAndUpdateShortcuts(mediaServiceIntent);
        startService(mediaServiceIntent);
    }

    /**
     * Changes shortcut order for live-stream plays on network id "1" or "2", and for one specific
     * show and clip id pair of program audio. Any other intent changes nothing.
     */
    private void checkIntentAndUpdateShortcuts(final Intent intent) {
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.livestream")) {
            final Bundle bundle = intent.getExtras();
            if (bundle.getString("network_id").equals("1")) {
                ShortcutUpdater.updateShortcutOrder(10);
            } else if (bundle.getString("network_id").equals("2")) {
                ShortcutUpdater.updateShortcutOrder(11);
            }
        } else if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.programaudio") &&
                intent.getExtras() != null &&
                intent.getExtras().getString("program_clip_show_id", "").equals("9")
                && intent.getExtras().getString("program_clip_clip_id", "").equals("159142")) {
            ShortcutUpdater.updateShortcutOrder(12);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOGD(TAG, "onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);

        // Acts only when personalization returns with its finish code and a media type is stored
        // in shared preferences.
        if (requestCode == REQUEST_CODE_ACTIVITY_LAUNCH && resultCode == RESULT_CODE_PERSONALIZATION_ACTIVITY_FINISH && sharedPref.contains("listen_media_type")) {
            String mediaType = sharedPref.getString("listen_media_type", "");
            if (mediaType != null && !mediaType.isEmpty()) {
                updatePlayer(mediaType);
            }
        }
    }

    /**
     * Both public entry points add a ClipDetailsFragment. The separate tags let a recommended clip
     * open on top of a regular one, because addFragment removes only a fragment with the same tag.
     */
    @Override
    public void openClipDetails(Bundle args) {
        openClipDetails(args, "clip_details_fragment_tag");
    }

    @Override
    public void openRecommendedClipDetails(Bundle args) {
        openClipDetails(args, "recommended_clip_details_fragment_tag");
    }

    private void openClipDetails(Bundle args, String tag) {
        ClipDetailsFragment clipDetailsFragment = new ClipDetailsFragment();
        clipDetailsFragment.setArguments(args);
        addFragment(clipDetailsFragment, tag);
    }

    /**
     * Program details always use one tag, so opening another program replaces the open one instead
     * of stacking on it.
     */
    @Override
    public void openProgramDetails(Bundle args) {
        ProgramDetailsFragment programDetailsFragment = new ProgramDetailsFragment();
        programDetailsFragment.setArguments(args);

        addFragment(programDetailsFragment, "program_details_fragment_tag");
    }

    /**
     * Shown as a dialog and not added to the back stack.
     */
    @Override
    public void openSubscribeDialog(Bundle args) {
        FragmentManager fm = getSupportFragmentManager();
        SubscriptionDialogFragment dialogFragment = SubscriptionDialogFragment.Companion.newInstance(args);
        dialogFragment.show(fm, "subscription_fragment_dialog");
    }

    /**
     * Adds a screen on top of the current one and records it on the back stack under its tag.
     * Afterwards the up arrow is shown and focused.
     */
    @Override
    public void addFragment(Fragment fragment, String tag) {
        Glide.get(this).clearMemory();

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag);

        // Hides every other fragment that has a view, except the player, and hides its views from
        // accessibility. onBackStackChanged turns accessibility back on for whatever is visible.
        for(Fragment frag : getSupportFragmentManager().getFragments()) {
            if (frag != null) {
                if (!frag.equals(getPlayerFragment())) {
                    if (frag.getView() != null) {
                        transaction.hide(frag);
                        frag.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    }
                }
                // have to remove if fragment with same tag already exists
                if (tag.equals(frag.getTag())) {
                    // The old copy is removed and the back stack is popped to and including its
                    // entry, so the new screen does not stack on a duplicate.
                    getSupportFragmentManager().beginTransaction().remove(frag).commit();
                    getSupportFragmentManager().popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        }
        // Allowing state loss lets the commit go through even after state has been saved, where
        // commit would throw.
        transaction.commitAllowingStateLoss();

        // set up/back arrow in upper left visibility:
        findViewById(id.view_up_nav).setVisibility(View.VISIBLE);
        // Focus moves to the up arrow and a focus event is sent, so screen readers start on the
        // new screen at that arrow.
        findViewById(id.view_up_nav).requestFocus();
        findViewById(id.view_up_nav).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    /**
     * Used for tab roots. It pops every back-stack entry, then replaces the container and records
     * the root as a single entry. That is why onBackStackChanged shows the up arrow only when
     * there is more than one entry.
     */
    @Override
    public void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void onBackPressed() {
        LOGD(TAG, "onBackPressed...");
        int count = getSupportFragmentManager().getBackStackEntryCount();

        Fragment fragment = null;
        // Ends on the last visible non-player fragment in the manager's list, which is treated as
        // the top screen.
        for (Fragment frag : getSupportFragmentManager().getFragments()) {
            if (frag != null && frag.isVisible()) {
                if (!frag.equals(getPlayerFragment())) {
                    fragment = frag;
                }
            }
        }

        // If nothing but the player is visible, back does nothing.
        if (fragment != null) {
            SingleViewTouchableMotionLayout layout = findViewById(id.ml_player);
            // An expanded player, with its motion layout at the end state, is collapsed first
            // instead of leaving the screen.
            if (layout != null && CBCListenApplication.getPlayerVisible() && layout.getCurrentState() == layout.getEndState()) {
                layout.transitionToStart();
            } else if (fragment instanceof LiveRadioFragment) {
                // Back on the live tab closes the activity.
                finish();
            } else if (count >= 1) {
                // Details screens, search and untagged fragments pop one entry. Any other tab root
                // sends the user back to the live tab.
                if (fragment.getTag() == null || fragment.getTag().contains("_details_fragment_tag") || fragment.getTag().contains("all_programs")) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    replaceFragment(new LiveRadioFragment(), "live_fragment");
                    mBottomNavigation.setSelectedItemId(R.id.navigation_live);

                }
            }
        }

    }

    @Override
    public void onBackStackChanged() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // More than one entry means something sits above the tab root, since replaceFragment puts
        // the root itself on the stack.
        boolean hasBackStack = count > 1;
        findViewById(id.view_up_nav).setVisibility(hasBackStack ? View.VISIBLE : View.GONE);

        // Visible fragments are made accessible again. If onboarding or search is found, the scan
        // stops with that state. Any other tag sets HOME and the scan goes on, so a later
        // onboarding or search fragment still wins.
        for(Fragment frag : getSupportFragmentManager().getFragments()) {
            if (frag != null && frag.getTag() != null && frag.isVisible() && frag.getView() != null) {
                LOGD(TAG, "frag tag..." + frag.getTag());
                frag.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                switch (frag.getTag()) {
                    case "onboarding_fragment":
                        setScreenState(ScreenState.FULL_SCREEN);
                        return;
                    case "all_programs":
                        setScreenState(ScreenState.SEARCH);
                        return;
                    default:
                        setScreenState(ScreenState.HOME);
                }
            }
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // While offline, an indefinite snackbar stays up. Observers and config are refreshed only
        // on the first connected report after a disconnect.
        if (!isConnected) {
            SnackBarHelper.show(
                    findViewById(R.id.snack_position),
                    getString(R.string.snackbar_no_connection),
                    Snackbar.LENGTH_INDEFINITE,
                    getPlayerFragment() != null,
                    null,
                    null);
        } else if (mWasDisconnected) {
            initializeLiveViewModelObservers();
            SnackBarHelper.show(
                    findViewById(R.id.snack_position),
                    getString(R.string.snackbar_re_connected),
                    Snackbar.LENGTH_SHORT,
                    getPlayerFragment() != null,
                    null,
                    null
            );

            AppSettings.getInstance()
                    .grabAndCheckConfig(this, isConfigSuccess -> {
                                if (isConfigSuccess) {
                                    insertProgramData();
                                    AppExecutors.getInstance().networkIO().execute(CBCListenApplication::insertData);
                                }
                            });
        }

        // Example: an offline call sets the flag; the next connected call takes the reconnect
        // branch and clears it; a further connected call changes nothing.
        mWasDisconnected = !isConnected;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String  [] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        LocationProvider.PermissionResult result = LocationProvider.INSTANCE.onPermissionResult(requestCode, grantResults);
        // Only Granted fetches the location; Denied is logged and any other result is ignored.
        switch (result) {
            case Granted:
                LocationProvider.INSTANCE.fetchUserLocation(MainActivity.this);
                break;
            case Denied:
                LOGD(TAG, "Location Permission Denied");
                break;
            default:
                // Intentionally left blank
                break;
        }

        // Storage results go to PermissionsHelper. On a grant, the download saved in
        // mDownloadArguments is retried through startDownloadService, which checks the network
        // again.
        PermissionsHelper.INSTANCE.onRequestPermissionResult(requestCode, grantResults, new PermissionsHelper.PermissionListener() {
            @Override
            public void storageGranted() {
                LOGD(TAG,"Storage Permission Granted");
                startDownloadService(mDownloadArguments);

            }
            @Override
            public void storageDenied() {
                LOGD(TAG,"Storage Permission Denied");
            }
        });
    }

    // region OnboardingFragment.OnboardingPageListener
    @Override
    public void onOnboardingAccessedApp() {
        // Location is fetched here because onCreate skips the fetch while onboarding is shown.
        LocationProvider.INSTANCE.fetchUserLocation(this);
    }
    // endregion
}
