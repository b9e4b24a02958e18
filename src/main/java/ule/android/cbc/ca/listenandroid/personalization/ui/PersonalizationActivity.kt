/*
 * Hosts the personalization area: fixed home fragments in the info and favourites containers, plus
 * one content container where sub-pages and detail screens are swapped in. On creation it inflates
 * the layout, listens to back-stack changes, opens a sub-page chosen by intent extras, starts
 * loading frequency data and builds the home screen. Sub-pages go through replaceFragment, which
 * clears the back stack so only one sub-page sits over home. Detail screens go through addFragment
 * and stack on top. Each back-stack change runs updateFavouriteToolbar, which picks the close or
 * up button and sets up the edit/clear button from the content fragment's tag. A broadcast
 * receiver, registered in onResume and removed in onPause, handles player, download, history and
 * restricted-content actions; mEditEnabled and mEmptyList carry edit state between the toolbar,
 * its click listener and the hosted fragments.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.MainActivity
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.api.converter.FrequencyJSONHandler
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.data.database.db.ListenRoomDatabase
import ule.android.cbc.ca.listenandroid.data.database.repositories.personalization.FrequencyRepository
import ule.android.cbc.ca.listenandroid.data.entity.personalization.PlayHistory
import ule.android.cbc.ca.listenandroid.databinding.ActivityPersonalizationBinding
import ule.android.cbc.ca.listenandroid.details.clip.ClipDetailsFragment
import ule.android.cbc.ca.listenandroid.details.playlist.PlaylistDetailsFragment
import ule.android.cbc.ca.listenandroid.details.program.ProgramDetailsFragment
import ule.android.cbc.ca.listenandroid.personalization.PersonalizationSubPage
import ule.android.cbc.ca.listenandroid.personalization.data.PlayHistoryViewModel
import ule.android.cbc.ca.listenandroid.personalization.diagnostic.ui.DiagnosticFragment
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouritesFragment
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.RemindersFragment
import ule.android.cbc.ca.listenandroid.personalization.reminders.ui.RemindersSelectionFragment
import ule.android.cbc.ca.listenandroid.personalization.reminders.viewmodel.RemindersViewModel
import ule.android.cbc.ca.listenandroid.personalization.ui.settings.FrequencyFinderFragment
import ule.android.cbc.ca.listenandroid.personalization.ui.settings.PersonalizationInfoFragment
import ule.android.cbc.ca.listenandroid.player.AudioPlayer
import ule.android.cbc.ca.listenandroid.player.view.BasePlayerFragment
import ule.android.cbc.ca.listenandroid.program.ui.SubscriptionDialogFragment
import ule.android.cbc.ca.listenandroid.shortcuts.ShortcutUpdater
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.utils.PermissionsHelper
import ule.android.cbc.ca.listenandroid.view.AdBottomDialogFragment

/**
 * Hilt entry point for the personalization screens; implementing OnBackStackChangedListener is
 * what keeps the toolbar in step with navigation, since every push or pop ends in
 * onBackStackChanged.
 */
@AndroidEntryPoint
class PersonalizationActivity : Hilt_PersonalizationActivity(), FragmentManager.OnBackStackChangedListener {

    companion object {
        private val TAG = PersonalizationActivity::class.simpleName
    }

    /**
     * Assigned in onCreate before any view work; used for setContentView and to change the
     * accessibility importance of the info container.
     */
    private lateinit var binding: ActivityPersonalizationBinding

    /** Boolean tracking the state of the edit button. */
    private var mEditEnabled = false

    /**
     * Activity-scoped view model used only by the toolbar, to count play history and to delete it
     * from the Clear History button.
     */
    private val historyViewModel: PlayHistoryViewModel by viewModels()

