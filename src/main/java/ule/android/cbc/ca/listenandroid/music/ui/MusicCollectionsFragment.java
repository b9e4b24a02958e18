/*
 * Shows the playlists of one music lineup as a grid with a full-width header row, and lets the
 * user open a playlist or start, pause, resume or cancel its playback. onCreate builds a
 * MusicViewModel over a MusicRepository made from the Room DAOs. onCreateView reads "lineup_id"
 * from the arguments, queries the playlists on the disk executor and hands them to
 * populateCollectionsList, which builds the adapter back on the main thread. While the fragment is
 * resumed, a receiver for "action_update_ui" redraws the grid, and each resume sends a page-load
 * analytics event. Play/pause taps go through MediaService, and mCurrentPlaylistId is used to tell
 * a repeated tap apart from a tap on a different playlist.
 */
package ule.android.cbc.ca.listenandroid.music.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ule.android.cbc.ca.listenandroid.MainActivity;
import ule.android.cbc.ca.listenandroid.R;
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication;
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.music.LineupPlaylistDao;
import ule.android.cbc.ca.listenandroid.data.database.dao.personalization.favourites.FavouritePlaylistDao;
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase;
import ule.android.cbc.ca.listenandroid.data.database.repositories.music.MusicRepository;
import ule.android.cbc.ca.listenandroid.data.entity.music.LineupPlaylist;
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsFragment;
import ule.android.cbc.ca.listenandroid.music.utils.MusicPlaylistListener;
import ule.android.cbc.ca.listenandroid.music.viewmodel.MusicViewModel;
import ule.android.cbc.ca.listenandroid.services.MediaService;
import ule.android.cbc.ca.listenandroid.utils.AppExecutors;
import ule.android.cbc.ca.listenandroid.utils.GlideApp;
import ule.android.cbc.ca.listenandroid.utils.LogUtils;
import ule.android.cbc.ca.listenandroid.utils.SharedPreferencesHelper;
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues;
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent;
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsFeature;

/**
 * Acts as its own MusicPlaylistListener, so the adapter built in populateCollectionsList calls
 * back into this fragment for item clicks and play/pause taps.
 */
public class MusicCollectionsFragment extends Fragment implements MusicPlaylistListener {

    private static final String TAG = "MusicCollectionsFragment";
    /**
     * Set in onAttach and later cast to MainActivity for navigation and for starting the media
     * service, so the host activity must be a MainActivity.
     */
    private Context mContext;
    /**
     * Id of the playlist last started or toggled from this screen; it is reset to null after a
     * cancel, and onPlaylistPlayPause compares taps against it to choose a branch.
     */
    private String mCurrentPlaylistId;

    /**
     * Stays null until populateCollectionsList runs on the main thread, which is why the receiver
     * and onConfigurationChanged check it before use.
     */
    private MusicPlaylistsRecyclerAdapter mMusicCollectionsAdapter;
    private RecyclerView mMusicCollectionsRecyclerView;
    private MusicViewModel mMusicViewModel;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach always runs before onCreate, so mContext is already set when
        // SharedPreferencesHelper is built here.
        ListenRoomDatabase db = ListenRoomDatabase.getDatabase(CBCListenApplication.getApplication());
        LineupDao lineupDao = db.lineupDao();
        LineupPlaylistDao lineupPlaylistDao = db.lineupPlaylistDao();
        FavouritePlaylistDao favouritePlaylistDao = db.favouritePlaylistDao();
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(mContext);

