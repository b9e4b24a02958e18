/*
 * Shows global search results in an expandable list and starts playlist playback or opens playlist
 * details from them. Text typed in the search field is debounced and handed, with the current
 * filter id, to SearchViewModel, whose results LiveData then drives updateList to rebuild the
 * adapter and the results caption. A broadcast receiver registered in onCreate and removed in
 * onDestroy redraws the list rows when an update broadcast arrives. Playlist clicks come back
 * through MusicPlaylistListener: play/pause either toggles the audio already loaded or sends a new
 * play intent to the media service, and item clicks open PlaylistDetailsFragment.
 */
package ule.android.cbc.ca.listenandroid.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.ExpandableListView

import androidx.fragment.app.viewModels

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import ule.android.cbc.ca.listenandroid.ListenActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsFragment
import ule.android.cbc.ca.listenandroid.music.utils.MusicPlaylistListener
import ule.android.cbc.ca.listenandroid.search.binder.FilterViewBinder
import ule.android.cbc.ca.listenandroid.search.binder.GlobalSearchViewBinder
import ule.android.cbc.ca.listenandroid.search.data.RankedGroup
import ule.android.cbc.ca.listenandroid.search.viewholder.FilterViewHolder
import ule.android.cbc.ca.listenandroid.search.viewmodel.SearchViewModel
import ule.android.cbc.ca.listenandroid.services.MediaService
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.analytics.data.ListenAnalyticsContent

/**
 * Handles search queries and loads results
 */
class GlobalSearchFragment : SearchFragment(), MusicPlaylistListener {
    /**
     * Set in onViewCreated; it supplies the filter id for each query and shows the results
     * caption, so updateList and handleSearch must not run before onViewCreated.
     */
    private lateinit var mFilterViewBinder: FilterViewBinder
    /**
     * Replaced with a new adapter on every results emission, including an empty one when there are
     * no results.
     */
    private lateinit var mGlobalSearchAdapter: GlobalSearchRecyclerAdapter
    private lateinit var mInflater: LayoutInflater
    private lateinit var mRoot: View
    private val searchViewModel: SearchViewModel by viewModels()
    /**
     * Holds the id of the playlist last passed through onPlaylistPlayPause, whichever branch
     * handled it.
     */
    private var mCurrentPlaylistID: String = ""
    /**
     * Holds the text-change subscription so onDestroyView can take it out of mDisposable while the
     * fragment instance itself lives on.
     */
    private var mSearchDisposable: Disposable? = null

