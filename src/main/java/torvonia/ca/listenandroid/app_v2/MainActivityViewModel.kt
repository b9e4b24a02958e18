/*
 * Coordinates the main screen's startup and session work: launch counting, signup and issue
 * prompts, the network snackbar, permission-driven location fetching, voice-search playback, and
 * the auth session. Shared preferences hold the state kept across launches, such as the launch
 * count, device UUID, forced sign-out flag and onboarding flag. Most work runs in viewModelScope,
 * so it is cancelled when the ViewModel is cleared. The network observer is the exception and runs
 * in the caller's scope. Auth events are reacted to only by the collector that refreshAuthSession
 * starts after its refresh or forced sign-out step.
 */
package torvonia.ca.listenandroid.app_v2

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.ListenAuthManager
import auth.session.OnSignedOut
import auth.session.OnForcedSignedOut
import auth.session.OnUserSignedIn
import torvonia.ca.listenandroid.app_v2.domain.usecase.DisplaySignupDialogueUseCase
import torvonia.ca.listenandroid.app_v2.domain.usecase.GetUPSSettingsUseCase
import torvonia.ca.listenandroid.app_v2.domain.usecase.ShowIssueNotificationUseCase
import torvonia.ca.listenandroid.app_v2.util.AppPlayFromVoiceSearch
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler.PermissionResult
import torvonia.ca.listenandroid.app_v2.util.SnackBarHandler
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues.UserTier
import torvonia.ca.listenandroid.data.analytics.IAnalyticsRepository
import torvonia.ca.listenandroid.data.preferences.FirebaseEvents
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import torvonia.ca.listenandroid.data.preferences.entities.IssuesNotificationData
import torvonia.ca.listenandroid.data.util.LocationProvider
import torvonia.ca.listenandroid.data.util.NetworkObserver
import torvonia.ca.listenandroid.data.util.NetworkObserver.State
import torvonia.ca.listenandroid.data.util.SyncEssLikesUseCase
import com.urbanairship.UAirship
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import util.getQueryValues