    /** Whether the current content list is empty. */
    private var mEmptyList = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.LOGD(
            TAG, "onCreate..."
        )
        // The layout must be set before checkExtras and the toolbar setup, because both look up
        // views and fragment containers in it.
        binding = ActivityPersonalizationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before any transaction is committed so that the first sub-page opened from an
        // extra already updates the toolbar.
        supportFragmentManager.addOnBackStackChangedListener(this)
        // The sub-page transaction is queued before the home transaction; on a fresh start the
        // fragment list is still empty then, so replaceFragment's hide loop has no home fragments
        // to hide.
        checkExtras()
        insertFrequencies()
        initializeFavouriteToolbar()
        // Home fragments go into their own containers without a back-stack entry, so later
        // back-stack pops never remove them.
        displayPersonalizationHome()
        initPlayer()
    }

    /**
     * Reads five boolean extras, each defaulting to false, and opens at most one sub-page. The
     * chain is checked in a fixed order: diagnostic, favourites, downloads, frequency finder,
     * bookmarks. The first true flag wins, so an intent with both favourites_page and
     * bookmarks_page set opens Favourites. With no flag set, only the home screen is shown.
     */
    private fun checkExtras() {
        val startDiagnostic =
            intent.getBooleanExtra("diagnostic_page", false)
        val startFavourites = intent.getBooleanExtra("favourites_page", false)
        val startDownloads = intent.getBooleanExtra("downloads_page", false)
        val startFrequency =
            intent.getBooleanExtra("frequencyfinder_page", false)
        val startBookmarks = intent.getBooleanExtra("bookmarks_page", false)
        if (startDiagnostic) {
            displayDiagnosticFragment()
        } else if (startFavourites) {
            displayFavouritesFragment()
        } else if (startDownloads) {
            displayDownloadsFragment()
        } else if (startFrequency) {
            displayFrequencyFinderFragment()
        } else if (startBookmarks) {
            displayBookmarksFragment()
        }
    }

    /**
     * Builds a FrequencyRepository by hand from the Room database's frequency DAO, a new
     * NetworkHelper, the FrequencyJSONHandler object and the private listen_preferences file, then
     * runs its insert once per activity creation.
     */
    private fun insertFrequencies() {
        val db = ListenRoomDatabase.getDatabase(applicationContext)
        val handler = FrequencyJSONHandler
        val prefs = applicationContext.getSharedPreferences("listen_preferences", Context.MODE_PRIVATE)
        val networkHelper = NetworkHelper()

        val repository = FrequencyRepository(
            db.frequencyDao(),
            networkHelper,
            handler,
            prefs
        )

        // lifecycleScope ties the insert to this activity, so it is cancelled if the activity is
        // destroyed first; the coroutine starts on the main dispatcher.
        lifecycleScope.launch {
            repository.insertFrequencies()
        }
    }

    override fun onResume() {
        super.onResume()
        // Receivers live only while the activity is resumed; unregisterReceivers in onPause is the
        // matching call.
        registerReceivers()
        // Paired with persActivityPaused in onPause, so the application can tell whether this
        // screen is in the foreground.
        CBCListenApplication.persActivityResumed()
        CBCListenApplication.checkForDarkMode(this)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceivers()
        CBCListenApplication.persActivityPaused()
    }

    /**
     * Both home fragments get the same tag, personalization_home. Neither transaction is added to
     * the back stack, so they stay beneath whatever the content container shows and reappear once
     * replaceFragment's hide is popped.
     */
    private fun displayPersonalizationHome() {

        val infoFragment =
            PersonalizationInfoFragment()
        val favoritesFragment =
            PersonalizationFavouriteFragment()

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.info_fragment_container, infoFragment, "personalization_home")
            .replace(R.id.favourited_fragment_container, favoritesFragment, "personalization_home")
            .commitAllowingStateLoss()
    }

    private fun displayFavouritesFragment() {
        // Each sub-page reports its own action id to ShortcutUpdater before it is shown; the
        // diagnostic page does not.
        updateShortcutOrder(19)
        val favouritesContentFragment =
            FavouritesFragment()
        replaceFragment(favouritesContentFragment, PersonalizationSubPage.Favourites.tag)
    }

    private fun displayBookmarksFragment() {
        updateShortcutOrder(14)
        val bookmarkedClipsFragment =
            PersonalizationBookmarkedClipsFragment()
        replaceFragment(bookmarkedClipsFragment, PersonalizationSubPage.Bookmarks.tag)
    }

    private fun displayDownloadsFragment() {
        updateShortcutOrder(17)
        val downloadedClipsFragment =
            PersonalizationDownloadedClipsFragment()
        replaceFragment(downloadedClipsFragment, PersonalizationSubPage.Downloads.tag)
    }

    /**
     * The caller picks the tag; a tag containing "history" later makes updateFavouriteToolbar
     * offer Clear History and lets history refreshes find this page.
     */
    fun displayHistoryContentFragment(historyList: List<PlayHistory>, contentTag: String) {
        val playHistoryContentsFragment: PlayHistoryFragment =
            PlayHistoryFragment.newInstance(historyList)
        replaceFragment(playHistoryContentsFragment, contentTag)
    }

    private fun displayFrequencyFinderFragment() {
        updateShortcutOrder(18)
        val frequencyFinderFragment =
            FrequencyFinderFragment()
        replaceFragment(frequencyFinderFragment, PersonalizationSubPage.FrequencyFinder.tag)
    }

    /**
     * A tag containing "reminder" makes the toolbar offer a Clear All button that deletes every
     * reminder.
     */
    fun displayRemindersFragment(contentTag: String) {
        val remindersFragment =
            RemindersFragment()
        replaceFragment(remindersFragment, contentTag)
    }

    private fun displayDiagnosticFragment() {
        val diagnosticFragment =
            DiagnosticFragment()
        replaceFragment(diagnosticFragment, PersonalizationSubPage.Troubleshoot.tag)
    }

    /**
     * Shares its tag with openProgramDetails, so addFragment drops any earlier program details
     * screen and only one is stacked at a time.
     */
    fun displayShowDetails(detailsArgs: Bundle) {
        val programDetailsFragment =
            ProgramDetailsFragment()
        programDetailsFragment.arguments = detailsArgs
        addFragment(programDetailsFragment, "program_details_fragment_tag")
    }

    /**
     * Stacked over the current page with addFragment, so back returns to the screen that opened
     * the selection.
     */
    fun displayRemindersSelection(
        selectionArgs: Bundle, showID: String,
        networkID: String, reminderStreamId: String
    ) {
        addFragment(
            RemindersSelectionFragment.newInstance(selectionArgs, showID, networkID, reminderStreamId),
            "reminders_selection_page"
        )
    }

    fun displayMusicDetails(detailsArgs: Bundle) {
        val playlistDetailsFragment =
            PlaylistDetailsFragment()
        playlistDetailsFragment.arguments = detailsArgs
        addFragment(playlistDetailsFragment, "personalization_music_details")
    }

    /**
     * Opens the delete-account screen as a stacked detail page.
     */
    fun displayDeleteProfileFragment() {
        addFragment(DeleteAccountFragment(), "delete_account_fragment")
    }

    /**
     * Method for opening show details to the activity.
     *
     * @param detailArgs the arguments in Show details.
     */
    override fun openProgramDetails(detailArgs: Bundle) {
        // Same path as displayShowDetails: ProgramDetailsFragment with the given arguments,
        // stacked under the shared program details tag.
        val programDetailsFragment =
            ProgramDetailsFragment()
        programDetailsFragment.arguments = detailArgs
        addFragment(programDetailsFragment, "program_details_fragment_tag")
    }

    /**
     * Method for opening clip details to the activity.
     *
     * @param detailsArgs the arguments in Clip details.
     */
    override fun openClipDetails(detailsArgs: Bundle) {
        // Clip details use their own tag, so a clip screen can sit on top of a program screen
        // without removing it.
        val clipDetailsFragment =
            ClipDetailsFragment()
        clipDetailsFragment.arguments = detailsArgs
        addFragment(clipDetailsFragment, "clip_details_fragment_tag")
    }

    /**
     * Shown as a dialog through the fragment manager rather than in the content container, so it
     * adds no back-stack entry and does not change the toolbar.
     */
    override fun openSubscribeDialog(subscribeArgs: Bundle) {
        val subscribeDialog: SubscriptionDialogFragment =
            SubscriptionDialogFragment.newInstance(subscribeArgs)
        subscribeDialog.show(
            supportFragmentManager,
            "subscription_fragment_dialog"
        )
    }

    /**
     * Called after every push and pop, including the bulk pops from replaceFragment and
     * popBackToHome, so the toolbar always reflects the final stack.
     */
    override fun onBackStackChanged() {
        updateFavouriteToolbar()
        LogUtils.LOGD(
            TAG, "onBackstackchanged"
        )
    }

    /**
     * Overrides onBackPressed to allow for a custom action when the back key is pressed.
     */
    override fun onBackPressed() {
        LogUtils.LOGD(
            TAG, "onBackPressed " +
                    " - count: " + supportFragmentManager.backStackEntryCount
        )

        // Walks every fragment the manager holds and keeps the last one that is visible and is not
        // the player fragment; this is taken as the page the user is looking at.
        var fragment: Fragment? = null
        val list = supportFragmentManager.fragments
        for (item in list) {
            if (item != null && item.isVisible && item != playerFragment) {
                fragment = item
            }
        }

        val motionLayout: MotionLayout = findViewById(com.nobexinc.torvonia.rc.R.id.ml_player)


        // Checked in priority order: an expanded player collapses first; then the home favourites
        // fragment finishes the activity; then a stacked page is popped; otherwise default back
        // handling runs. With no sub-page open, the home favourites fragment is added after the
        // info fragment in one transaction, so it is normally the last visible fragment and back
        // closes the screen.
        if (CBCListenApplication.getPlayerVisible() && motionLayout.currentState == motionLayout.endState) {
            // go to start state of player
            motionLayout.transitionToStart()
        } else if (fragment is PersonalizationFavouriteFragment) {
            // Finishing goes through finishActivity so MainActivity receives the personalization
            // result code rather than a plain finish.
            finishActivity()
        } else if (supportFragmentManager.backStackEntryCount >= 1) {
            // should be anywhere but favourites page
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Adds the given Fragment to the content container.
     *
     * @param fragment The fragment to add.
     */
    override fun addFragment(fragment: Fragment, tag: String) {
        // Clear Glide's memory cache before adding the fragment
        LogUtils.LOGD(TAG, "addFragment: $tag")
        Glide.get(this).clearMemory()
        val transaction =
            supportFragmentManager.beginTransaction()
                .replace(R.id.personalization_content_container, fragment, tag)
                .addToBackStack(tag)

        val list = supportFragmentManager.fragments
        for (item in list) {
            if (tag == item.tag) {
                supportFragmentManager.beginTransaction().remove(item)
                    .commitAllowingStateLoss()
                // popBackStackImmediate runs synchronously, so the older entry is gone before the
                // new transaction is committed below.
                supportFragmentManager.popBackStackImmediate(
                    tag,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * Replaces the current Fragment (if found) in the content container.
     *
     * @param fragment The fragment to replace.
     */
    override fun replaceFragment(
        fragment: Fragment,
        tag: String?
    ) {
        // First clear the back stack
        val entries = supportFragmentManager.backStackEntryCount
        for (i in 0 until entries) {
            supportFragmentManager.popBackStack()
        }

        // Replace fragment in container
        val fragmentTransaction =
            supportFragmentManager.beginTransaction()
                .replace(R.id.personalization_content_container, fragment, tag)
                .addToBackStack(tag)
        LogUtils.LOGD(TAG, "replaceFragment tag $tag")

        // Hides every fragment the manager currently holds, including the home fragments, so only
        // the sub-page shows; fragments extending BasePlayerFragment are skipped so the player
        // stays visible. The hides are undone when this entry is popped.
        val fragments = supportFragmentManager.fragments
        for (fragmentItem in fragments) {
            if (fragmentItem !is BasePlayerFragment) {
                fragmentTransaction.hide(fragmentItem)
                LogUtils.LOGD(
                    TAG, "replaceFragment hiding $fragmentItem"
                )
            }
        }

        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * An ad dialog is shown only for the live-stream play action (compared ignoring case) and only
     * when the audio player says an ad is due; the intent then goes to startService in every case.
     */
    override fun launchMediaService(intent: Intent?) {
        if (intent != null && (intent.action != null) && intent.action.equals(
                "ule.android.cbc.ca.ule.android.cbc.ca.listenandroid.play.livestream",
                ignoreCase = true
            )
            && AudioPlayer.getInstance(applicationContext).shouldShowAd()
        ) {
            val adFragment = AdBottomDialogFragment()
            adFragment.show(supportFragmentManager, adFragment.tag)
        }
        startService(intent)
    }

    /**
     * Decides whether a download may start. No network gives a toast and nothing else. Wi-Fi
     * downloads at once. On mobile data, the download goes ahead only if allow_download_on_data is
     * true, which defaults to false when unset; otherwise the Wi-Fi dialog is shown with the same
     * arguments.
     */
    override fun startDownloadService(arguments: Bundle?) {
        val isConnected = NetworkHelper.getInstance()
            .isNetworkAvailable(CBCListenApplication.getContext())
        val isWifiConnected = NetworkHelper.getInstance().checkWifiOnAndConnected(
            CBCListenApplication.getContext()
        )
        val isDownloadAllowedOverData = CBCListenApplication.getSharedPreferences()!!
            .getBoolean("allow_download_on_data", false)
        if (isConnected) {
            if (isWifiConnected) {
                continueWithDownload(arguments)
            } else {
                // If the preference to allow network data is not selected and the user is not connected to Wi-Fi
                if (!isDownloadAllowedOverData) {
                    showWifiDialog(arguments)
                } else {
                    continueWithDownload(arguments)
                }
            }
        } else {
            Toast.makeText(
                CBCListenApplication.getContext(),
                "Not currently connected to the internet",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Routes a sub-page request to its display method; ROOT clears the back stack back to home,
     * and any other value is ignored.
     */
    override fun openPersonalizationPage(subpage: PersonalizationSubPage) {
        when (subpage) {
            PersonalizationSubPage.Downloads -> displayDownloadsFragment()
            PersonalizationSubPage.Bookmarks -> displayBookmarksFragment()
            PersonalizationSubPage.Favourites -> displayFavouritesFragment()
            PersonalizationSubPage.Troubleshoot -> displayDiagnosticFragment()
            PersonalizationSubPage.FrequencyFinder -> displayFrequencyFinderFragment()
            PersonalizationSubPage.ROOT -> popBackToHome()
            else -> {
            }
        }
    }

    /**
     * Uses its own tag, so a recommended clip screen does not remove a regular clip details screen
     * that is already stacked.
     */
    override fun openRecommendedClipDetails(detailsArgs: Bundle) {
        val recommendedClipDetails =
            ClipDetailsFragment()
        recommendedClipDetails.arguments = detailsArgs
        addFragment(recommendedClipDetails, "recommended_clip_details_fragment_tag")
    }

    /**
     * Callback method from [ActivityCompat.requestPermissions]
     *
     * @param requestCode  The request code passed in [ActivityCompat.requestPermissions].
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions which is either [PackageManager.PERMISSION_GRANTED] or [PackageManager.PERMISSION_DENIED].
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When storage is granted, startDownloadService is called again with the stored download
        // arguments, so the connectivity and Wi-Fi checks run again before downloading; a denial
        // is only logged.
        PermissionsHelper.onRequestPermissionResult(
            requestCode, grantResults,
            object : PermissionsHelper.PermissionListener {
                override fun storageGranted() {
                    LogUtils.LOGD(
                        TAG, "Storage Permission Granted"
                    )
                    startDownloadService(mDownloadArguments)
                }

                override fun storageDenied() {
                    LogUtils.LOGD(
                        TAG, "Storage Permission Denied"
                    )
                }
            })
    }

    /**
     * Method for retrieving a fragment.
     *
     * @param tag tag of Fragment to return.
     * @return Fragment for the given tag.
     */
    fun getFragment(tag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * Registers a Receiver for the AudioPlayer Service.
     */
    private fun registerReceivers() {
        val filter = IntentFilter()
        filter.addAction("action_update_player_type")
        filter.addAction("download_complete")
        filter.addAction("action_fetched_missing_history_item")
        filter.addAction("action_block_location_restricted_content")
        CBCListenApplication.getApplication().registerReceiver(mMessageReceiver, filter)
    }

    private fun unregisterReceivers() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; it is
        // caught and logged so onPause cannot crash.
        try {
            CBCListenApplication.getApplication().unregisterReceiver(mMessageReceiver)
        } catch (e: IllegalArgumentException) {
            LogUtils.LOGE(
                TAG, "Error unregistering receiver: " +
                        e.localizedMessage
            )
        }
    }

    private fun finishActivity() {
        // The result code lets MainActivity tell that personalization was closed by this screen;
        // both the close button and back on home come here.
        setResult(MainActivity.RESULT_CODE_PERSONALIZATION_ACTIVITY_FINISH)
        finish()
    }

    /**
     * Function to set the visibility of views in the toolbar.
     */
    fun updateFavouriteToolbar() {
        val backstackCount = supportFragmentManager.backStackEntryCount
        if (backstackCount > 0) {
            findViewById<View>(R.id.view_close_dialog).visibility = View.INVISIBLE
            findViewById<View>(R.id.view_up_nav).visibility = View.VISIBLE
            binding.personalizationInfoContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
            // The click listener is set again here because the history and reminder branches
            // replace it with their own clear actions; the button is then enabled or dimmed
            // according to mEmptyList.
            if (supportFragmentManager.findFragmentById(R.id.personalization_content_container)
                    ?.tag
                    ?.contains("content") == true
            ) {
                run {
                    findViewById<View>(R.id.tv_edit).setOnClickListener(mEditClickedListener)
                    LogUtils.LOGD(TAG, "setting edit to visible")
                    findViewById<View>(R.id.tv_edit).visibility = View.VISIBLE
                    editVisibility(mEmptyList)
                }
            } else if (supportFragmentManager
                    .findFragmentById(R.id.personalization_content_container)
                    ?.tag?.contains("history") == true
            ) {
                LogUtils.LOGD(TAG, "on history page...")
                // The count arrives in a callback; with history present the button becomes Clear
                // History, which deletes all history, refreshes the history page and runs this
                // method again so the button hides once nothing is left.
                historyViewModel.getHistoryCount { playHistoryCount: Int ->
                    if (playHistoryCount > 0) {
                        setClearButton("Clear History")
                        val clearAll = findViewById<TextView>(R.id.tv_edit)
                        clearAll.setOnClickListener { v: View? ->
                            historyViewModel.deletePlayHistory()
                            refreshHistory()
                            updateFavouriteToolbar()
                        }
                    } else {
                        findViewById<View>(R.id.tv_edit).visibility = View.GONE
                    }
                }
            } else if (supportFragmentManager
                    .findFragmentById(R.id.personalization_content_container)
                    ?.tag?.contains("reminder") == true
            ) {
                LogUtils.LOGD(TAG, "on reminders page...")
                // The viewModels delegate returns the activity-scoped instance, so each call here
                // reuses the same RemindersViewModel.
                val remindersViewModel by viewModels<RemindersViewModel>()

                // The count is read on the IO dispatcher and the button is changed in a nested
                // launch on Main, because views may only be touched on the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val remindersCount = remindersViewModel.getRemindersCount()

                    lifecycleScope.launch(Dispatchers.Main) {
                        if (remindersCount > 0) {
                            setClearButton("Clear All")
                            val clearAll = findViewById<TextView>(R.id.tv_edit)
                            clearAll.setOnClickListener { v: View? ->
                                dialogHelper.showRemoveAllRemindersDialog(
                                    this@PersonalizationActivity
                                ) {
                                    remindersViewModel.deleteAllReminders()
                                    updateFavouriteToolbar()
                                }
                            }
                        } else {
                            findViewById<View>(R.id.tv_edit).visibility = View.GONE
                        }
                    }
                }
            } else {
                findViewById<View>(R.id.tv_edit).visibility = View.GONE
            }
        } else {
            // Leaving every sub-page ends edit mode, so the label is reset to Edit and the next
            // content page starts out of edit mode.
            mEditEnabled = false
            val edit = findViewById<TextView>(R.id.tv_edit)
            edit.text = this.getResources().getString(R.string.personalization_edit_text_edit)
            binding.personalizationInfoContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            findViewById<View>(R.id.view_close_dialog).visibility = View.VISIBLE
            findViewById<View>(R.id.view_up_nav).visibility = View.INVISIBLE
            findViewById<View>(R.id.tv_edit).visibility = View.GONE
        }
    }

    /**
     * Makes the toolbar's edit view visible and enabled with the given label; the history and
     * reminder branches reuse it as a clear button.
     */
    fun setClearButton(title: String?) {
        findViewById<View>(R.id.tv_edit).visibility = View.VISIBLE
        findViewById<View>(R.id.tv_edit).isEnabled = true
        val clearButton = findViewById<TextView>(R.id.tv_edit)
        clearButton.text = title
    }

    /** OnClickListener for the edit button in the toolbar.  */
    private val mEditClickedListener =
        View.OnClickListener { v: View? ->
            if (getFragment("personalization_history") == null) {
                // Does nothing while a fragment tagged personalization_history exists. Otherwise
                // it toggles mEditEnabled, swaps the label between Edit and Done, and broadcasts
                // action_edit_clicked with the new state in edit_enabled, so listening fragments
                // can enter or leave edit mode. This property is initialized when the activity is
                // constructed, before onCreate, so initializeFavouriteToolbar can attach it.
                LogUtils.LOGD(TAG, "edit clicked...send broadcast!")
                if (mEditEnabled) {
                    val edit = findViewById<TextView>(R.id.tv_edit)
                    edit.text = this.getResources().getString(R.string.personalization_edit_text_edit)
                    mEditEnabled = false
                } else {
                    val edit = findViewById<TextView>(R.id.tv_edit)
                    edit.text = this.getResources().getString(R.string.personalization_edit_text_done)
                    mEditEnabled = true
                }

                // Send an intent for fragments to know when edit has been toggled
                val intent = Intent()
                intent.action = "action_edit_clicked"
                intent.putExtra("edit_enabled", mEditEnabled)
                CBCListenApplication.getApplication().sendBroadcast(intent)
            }
        }

    /**
     * A [BroadcastReceiver] object to check to see if the app needs to update the player UI,
     * refresh the history, show the restricted content dialog, or that download is complete.
     */
    private val mMessageReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // Intents without an action are ignored, since the action is what selects the
                // branch below.
                if (intent == null || intent.action == null) {
                    return
                }
                when (intent.action) {
                    "action_update_player_type" -> {
                        LogUtils.LOGD(
                            TAG, "Broadcast - update player to " +
                                    intent.getStringExtra("listen_media_type")
                        )
                        // The media type extra is passed on as read and may be null if the sender
                        // left it out.
                        updatePlayer(intent.getStringExtra("listen_media_type"))
                    }
                    "download_complete" ->
                        Toast.makeText(
                            this@PersonalizationActivity, "Download complete",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    "action_fetched_missing_history_item" -> {
                        LogUtils.LOGD(
                            TAG, "ACTION_FETCHED_MISSING_HISTORY_ITEM " +
                                    " - refreshing history"
                        )
                        // History is reloaded only when the page in the content container has a
                        // tag containing "history"; other pages ignore the broadcast.
                        val f = supportFragmentManager
                            .findFragmentById(R.id.personalization_content_container)
                        var currentFragmentIsHistory = false
                        if (f != null && f.tag != null && f.tag!!.contains("history")) {
                            currentFragmentIsHistory = true
                        }
                        if (currentFragmentIsHistory) {
                            refreshHistory()
                        }
                    }
                    "action_block_location_restricted_content" ->
                        // Show a dialog for location-restricted content
                        dialogHelper.showRestrictedContentDialog(this@PersonalizationActivity)
                }
            }
        }

    /**
     * When the history page is attached, the home favourites fragment, found under
     * personalization_home, is asked to fetch history data again.
     */
    private fun refreshHistory() {
        val playHistoryFragment =
            getFragment("personalization_history") as PlayHistoryFragment
        if (playHistoryFragment.isAdded()) {
            val personalizationFragment =
                getFragment("personalization_home") as PersonalizationFavouriteFragment
            personalizationFragment.getHistoryData()
        }
    }

    /**
     * Function to initialize the toolbar for Favourite activity.
     */
    private fun initializeFavouriteToolbar() {
        // Sets the toolbar's background, divider colour and white logo; this runs once in onCreate
        // before any back-stack change.
        val toolbar = findViewById<Toolbar>(R.id.listen_toolbar)
        toolbar.setBackgroundColor(
            ContextCompat
                .getColor(
                    this,
                    R.color.personalizationColorBackground
                )
        )
        findViewById<View>(R.id.v_appbar_line)
            .setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorWhite25Percent
                )
            )
        val logoImage = findViewById<ImageView>(R.id.toolbar_logo)
        logoImage.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable
                    .ic_asset_cbc_listen_logo_15h_125w_white
            )
        )

        // Initialize profile default state
        findViewById<View>(R.id.personalization_button_placeholder).visibility = View.GONE


        // Search button
        findViewById<View>(R.id.search).visibility = View.GONE

        // Cast button
        findViewById<View>(R.id.castButton).visibility = View.GONE


        // Close
        findViewById<View>(R.id.view_close_dialog).visibility = View.VISIBLE
        // Both navigation icons are tinted opaque white (alpha, red, green and blue all 255).
        findViewById<ImageButton>(R.id.view_close_dialog)
            .setColorFilter(Color.argb(255, 255, 255, 255))
        // Close always ends the activity through finishActivity, whatever the back stack holds.
        findViewById<View>(R.id.view_close_dialog).setOnClickListener { v: View? ->
            LogUtils.LOGD(TAG, "Close activity...")
            finishActivity()
        }
        findViewById<ImageButton>(R.id.view_up_nav).setColorFilter(Color.argb(255, 255, 255, 255))
        // Up pops one entry; the resulting back-stack change updates the toolbar.
        findViewById<View>(R.id.view_up_nav).setOnClickListener { v: View? ->
            LogUtils.LOGD(TAG, "Pop back stack...")
            supportFragmentManager.popBackStack()
        }


        // Edit
        findViewById<View>(R.id.tv_edit).setOnClickListener(mEditClickedListener)
    }

    /**
     * Only stores the flag; it takes effect the next time updateFavouriteToolbar runs on a page
     * whose tag contains "content".
     */
    fun setShouldHide(shouldHide: Boolean) {
        mEmptyList = shouldHide
    }

    /**
     * True dims the edit button to half opacity and disables it; false restores full opacity and
     * makes it clickable.
     */
    fun editVisibility(shouldHide: Boolean) {
        if (shouldHide) {
            LogUtils.LOGD(TAG, "should hide true...")
            findViewById<View>(R.id.tv_edit).alpha = 0.5f
            findViewById<View>(R.id.tv_edit).isEnabled = false
            findViewById<View>(R.id.tv_edit).isClickable = false
        } else {
            LogUtils.LOGD(TAG, "should hide false...")
            findViewById<View>(R.id.tv_edit).alpha = 1.0f
            findViewById<View>(R.id.tv_edit).isEnabled = true
            findViewById<View>(R.id.tv_edit).isClickable = true
        }
    }

    /**
     * Passes the page's action id to ShortcutUpdater, which orders the app shortcuts.
     */
    private fun updateShortcutOrder(shortcutActionID: Int) {
        ShortcutUpdater.updateShortcutOrder(shortcutActionID)
    }

    /**
     * Queues one pop per back-stack entry; after they run the stack is empty, so
     * onBackStackChanged switches the toolbar back to its home state.
     */
    fun popBackToHome() {
        val entries = supportFragmentManager.backStackEntryCount
        for (i in 0 until entries) {
            supportFragmentManager.popBackStack()
        }
    }
}