    companion object {
        const val TAG = "SearchFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is skipped when the fragment has no context; onDestroy then catches the
        // IllegalArgumentException that unregistering an unknown receiver throws.
        context?.apply {
            val intentFilter = IntentFilter()
            intentFilter.addAction("action_update_ui")
            registerReceiver(mMessageReceiver, intentFilter)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mInflater = inflater
        mRoot = inflater.inflate(R.layout.fragment_search, container, false)
        return mRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the inflater saved in onCreateView so the header is inflated the same way as the
        // root layout.
        val inflater = mInflater
        // The list is passed as parent only for layout parameters; attachToRoot is false because
        // addHeaderView attaches the header below.
        val headerFilter = inflater.inflate(R.layout.item_global_search_filter,
            requireView().findViewById(R.id.rv_item_filtered), false)
        val filterViewHolder = FilterViewHolder(headerFilter)

        val mSearchText = requireView().findViewById<TextInputEditText>(R.id.et_search_item)
        mFilterViewBinder = FilterViewBinder(searchViewModel, mSearchText)
        // The filter header is a single fixed item, so it is bound once at position 0.
        mFilterViewBinder.onBind(filterViewHolder, 0)
        // The header goes in before any adapter exists; updateList sets adapters later as results
        // arrive.
        requireView().findViewById<ExpandableListView>(R.id.rv_item_filtered).addHeaderView(headerFilter)

        // Tied to the view lifecycle, so emissions stop once the view is destroyed and a recreated
        // view observes afresh.
        searchViewModel.resultsList.observe(viewLifecycleOwner) {
            updateList(it, searchViewModel.getRankedGroups())
        }
        val searchField = requireView().findViewById<TextInputLayout>(R.id.et_search_container)
        searchField.requestFocus()
        // Subscribes to text changes only after the filter binder exists, because each emission
        // reads its filter id.
        handleSearch()
        ListenAnalytics.trackPageLoaded(ListenAnalyticsContent(
            AnalyticsValues.ContentPageTitles.SEARCH.value).apply {
            subsection1 = AnalyticsValues.ContentSubsection1.SEARCH.value
            type = AnalyticsValues.ContentType.PAGE.value
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Takes the subscription out of the shared container so a recreated view does not leave a
        // second text watcher feeding the view model.
        mSearchDisposable?.let { mDisposable.remove(it) }
        mSearchDisposable = null
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.apply {
            try {
                unregisterReceiver(mMessageReceiver)
            } catch (e: IllegalArgumentException) {
                LogUtils.LOGE(TAG, "Error unregistering receiver: "+e.localizedMessage)
            }
        }
        // Ends any subscription still held; the text-change one from handleSearch already ended
        // with its view in onDestroyView.
        mDisposable.clear()
    }

    /**
     * Only "action_update_ui" is handled; invalidating the views makes visible rows redraw without
     * changing the adapter's data.
     */
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when(intent?.action) {
                "action_update_ui" -> {
                    val expandableLv =
                        view?.findViewById<ExpandableListView>(R.id.rv_item_filtered)
                    expandableLv?.invalidateViews()
                }
            }
        }
    }

    /**
     * Updates list with given search results
     *
     * @param resultsList search results to display
     * @param rankedGroup the ranked result groups
     */
    private fun updateList(resultsList: HashMap<String, Pair<Int, GlobalSearchViewBinder>>,
                           rankedGroup: List<RankedGroup>) {
        // A non-empty map gets a full adapter with listeners; an empty one gets a blank adapter,
        // and the list's visibility is left as it was.
        if (resultsList.isNotEmpty()) {
            requireView().findViewById<ExpandableListView>(R.id.rv_item_filtered).visibility =
                View.VISIBLE
            mGlobalSearchAdapter = GlobalSearchRecyclerAdapter(rankedGroup, resultsList)
            mGlobalSearchAdapter.setProgramListener(this)
            mGlobalSearchAdapter.setPlayListsListener(this)
            requireView().findViewById<ExpandableListView>(R.id.rv_item_filtered)
                .setAdapter(mGlobalSearchAdapter)
            // Every group is expanded so all ranked sections show their items without a tap.
            for (i in 0 until mGlobalSearchAdapter.groupCount) {
                requireView().findViewById<ExpandableListView>(R.id.rv_item_filtered)
                    .expandGroup(i)
            }
            // Returning true consumes the group click, so the list does not collapse or expand the
            // group; the tap only switches that group's preview mode.
            requireView().findViewById<ExpandableListView>(R.id.rv_item_filtered)
                .setOnGroupClickListener { _: ExpandableListView, _: View, i: Int, _: Long ->
                    mGlobalSearchAdapter.setPreviewMode(i)
                    true
                }

            requireView().findViewById<ExpandableListView>(R.id.rv_item_filtered)
                .setOnScrollListener(object : AbsListView.OnScrollListener {
                    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                        // Only a finger-driven scroll hides the keyboard; fling and idle states
                        // leave it alone.
                        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                            if (activity != null) {
                                val inputMethodManager = requireActivity()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
                            }
                        }
                    }

                    override fun onScroll(
                        view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int
                    ) {
                        // nothing to do
                    }
                })
        } else {
            mGlobalSearchAdapter = GlobalSearchRecyclerAdapter(listOf(), hashMapOf())
            requireView().findViewById<ExpandableListView>(R.id.rv_item_filtered)
                .setAdapter(mGlobalSearchAdapter)
        }

