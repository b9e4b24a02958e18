/*
 * Shows the music lineups as a vertical list and ties it to the media service, connectivity and
 * location state. onAttach and onCreateView must run before onActivityCreated, which builds the
 * repository, view model and master adapter from the database and uses the inflated root view.
 * onResume registers a playback-update receiver and a connectivity receiver. Each connectivity
 * change runs the location check, which either shows the geofenced empty view or loads lineups on
 * the disk executor and hands a copy to the adapter on the main thread. Row taps come back through
 * the listener interfaces to open detail fragments or to start, pause, resume or cancel playback,
 * and playback broadcasts make the nested adapters rebind.
 */
package ule.android.cbc.ca.listenandroid.music.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.json.JSONException;
import org.json.JSONObject;

import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper;
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupPlaylistDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouritePlaylistDao;
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository;
import ule.android.cbc.ca.listenandroid.data.entity.music.Lineup;
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsFragment;
import ule.android.cbc.ca.listenandroid.music.utils.MusicMasterListener;
import ule.android.cbc.ca.listenandroid.music.utils.MusicPlaylistListener;
import ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel;
import ule.android.cbc.ca.listenandroid.personalization.PersonalizationSubPage;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.DialogHelper;
import ule.android.cbc.ca.listenandroid.utils.GlideApp;
import ule.android.cbc.ca.listenandroid.utils.ListenKeys;
import ule.android.cbc.ca.listenandroid.utils.LocationProvider;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues;
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent;
import ule.android.cbc.ca.listenandroid.utils.network.ConnectivityReceiver;

/**
 * Fragment for music collection page (you may also think of this as 'Playlists')
 */