class MainActivityViewModel(
    private val networkObserver: NetworkObserver,
    private val locationProvider: LocationProvider,
    private val permissionsHandler: PermissionsHandler,
    private val cbcAuth: ListenAuthManager,
    private val sharedPrefs: SharedPreferencesHandler,
    private val voiceSearch: AppPlayFromVoiceSearch,
    private val analyticsRepo: IAnalyticsRepository,
    private val syncEssLikes: SyncEssLikesUseCase,
    val showIssueNotification: ShowIssueNotificationUseCase,
    val remoteConfig: RemoteConfigHandler,
    private val displaySignupDialogue: DisplaySignupDialogueUseCase,
    private val getUPSSettings: GetUPSSettingsUseCase
) : ViewModel() {

    private val tag = "MainActivityViewModel"

    /**
     * Increments the launches counter each time the app launches
     * */
    fun increaseLaunchesCounter() {
        // The default of 0 means the first launch stores 1, and each later call stores one more
        // than the value read.
        val numberOfLaunches = sharedPrefs.getInt(SpKey.NUMBER_OF_LAUNCHES, 0)
        sharedPrefs.put(SpKey.NUMBER_OF_LAUNCHES, numberOfLaunches + 1)
    }

    /**
     * Runs [displaySignupDialogue], which may open the signup dialogue
     * through [openSignupDialogue]
     * */
    fun displaySignupDialogueIfAvailable(openSignupDialogue: () -> Unit) {
        // The use case decides whether to call openSignupDialogue, so this may finish without
        // opening anything.
        viewModelScope.launch {
            displaySignupDialogue(openSignupDialogue)
        }
    }

    /**
     * Waits for the [RemoteConfigHandler] to be initialized and, if issues notification
     * data is available, requests [showIssueNotification] with it
     * */
    fun showIssueDialogIfEnabled(showIssuesNotification: (IssuesNotificationData) -> Unit) {
        viewModelScope.launch {
            // Each true emission re-reads the issues data and calls the use case again.
            // collectLatest cancels a still-running block when a newer emission arrives, and a
            // false emission does nothing.
            remoteConfig.isInitialized().collectLatest { isInitialized ->
                if (isInitialized) {
                    remoteConfig.getIssuesNotificationData()?.let { issuesNotificationData ->
                        this@MainActivityViewModel.showIssueNotification(
                            issuesPopupData = issuesNotificationData,
                            showIssuesNotification = showIssuesNotification
                        )
                    }
                }
            }
        }
    }

    fun setAirshipUserId() {
        val deviceUUID = sharedPrefs.getString(SpKey.DEVICE_UUID, "")
        // The id is only assigned when a non-blank UUID is stored and UAirship.isFlying is true,
        // so calling before Airship is flying has no effect.
        if (deviceUUID.isNotBlank() && UAirship.isFlying) {
            UAirship.shared().namedUser.id = deviceUUID
        }
    }

    fun startNetworkObserver(scope: CoroutineScope, parentView: CoordinatorLayout) {
        // Collection is tied to the given scope rather than viewModelScope, so it stops when that
        // scope ends. Connected shows nothing, Reconnected a short snackbar and Disconnected an
        // indefinite one.
        networkObserver.observe()
            .onEach { state ->
                when (state) {
                    State.Connected -> {}
                    State.Reconnected -> SnackBarHandler.show(
                        container = parentView,
                        message = "Reconnected",
                        duration = SnackBarHandler.SnackBarDuration.SHORT
                    )
                    State.Disconnected -> SnackBarHandler.show(
                        container = parentView,
                        message = "Disconnected",
                        duration = SnackBarHandler.SnackBarDuration.INDEFINITE
                    )
                }
            }
            .launchIn(scope)
    }

    fun checkPermissions() {
        // Permissions are refreshed first so canFetchLocation reflects the current grants before
        // deciding whether to fetch location.
        permissionsHandler.refreshPermissions()
        if (permissionsHandler.canFetchLocation.value) {
            locationProvider.fetchUserLocation()
        }
    }

    fun requestPermissions(activity: Activity) {
        permissionsHandler.requestPermissions(activity)
    }

    /**
     * Both results are matched with no action for either outcome. The lasting effect comes from
     * checkPermissions, which re-reads permissions and fetches location when allowed.
     */
    fun handlePermissionsResult(code: Int, results: IntArray) {
        val locationPermissionResult = permissionsHandler.getLocationPermissionResult(code, results)
        val notificationPermissionResult = permissionsHandler.getNotificationPermissionResult(code, results)
        when (locationPermissionResult) {
            PermissionResult.Granted -> {}
            PermissionResult.Denied -> {}
        }
        when (notificationPermissionResult) {
            PermissionResult.Granted -> {}
            PermissionResult.Denied -> {}
        }
        checkPermissions()
    }

    /**
     * Returns the launched Job, so a caller can wait on or cancel the voice-search playback
     * request.
     */
    fun handlePlayMediaFromVoiceSearch(intent: Intent) = viewModelScope.launch {
        voiceSearch.handlePlayMediaFromVoiceSearch(intent)
    }

    /**
     * Forces a sign out if one is needed, otherwise refreshes the auth session,
     * then handles the auth events
     * */
    fun refreshAuthSession() = viewModelScope.launch {
        // The flag defaults to true, so when it has never been written the session is
        // force-signed-out once. After that, forceSignOut stores false and later calls refresh the
        // session instead.
        if (shouldForceSignOut())
            forceSignOut()
        else
            cbcAuth.authManager.refreshSession()
        // handleAuthEvents suspends while it collects the event flow, so this coroutine stays
        // active during collection. Each call of refreshAuthSession starts its own collector.
        handleAuthEvents()
    }

    private fun shouldForceSignOut() =
        sharedPrefs.getBoolean(
            key = SpKey.NEW_PROFILE_PAGE_FORCE_SIGN_OUT,
            defaultValue = true
        )

    private suspend fun forceSignOut() {
        // The flag is cleared only after signOut returns, so if signOut throws the flag stays true
        // and the next refresh forces sign-out again.
        cbcAuth.authManager.signOut()
        sharedPrefs.put(
            key = SpKey.NEW_PROFILE_PAGE_FORCE_SIGN_OUT,
            value = false
        )
    }

    /**
     * A valid auth deeplink that contains a token and an optional cbc_plus_id
     * is used to sign the user in
     * */
    fun handleAuthDeeplink(url: String) = viewModelScope.launch {
        with(cbcAuth.authManager) {
            // A URL that fails isValidAuthDeeplink is ignored without any log or sign-in.
            val shouldProceedWithAuthFlow = isValidAuthDeeplink(url)
            if (shouldProceedWithAuthFlow) {
                logger.warn("$tag.handleAuthDeeplink: valid auth deeplink received")
                // firstOrNull takes the first value for the key, or null when there is none.
                val token = url.getQueryValues(key = "token").firstOrNull()

                // A missing cbc_plus_id stays null and is passed to signIn as null, since it is
                // optional.
                val cbcPlusId = url.getQueryValues(key = "cbc_plus_id").firstOrNull()

                // A null or blank token skips sign-in and only logs a warning.
                if (!token.isNullOrBlank()) {
                    signIn(token, cbcPlusId)
                } else logger.warn("$tag.handleSignInResponse: No Token Retrieved")
            }
        }
    }

    private suspend fun handleAuthEvents() {
        // collectLatest cancels an unfinished branch when a newer event arrives. For example, a
        // sign-out emitted while the sign-in branch is still collecting the UPS settings flow
        // cancels that collection.
        cbcAuth.authManager.eventFlow.collectLatest { event ->
            when {
                // A sign-in marks the user as a member, logs the login, runs a full likes sync,
                // then collects the UPS settings flow until it completes.
                event is OnUserSignedIn -> {
                    FirebaseEvents.setUserTierProperty(UserTier.MEMBER)
                    FirebaseEvents.log(FirebaseEvents.Event.LOGIN, tag)
                    syncEssLikes.invoke(SyncEssLikesUseCase.SyncType.FullSync)
                    getUPSSettings().collect()
                }
                // OnSignedOut is compared by equality rather than by type, and this branch is
                // logged as a user-initiated sign-out that also clears local favourites and
                // bookmarks.
                event == OnSignedOut -> {
                    FirebaseEvents.setUserTierProperty(UserTier.FREE)
                    FirebaseEvents.log(FirebaseEvents.Event.LOGOUT, tag, "User Action")
                    analyticsRepo.sendSignedOutSignal()
                    syncEssLikes.deleteLocalFavouritesAndBookmarks()
                }
                // Unlike the user-initiated branch, a forced sign-out only updates the tier and
                // logs the reason; it sends no signed-out signal and keeps local favourites and
                // bookmarks.
                event is OnForcedSignedOut -> {
                    FirebaseEvents.setUserTierProperty(UserTier.FREE)
                    FirebaseEvents.log(
                        FirebaseEvents.Event.LOGOUT,
                        tag,
                        "Forced: ${event.reason}"
                    )
                }
                else -> Log.d(
                    tag,
                    "handleAuthEvents: No-op for $event"
                )
            }
        }
    }

    fun completedOnboarding(): Boolean {
        // The default of false means onboarding counts as not completed until the flag has been
        // written.
        return sharedPrefs.getBoolean(SpKey.COMPLETED_ONBOARDING_V3, false)
    }
}