        // With an empty field no caption is set here; handleSearch has already shown the
        // all-results text for that case.
        val textLength = requireView().findViewById<TextInputEditText>(R.id.et_search_item).text
        if (textLength != null && textLength.isNotEmpty()) {
            // For example, typing "news" with an empty results map gives the no-results string
            // formatted with "news"; any results give the results string instead.
            val s: String = if (resultsList.isEmpty()) getString(
                R.string.search_no_results,
                textLength
            ) else getString(R.string.search_results, textLength)
            mFilterViewBinder.handleResultsText(s)
        }
    }

    /**
     * Handles search events and updates the list accordingly
     */
    private fun handleSearch() {
        // textChanges also emits the field's current text on subscribe, so an empty first query
        // runs at once and loads results for the selected filter.
        mSearchDisposable = RxTextView.textChanges(requireView().findViewById<TextInputEditText>(R.id.et_search_item))
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text ->
                if (text.isEmpty()) {
                    val s = getString(R.string.search_all_results)
                    mFilterViewBinder.handleResultsText(s)
                }
                searchViewModel.searchByQuery(text.toString(), mFilterViewBinder.getFilterId())
            }.addTo(mDisposable)
    }

    /**
     * Called when a playlist play/pause button is clicked
     *
     * @param playlistId      the id of the playlist to start or id for operating it
     */
    override fun onPlaylistPlayPause(playlistId: String, featurePosition: String) {
        LogUtils.LOGD(TAG, "Playback for music start")
        val mediaService = CBCListenApplication.getMediaService()
        // If the application has no media service yet, the click does nothing.
        mediaService?.let {
            mediaService.setCancelRequest(false)
            // Only go into pause/resume if we're currently playing what was clicked on
            if (playlistId.isNotEmpty() && playlistId == mediaService.getCurrentAudioId()) {
                LogUtils.LOGD(TAG, "pause/resume")
                val intent = Intent(context, MediaService::class.java)
                // The action follows the service's current state: playing leads to pause,
                // otherwise resume.
                intent.action = if (mediaService.isPlaying) {
                    "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.pause"
                } else {
                    "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.resume"
                }
                // Hand the intent to the media service
                (activity as ListenActivity).launchMediaService(intent)
                mCurrentPlaylistID = playlistId
            } else {
                launchMediaService(playlistId, featurePosition)
                mCurrentPlaylistID = playlistId
            }
        }
    }

    /**
     * Handles launching the media service from a search result, and whether playlist
     * is automatically retrieving data
     *
     * @param playlistID        the ID of the playlist to be played
     */
    private fun launchMediaService(playlistID: String, featurePosition: String) {
        // Determine if media service will be retrieving playlist data automatically
        var activePlaylistId: String? = null
        // The stored metadata tells whether the service already has this playlist; a value that is
        // missing, not JSON or lacks the key logs a JSONException and leaves activePlaylistId
        // null.
        val playlistMetadata = CBCListenApplication.getSharedPreferences().getString(
            "last_played_json_metadata", "")
        try {
            val jsonParser = JSONObject(playlistMetadata.toString())
            activePlaylistId = jsonParser.getString("music_active_playlist_id")
        } catch (e: JSONException) {
            LogUtils.LOGE(TAG, "JSONException: " + e.localizedMessage)
        }

        val bundle = Bundle()
        bundle.putString("music_lineup_playlist_id", playlistID)
        val intent = Intent(context, MediaService::class.java)
        intent.action = "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.playlist"
        intent.putExtras(bundle)
        // Playback always starts at the first item of the playlist.
        intent.putExtra("music_playlist_index", 0)
        // True only when the clicked playlist is the one recorded as active, so a different or
        // unknown playlist gets false.
        intent.putExtra("music_playlist_retrieve", activePlaylistId == playlistID)
        intent.putExtra("player_stream_tracking_feature_position", featurePosition)

        // Hand the intent to the media service
        (activity as ListenActivity).launchMediaService(intent)

        val pbManager = CBCListenApplication.getMediaService()
            .getPlaybackManager()
        // When we're resuming, make sure to not resume the audio from the last time, we may
        // actually be trying to play a new playlist, so no resuming will be necessary
        if (pbManager != null && activePlaylistId != playlistID) {
            pbManager.cancelResumeFromLastPlayedPosition()
        }
    }

    override fun onPlaylistItemClicked(playlistId: String, featurePosition: String) {
        // Skipped when detached, because requireActivity would throw without an activity.
        if (activity != null) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is closed before the details screen is added over the search screen.
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
            val bundle = Bundle()
            bundle.putString("music_lineup_playlist_id", playlistId)
            bundle.putString("music_details_feature_name", AnalyticsValues.FeatureName.CAROUSEL.value)
            bundle.putString("music_details_feature_position", featurePosition)

            val fragment = PlaylistDetailsFragment()
            fragment.arguments = bundle

            // Add details fragment
            val listenActivity = activity as ListenActivity?
            listenActivity?.addFragment(fragment, "music_details_fragment_tag")
        }
    }
}