        MusicRepository musicRepository = new MusicRepository(lineupDao, lineupPlaylistDao, favouritePlaylistDao, sharedPreferencesHelper);
        mMusicViewModel = new MusicViewModel(musicRepository);
    }

    /**
     * Build the bundle data structure to obtain everything needed from the previous screen in order to perform the call to populate
     * the collection playlists, the content of what they directly already contain.
     * @param savedInstanceState
     * @return view
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_collections, container, false);
        mMusicCollectionsRecyclerView = view.findViewById(R.id.rv_music_collections);

        if (getArguments() != null) {
            // The lineup id arrives as a string and is parsed to an int on the background thread;
            // a non-numeric value throws NumberFormatException inside the executor task.
            final String lineupId = getArguments().getString("lineup_id");
            if (lineupId != null) {
                // The database query runs off the main thread, and its result reaches the views
                // only through populateCollectionsList, which posts back to the main thread.
                AppExecutors.getInstance().diskIO().execute(() -> {
                    List<LineupPlaylist> listOfPlaylists = mMusicViewModel.getPlaylistsByLineupId(Integer.parseInt(lineupId));
                    // Leading null entry occupies the header row
                    listOfPlaylists.add(0, null);
                    populateCollectionsList(listOfPlaylists);
                });
            }
        }

        return view;
    }

    /**
     * Registered in onResume and unregistered in onPause, so refreshes arrive only while this
     * screen is in front. The cancel branch of onPlaylistPlayPause also sends this same action.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                LogUtils.LOGD(TAG, "onReceiver... "+intent.getAction());

                switch (intent.getAction()) {

                    case "action_update_ui":
                        if (mMusicCollectionsAdapter != null) {
                            mMusicCollectionsAdapter.notifyDataSetChanged();
                        }
                        break;

                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.LOGD(TAG, "onResume");
        // Registration goes on the application context, and onPause must unregister the same
        // receiver instance from that same context.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_ui");
        CBCListenApplication.getContext().registerReceiver(mMessageReceiver,filter);
        // The lineup title is used both as the content name and as subsection 3, and the lineup id
        // is used as the content id; any missing argument becomes an empty string.
        ListenAnalyticsContent analyticsContent = new ListenAnalyticsContent(CBCListenApplication.getBundleString(getArguments(), "lineup_title", ""));
        analyticsContent.setCms(AnalyticsValues.ContentCms.SCOOP.getValue());
        analyticsContent.setId(CBCListenApplication.getBundleString(getArguments(), "lineup_id", ""));
        analyticsContent.setSubsection1(AnalyticsValues.ContentSubsection1.MUSIC_PLAYLISTS.getValue());
        analyticsContent.setSubsection2(AnalyticsValues.ContentSubsection2.COLLECTIONS.getValue());
        analyticsContent.setSubsection3(CBCListenApplication.getBundleString(getArguments(), "lineup_title", ""));
        analyticsContent.setType(AnalyticsValues.ContentType.INDEX.getValue());

        // Feature name and position come from the screen that opened this fragment and are passed
        // through to the page-load event unchanged.
        String featureName = CBCListenApplication.getBundleString(getArguments(), "music_collections_feature_name", "");
        String featurePosition = CBCListenApplication.getBundleString(getArguments(), "music_collections_feature_position", "");
        ListenAnalyticsFeature listenAnalyticsFeature =  new ListenAnalyticsFeature (featureName, featurePosition);
        ListenAnalytics.INSTANCE.trackPageLoaded(analyticsContent, listenAnalyticsFeature);
    }



    @Override
    public void onPause() {
        super.onPause();
        LogUtils.LOGD(TAG, "onPause");
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay balanced.
        CBCListenApplication.getContext().unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Before the adapter exists there is nothing to lay out, and the span lookup reads the
        // adapter, so the grid is rebuilt only once the data has loaded.
        if (mMusicCollectionsAdapter != null) {
            LogUtils.LOGD(TAG, "config changed");
            setLayoutManager();
        }
    }

    /**
     * Update the adapter instance with the correct list items, while on the Main thread.
     * @param collectionsPlaylist
     */
    private void populateCollectionsList(List<LineupPlaylist> collectionsPlaylist) {
        AppExecutors.getInstance().mainThread().execute(() -> {
            // The query may finish after the fragment has been detached; the isAdded check
            // prevents touching getActivity, getArguments or the views at that point.
            if (isAdded()) {
                mMusicCollectionsAdapter = new MusicPlaylistsRecyclerAdapter(getActivity(), GlideApp.with(this), true, this);
                mMusicCollectionsAdapter.setCollectionTitle(getArguments().getString("lineup_title", ""));
                mMusicCollectionsAdapter.updatePlayLists(collectionsPlaylist);
                // The span lookup reads the mMusicCollectionsAdapter field, so that field is
                // assigned first and the layout manager is set before the adapter is attached.
                setLayoutManager();
                mMusicCollectionsRecyclerView.setAdapter(mMusicCollectionsAdapter);
            }
        });
    }

    /**
     * Picks the column count from the device: 2 on phones, 3 on tablets in portrait and 4 on
     * tablets in landscape. The header spans the whole row and each playlist takes one cell, so on
     * a landscape tablet the header fills the first row and playlists follow four per row.
     */
    private void setLayoutManager() {
        final boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        int spanCount = 2;
        if (isTablet) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                spanCount = 4;
            } else {
                spanCount = 3;
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        // Copied into a final local because the anonymous SpanSizeLookup below captures it.
        final int defaultSpanSize = spanCount;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 0 is the header, 1 is a playlist item
                switch (mMusicCollectionsAdapter.getItemViewType(position)) {
                    case MusicPlaylistsRecyclerAdapter.TYPE_COLLECTION_HEADER:
                        return defaultSpanSize;
                    case MusicPlaylistsRecyclerAdapter.TYPE_ITEM:
                        return 1;
                    default:
                        return -1;
                }
            }
        });
        mMusicCollectionsRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Navigation listener to feed playlst detail.
     * @param lineupPlaylistId
     */
    @Override
    public void onPlaylistItemClicked(final String lineupPlaylistId, String featurePosition) {
        // Opens PlaylistDetailsFragment for the tapped playlist, passing its id, the carousel
        // feature name and the position the adapter reported, then adds it through MainActivity
        // under a fixed tag.
        LogUtils.LOGD(TAG, "onItemClicked...");
            Bundle bundle = new Bundle();
            bundle.putString("music_lineup_playlist_id", lineupPlaylistId);
            bundle.putString("music_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.getValue());
            bundle.putString("music_details_feature_position", featurePosition);
            Fragment fragment = new PlaylistDetailsFragment();
            fragment.setArguments(bundle);
            ((MainActivity)mContext).addFragment(fragment, "music_details_fragment_tag");
            ((MainActivity)mContext).findViewById(com.nobexinc.torvonia.rc.R.id.view_up_nav).setVisibility(View.VISIBLE);
    }

    /**
     * Handles play pause of playlist inside a collections set.
     * @param lineupPlaylistId
     */
    @Override
    public void onPlaylistPlayPause(final String lineupPlaylistId, String featurePosition) {
        // Chooses among three cases. If the tapped id is the service's current audio, playback is
        // toggled. If it equals mCurrentPlaylistId but is not yet current in the service, the
        // pending start is cancelled. Otherwise the playlist is started fresh. For example,
        // tapping playlist A twice before the service reports A as current first starts A and then
        // cancels it.
        LogUtils.LOGD(TAG, "onPlaylistPlayPause...");

        MediaService mediaService = CBCListenApplication.getMediaService();
        if (mediaService != null) {
            // Clears any earlier cancel flag first, so a cancel left by a previous tap does not
            // suppress this request.
            mediaService.setCancelRequest(false);
            // An empty id never matches here, so it falls through to the later branches.
            if(!lineupPlaylistId.isEmpty() && lineupPlaylistId.equals(mediaService.getCurrentAudioId())) {

                Intent serviceIntent = new Intent(CBCListenApplication.getContext(),MediaService.class);
                // The action is chosen from the current playing state: pause while playing, resume
                // otherwise.
                serviceIntent.setAction(mediaService.isPlaying() ? "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
                        : "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume");

                ((MainActivity) mContext).launchMediaService(serviceIntent);
                mCurrentPlaylistId=lineupPlaylistId;


            } else if(lineupPlaylistId.equals(mCurrentPlaylistId)){

                // Marks the pending start as cancelled, redraws this grid, and broadcasts
                // "action_update_ui" so other registered screens redraw too; clearing the id makes
                // the next tap start playback again.
                mediaService.setCancelRequest(true);
                mMusicCollectionsAdapter.notifyDataSetChanged();
                Intent intent = new Intent("action_update_ui");
                CBCListenApplication.getApplication().sendBroadcast(intent);
                mCurrentPlaylistId=null;

            } else {

                // Starts the playlist from its first track, or from the saved position when it was
                // the last one played.
                launchMediaService(lineupPlaylistId, featurePosition);
                mCurrentPlaylistId = lineupPlaylistId;

            }
        }
    }

    /**
     * Initiates the intent to start the {link MediaService}.
     * The playlists have been selected one by one starting from index 0
     */
    private void launchMediaService(String lineupPlaylistID, String featurePosition) {
        // Stays false unless the saved last-played metadata names this same playlist. An empty or
        // unparsable stored value, or one without "music_active_playlist_id", throws
        // JSONException, which is logged and leaves playback starting fresh.
        boolean continueFromLastPosition = false;

        String json = CBCListenApplication.getSharedPreferences().getString("last_played_json_metadata", "");
        try {
            JSONObject object = new JSONObject(json);
            // The comparison ignores case.
            continueFromLastPosition = lineupPlaylistID.equalsIgnoreCase(object.getString("music_active_playlist_id")) ? true : false;
        } catch (JSONException e) {
            LogUtils.LOGE(TAG, e.getLocalizedMessage());
        }

        Bundle bundle = new Bundle();
        bundle.putString("music_lineup_playlist_id", lineupPlaylistID);
        Intent intent = new Intent(mContext.getApplicationContext(), MediaService.class);
        intent.setAction("ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.playlist");
        intent.putExtras(bundle);
        // Playback always starts at index 0 of the playlist; the retrieve flag below tells the
        // service whether to continue from the saved position instead.
        intent.putExtra("music_playlist_index", 0);
        intent.putExtra("music_playlist_retrieve", continueFromLastPosition);
        intent.putExtra("player_stream_tracking_feature_position", featurePosition);
        ((MainActivity) mContext).launchMediaService(intent);

        // When not continuing, any pending resume-from-last-position in the playback manager is
        // cancelled so the new playlist starts from the beginning.
        if (!continueFromLastPosition && (CBCListenApplication.getMediaService().getPlaybackManager() != null)) {
            CBCListenApplication.getMediaService().getPlaybackManager().cancelResumeFromLastPlayedPosition();
        }
    }
}