@AndroidEntryPoint
public class MusicFragment extends Hilt_MusicFragment
        implements
        ConnectivityReceiver.ConnectivityReceiverListener,
        MusicMasterListener,
        MusicPlaylistListener {

    private static final String TAG = "MusicFragment";
    /**
     * Starts true and turns false once a scroll settles or goes idle; nothing in this class sets
     * it back to true.
     */
    private boolean mShouldTrackScroll = true;

    /**
     * Host context saved in onAttach. The code casts it to MainActivity for navigation and for
     * launching the service, so the fragment must be hosted by that activity.
     */
    private Context mContext;
    /**
     * Saved by onCreateView. onActivityCreated, the visibility helpers and the retry handler find
     * the spinner and list through it, so they depend on onCreateView having run first.
     */
    private View mRootView;


    private LinearLayout mErrorView;
    private TextView mErrorRetryBtn;
    /**
     * Shown instead of the list when music content isn't allowed for the current location.
     */
    private RelativeLayout mGeofenceEmptyContainer;

    /**
     * Lineups last read on the disk executor. populateMusicList copies this list before switching
     * threads, so the main-thread row inserts never touch it.
     */
    private List<Lineup> mMusicLineupList;
    /**
     * Outer adapter. Its getAllAdapters supplies the nested adapters that notifyAdapters
     * refreshes, and its ad is paused, resumed and destroyed from the lifecycle methods here.
     */
    private MusicMasterRecyclerAdapter mMusicMasterRecyclerAdapter;
    /**
     * Built by hand in onActivityCreated, so it is null until then; getMusicData does nothing
     * before it exists.
     */
    private MusicViewModel mMusicViewModel;
    //region BroadCast Receivers
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Registered for action_update_ui in onResume and removed in onPause, so playback updates
        // reach the list only while the fragment is resumed. Intents with no action are ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.LOGD(TAG, "onReceive...");
            if (intent != null && intent.getAction() != null) {
                LogUtils.LOGD(TAG, "onReceive... " + intent.getAction());
                if ("action_update_ui".equals(intent.getAction())) {
                    handlePlaybackUpdate(intent);
                }
            }
        }
    };
    @Inject
    DialogHelper dialogHelper;
    /**
     * Passes this fragment as the listener, so each reported connectivity change calls
     * onNetworkConnectionChanged and reruns the location check.
     */
    private ConnectivityReceiver mConnectivityReceiver = new ConnectivityReceiver(this);

    /**
     * Decides from the player_playback_state extra whether the nested adapters should rebind. A
     * missing extra reads as -1, which matches no case, so nothing refreshes. The whole method is
     * skipped while the media service isn't available.
     */
    private void handlePlaybackUpdate(Intent intent) {
        if (intent != null && CBCListenApplication.getMediaService() != null) {
            LogUtils.LOGD(TAG, "handlePlaybackUpdate " + intent.getAction());
            int playbackState = intent.getIntExtra("player_playback_state", -1);
            boolean updateList = false;
            switch (playbackState) {
                // If the player is idle but the service still reports playing, the playlist this
                // fragment last requested is cleared. A later tap on that playlist then plays it
                // instead of cancelling.
                case Player.STATE_IDLE:
                    if (CBCListenApplication.getMediaService().getPlaybackState() == PlaybackState.STATE_PLAYING) {
                        mCurrentPlaylistId = null;
                        updateList = true;
                    }
                    //check if not connected to wifi or mobile data
                    if (!NetworkHelper.getInstance().isNetworkAvailable(mContext)) {
                        updateList = true;
                    }
                    break;
                case ListenKeys.CUSTOM_STATE_ENDED:
                    LogUtils.LOGD(TAG, "CUSTOM_STATE_ENDED - updating list");
                    updateList = true;
                    break;
                case Player.STATE_BUFFERING:
                    updateList = true;
                    break;
                // Ready refreshes only when the service reports playing; a ready but paused player
                // leaves the rows as they are.
                case Player.STATE_READY:
                    if (CBCListenApplication.getMediaService().getPlaybackState() == PlaybackState.STATE_PLAYING) {
                        updateList = true;
                    }
                    break;
                case Player.STATE_ENDED:
                    LogUtils.LOGD(TAG, "STATE_ENDED - updating list");
                    LogUtils.LOGD(TAG, "CUSTOM_STATE_ENDED - updating list");
                    updateList = true;
                    break;
            }
            if (updateList) {
                notifyAdapters();
            }
        }
    }

    /**
     * Rebinds each nested adapter, not the outer one. Nothing happens before the master adapter
     * exists or while it has no nested adapters.
     */
    private void notifyAdapters() {
        if (mMusicMasterRecyclerAdapter != null && !CollectionUtils.isEmpty(mMusicMasterRecyclerAdapter.getAllAdapters())) {
            for (RecyclerView.Adapter adapter : mMusicMasterRecyclerAdapter.getAllAdapters()) {
                LogUtils.LOGD(TAG, "notifying...;");
                adapter.notifyDataSetChanged();
            }
        }
    }

    //endregion
    private String mCurrentPlaylistId;
    //region Lifecycle

    public MusicFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The database and DAOs come from the application, and the repository and view model are
        // built by hand here rather than injected.
        ListenRoomDatabase database = ListenRoomDatabase.getDatabase(CBCListenApplication.getApplication());
        LineupDao lineupDao = database.lineupDao();
        LineupPlaylistDao lineupPlaylistDao = database.lineupPlaylistDao();
        FavouritePlaylistDao favouritePlaylistDao = database.favouritePlaylistDao();
        SharedPreferencesHelper preferencesHelper = new SharedPreferencesHelper(mContext);
        MusicRepository musicRepository = new MusicRepository(lineupDao, lineupPlaylistDao, favouritePlaylistDao, preferencesHelper);
        mMusicViewModel = new MusicViewModel(musicRepository);

        // setHasStableIds has to come before setAdapter: RecyclerView throws IllegalStateException
        // if an adapter that already has observers changes this setting. Stable ids also require
        // the adapter to give each item a fixed id.
        mMusicMasterRecyclerAdapter = new MusicMasterRecyclerAdapter(getActivity(), mMusicViewModel, this, this, GlideApp.with(this));
        mMusicMasterRecyclerAdapter.setHasStableIds(true);
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        //noinspection ConstantConditions
        RecyclerView recyclerView = mRootView.findViewById(R.id.rv_music_list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(mMusicMasterRecyclerAdapter);
        // Any settling or idle state ends scroll tracking; dragging alone leaves the flag
        // untouched.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING
                        || newState == RecyclerView.SCROLL_STATE_IDLE) {

                    mShouldTrackScroll = false;

                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_music, container, false);
        mRootView = view;
        // The spinner shows and the list stays INVISIBLE, keeping its layout space. This lasts
        // until onLoaded, the location check or the error view changes them.
        mRootView.findViewById(com.nobexinc.torvonia.rc.R.id.pb_stream_load).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.rv_music_list).setVisibility(View.INVISIBLE);
        mErrorView = view.findViewById(R.id.page_error_music);
        mErrorRetryBtn = view.findViewById(com.nobexinc.torvonia.rc.R.id.tv_try_again_btn);

        mGeofenceEmptyContainer = view.findViewById(R.id.fl_geo_no_content_container);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.LOGD(TAG, "onPause...");
        // Frees Glide's in-memory image cache whenever the page leaves the foreground.
        GlideApp.get(CBCListenApplication.getContext()).clearMemory();
        // Paired with registerReceiver in onResume. Without it, the application-level
        // registrations would keep calling this fragment after it is paused.
        unregisterReceiver();

        // The ad is paused only when the adapter reports one loaded, the same guard used in
        // onResume and onDestroy.
        if (mMusicMasterRecyclerAdapter != null && mMusicMasterRecyclerAdapter.getIsAdLoaded()) {
            mMusicMasterRecyclerAdapter.pauseAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMusicMasterRecyclerAdapter != null && mMusicMasterRecyclerAdapter.getIsAdLoaded()) {
            mMusicMasterRecyclerAdapter.destroyAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.LOGD(TAG, "onResume...");


        registerReceiver();
        if (mMusicMasterRecyclerAdapter != null && mMusicMasterRecyclerAdapter.getIsAdLoaded()) {
            mMusicMasterRecyclerAdapter.resumeAd();
        }
    }

    /**
     * Logs a music page load to analytics, then reads whether music content is allowed and lets
     * showGeofencedEmptyView choose between the empty view and a data load. It runs on each
     * connectivity change, so each network change tracks another page view and, when content is
     * allowed, reloads the lineups.
     */
    private void locationStatusCheck() {
        ListenAnalyticsContent analyticsContent = new ListenAnalyticsContent(AnalyticsValues.ContentPageTitles.MUSIC.getValue());
        analyticsContent.setSubsection1(AnalyticsValues.ContentSubsection1.MUSIC_PLAYLISTS.getValue());
        analyticsContent.setType(AnalyticsValues.ContentType.PAGE.getValue());
        ListenAnalytics.INSTANCE.trackPageLoaded(analyticsContent);

        boolean inCanada = LocationProvider.INSTANCE.isMusicContentAllowed().getValue();
        showGeofencedEmptyView(inCanada);
    }

    /**
     * If allowed, the empty view is GONE, the list is VISIBLE and the lineups are loaded. If not
     * allowed, the empty view is VISIBLE, the list is GONE and nothing is loaded. The spinner is
     * hidden in both cases, and the Troubleshoot link opens that personalization page through
     * MainActivity.
     */
    private void showGeofencedEmptyView(boolean inCanada) {
        LogUtils.LOGE(TAG, "showGeofencedEmptyView - canada? " + inCanada);
        mGeofenceEmptyContainer.setVisibility(inCanada ? View.GONE : View.VISIBLE);
        mGeofenceEmptyContainer.findViewById(R.id.tvTroubleshoot).setOnClickListener(view -> ((MainActivity) mContext).openPersonalizationPage(PersonalizationSubPage.Troubleshoot));
        mRootView.findViewById(R.id.rv_music_list).setVisibility(inCanada ? View.VISIBLE : View.GONE);
        mRootView.findViewById(com.nobexinc.torvonia.rc.R.id.pb_stream_load).setVisibility(View.GONE);

        if (inCanada) {
            getMusicData();
        }
    }

    /**
     * Both receivers are registered on the application context rather than the fragment's, so they
     * must be removed there too, which unregisterReceiver does.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_update_ui");
        CBCListenApplication.getApplication().registerReceiver(mMessageReceiver, intentFilter);
        //hook up network change receiver
        CBCListenApplication.getApplication().registerReceiver(mConnectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }


    private void unregisterReceiver() {
        // Unregistering a receiver that isn't registered throws IllegalArgumentException. Here
        // that exception is logged instead of crashing the pause.
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver);
            CBCListenApplication.getApplication().unregisterReceiver(mConnectivityReceiver);
        } catch (IllegalArgumentException e) {
            LogUtils.LOGE(TAG, "Error unregistering receiver: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mMusicMasterRecyclerAdapter != null) {
            // Rebinding the whole outer list lets every row redraw for the new configuration.
            mMusicMasterRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaded() {
        // Listener callback once data has loaded: it hides the error view and spinner and shows
        // the list.
        mErrorView.setVisibility(View.GONE);
        //noinspection ConstantConditions
        mRootView.findViewById(com.nobexinc.torvonia.rc.R.id.pb_stream_load).setVisibility(View.GONE);
        //noinspection ConstantConditions
        mRootView.findViewById(R.id.rv_music_list).setVisibility(View.VISIBLE);
    }
    //endregion

    //region OseCollection Page
    @Override
    public void onCollectionsClicked(String title, String lineupId, String featurePosition) {
        LogUtils.LOGD(TAG, "collections clicked..." + lineupId + " title: " + title);

        // Arguments for MusicCollectionsFragment are the lineup id and title, the carousel feature
        // name and the tapped position for analytics. The fragment is added through MainActivity
        // under a fixed tag, and the up-navigation view is made visible.
        Bundle args = new Bundle();
        args.putString("lineup_id", lineupId);
        args.putString("lineup_title", title);
        args.putString("music_collections_feature_name", AnalyticsValues.FeatureName.CAROUSEL.getValue());
        args.putString("music_collections_feature_position", featurePosition);


        MusicCollectionsFragment collectionsFragment = new MusicCollectionsFragment();
        collectionsFragment.setArguments(args);
        ((MainActivity) mContext).addFragment(collectionsFragment, "music_collections_details_fragment_tag");
        ((MainActivity) mContext).findViewById(com.nobexinc.torvonia.rc.R.id.view_up_nav).setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToNewsletterOnClick(String url) {
        // Opens the URL with ACTION_VIEW, leaving the choice of app to the system.
        Uri webpage = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, webpage));
    }

    @Override
    public void navigateToLiveRadioOnClick() {
        // Guards against a late tap after the fragment is detached, when there is no activity to
        // cast.
        if (isAdded() && getActivity() != null) {
            ((MainActivity) getActivity()).setSelectedTab(R.id.navigation_live);
        }
    }

    //endregion

    //region Play details
    @Override
    public void onPlaylistItemClicked(String lineupPlaylistId, String featurePosition) {
        LogUtils.LOGD(TAG, "onItemClicked...");
        // Same pattern as onCollectionsClicked, keyed for PlaylistDetailsFragment: the playlist
        // id, the carousel feature name and the tapped position.
        Bundle args = new Bundle();
        args.putString("music_lineup_playlist_id", lineupPlaylistId);
        args.putString("music_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.getValue());
        args.putString("music_details_feature_position", featurePosition);
        // Set Fragment class Arguments
        PlaylistDetailsFragment playlistDetailsFragment = new PlaylistDetailsFragment();
        playlistDetailsFragment.setArguments(args);
        ((MainActivity) mContext).addFragment(playlistDetailsFragment, "music_details_fragment_tag");
        ((MainActivity) mContext).findViewById(com.nobexinc.torvonia.rc.R.id.view_up_nav).setVisibility(View.VISIBLE);
    }

    //endregion

    //region Service
    @Override
    public void onPlaylistPlayPause(String lineupPlaylistId, String featurePosition) {
        LogUtils.LOGD(TAG, "onPlaylistPlayPause...");
        // There are three outcomes. If the id is the service's current audio, the tap toggles
        // pause or resume. If it is only the id this fragment last requested, the pending start is
        // cancelled. Otherwise the playlist is launched. Example: a first tap on playlist X
        // launches it and stores X. Tapping X again before the service reports X as current
        // cancels and clears the id. Once X is current, taps send pause or resume.
        MediaService mediaService = CBCListenApplication.getMediaService();
        if (mediaService != null) {
            LogUtils.LOGD(TAG, "MediaSerivce not null...");
            // Clears any earlier cancel flag so the request from this tap can go through.
            mediaService.setCancelRequest(false);
            // An empty id never counts as the current audio, so it falls through to the cancel or
            // play branches.
            if (!lineupPlaylistId.isEmpty() && lineupPlaylistId.equals(mediaService.getCurrentAudioId())) {
                LogUtils.LOGD(TAG, "pause");
                Intent intent = new Intent(CBCListenApplication.getContext(), MediaService.class);
                // Follows the live playing state: if playing, this sends pause; in any other state
                // it sends resume.
                intent.setAction(mediaService.isPlaying() ? "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
                        : "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume");
                ((MainActivity) mContext).launchMediaService(intent);
                mCurrentPlaylistId = lineupPlaylistId;
            } else {
                if (lineupPlaylistId.equals(mCurrentPlaylistId)) {
                    LogUtils.LOGD(TAG, "cancel");
                    // The refresh happens here directly. The broadcast sent next has no
                    // player_playback_state extra, so this fragment's own receiver reads -1 and
                    // refreshes nothing further.
                    mediaService.setCancelRequest(true);
                    notifyAdapters();
                    Intent intent = new Intent("action_update_ui");
                    CBCListenApplication.getApplication().sendBroadcast(intent);
                    mCurrentPlaylistId = null;
                } else {
                    LogUtils.LOGD(TAG, "play");
                    launchMediaService(lineupPlaylistId, featurePosition);
                    mCurrentPlaylistId = lineupPlaylistId;
                }
            }
        } else {
            LogUtils.LOGD(TAG, "MediaService null...");
        }
    }

    //endregion

    //region Music List Display
    private void getMusicData() {
        // The lineups are read on the disk executor, and populateMusicList posts the result back
        // to the main thread. Nothing happens until onActivityCreated has built the view model and
        // adapter.
        if (mMusicViewModel != null && mMusicMasterRecyclerAdapter != null) {
            LogUtils.LOGD(TAG, "getMusicData...");
            AppExecutors.getInstance().diskIO().execute(() -> {
                mMusicLineupList = mMusicViewModel.getAllLineups();
                populateMusicList();
            });
        }
    }

    private void showErrorRetry() {
        // Shows no error view when content isn't allowed here, since the geofenced empty view
        // already covers the page.
        boolean inCanada = LocationProvider.INSTANCE.isMusicContentAllowed().getValue();
        if (!inCanada) {
            return;
        }
        AppExecutors.getInstance().mainThread().execute(() -> {
            // The task can run after the fragment has been detached, so views are touched only
            // while it is added.
            if (isAdded()) {
                mErrorView.setVisibility(View.VISIBLE);
                //noinspection ConstantConditions
                mRootView.findViewById(com.nobexinc.torvonia.rc.R.id.pb_stream_load).setVisibility(View.GONE);
                //noinspection ConstantConditions
                mRootView.findViewById(R.id.rv_music_list).setVisibility(View.INVISIBLE);
                // When offline, the retry button is INVISIBLE and gets no click listener. When
                // online it shows, and a tap hides the error view, shows the spinner and asks the
                // view model, on the network executor, to insert lineup data.
                mErrorRetryBtn.setVisibility(!NetworkHelper.getInstance().isNetworkAvailable(mContext) ? View.INVISIBLE : View.VISIBLE);
                if (NetworkHelper.getInstance().isNetworkAvailable(mContext)) {
                    mErrorRetryBtn.setOnClickListener(v -> {
                        mErrorView.setVisibility(View.GONE);
                        mRootView.findViewById(com.nobexinc.torvonia.rc.R.id.pb_stream_load).setVisibility(View.VISIBLE);
                        mRootView.findViewById(R.id.rv_music_list).setVisibility(View.INVISIBLE);
                        AppExecutors.getInstance().networkIO().execute(() ->
                                mMusicViewModel.insertLineupData());
                    });
                }
            }
        });
    }

    private void populateMusicList() {
        // The copy is taken on the calling thread, so the main-thread task below inserts rows into
        // its own list.
        final List<Lineup> lineupList = new ArrayList<>(mMusicLineupList);
        AppExecutors.getInstance().mainThread().execute(() -> {
            LogUtils.LOGD(TAG, "populateMusicList");
            // An empty result shows the error view instead of an empty list.
            if (!lineupList.isEmpty()) {
                if (getActivity() != null && isAdded()) {
                    LogUtils.LOGD(TAG, "Added...");
                    if (mMusicMasterRecyclerAdapter != null) {
                        LogUtils.LOGD(TAG, "adapter not null...");
                        //list size will always be greater than the index below, based on the rows we built
                        lineupList.add(0, null);
                        lineupList.add(2, null);
                        lineupList.add(3, null);
                        lineupList.add(4, null);
                        mMusicMasterRecyclerAdapter.setMusicLineupList(lineupList);
                    }
                }
            } else {
                LogUtils.LOGD(TAG, "showErrorRetry from populateMusicList...list size: " + lineupList.size());
                showErrorRetry();
            }
        });
    }

    private void launchMediaService(String playlistID, String position) {
        // Compares the requested playlist with the music_active_playlist_id stored in
        // last_played_json_metadata. If that text is missing, isn't JSON or lacks the key,
        // JSONException leaves playing_latest false.
        SharedPreferences mPrefs = CBCListenApplication.getSharedPreferences();
        String latestPlayedString = mPrefs.getString("last_played_json_metadata", "");
        boolean playing_latest;
        try {
            String activeID = new JSONObject(latestPlayedString).getString("music_active_playlist_id");
            playing_latest = playlistID.equalsIgnoreCase(activeID);
        } catch (JSONException e) {
            playing_latest = false;
            LogUtils.LOGE(TAG, e.getLocalizedMessage());
        }

        Bundle args = new Bundle();
        args.putString("music_lineup_playlist_id", playlistID);
        Intent intent = new Intent(mContext.getApplicationContext(), MediaService.class);
        // The play request always starts at index 0. It passes playing_latest as
        // music_playlist_retrieve, plus the tapped position for stream tracking.
        intent.setAction("ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.playlist");
        intent.putExtras(args);
        intent.putExtra("music_playlist_index", 0);
        intent.putExtra("music_playlist_retrieve", playing_latest);
        intent.putExtra("player_stream_tracking_feature_position", position);
        ((MainActivity) mContext).launchMediaService(intent);

        //if playing a different playlist reset the bookmark
        if (!playing_latest) {
            // Runs only for a different playlist, and only after the launch intent has been sent.
            // The playback manager's resume-from-last-position is cancelled, so the new playlist
            // doesn't start from the old position.
            if (CBCListenApplication.getMediaService().getPlaybackManager() != null) {
                CBCListenApplication.getMediaService().getPlaybackManager().cancelResumeFromLastPlayedPosition();
            }
        }
    }

    //endregion

    //region Connectivity Monitor
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Ignores isConnected and reruns the whole location check on every change, whether the
        // network was gained or lost.
        LogUtils.LOGD(TAG, "onNetworkConnectionChanged...");
        locationStatusCheck();
    }
    //endregion
}
