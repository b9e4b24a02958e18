/*
 * Keeps the user's membership session in step across encrypted local storage, the membership
 * network calls, a StateFlow of UserState and the shared AnalyticsValues fields. Building an
 * instance starts a network observer. On a connect it restores the session from storage, then
 * validates the token, refreshes it if needed and re-syncs. On a disconnect it only restores from
 * storage, and on a reconnect it only re-validates the token. signIn and signOut emit Loading
 * first and then the resolved state. syncUserData is the shared fetch-and-store path, and
 * eraseAllData wipes storage and analytics and emits SignedOut.
 */
package ule.android.cbc.ca.listenandroid.membership

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import ule.android.cbc.ca.listenandroid.data.api.network.NetworkHelper
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents
import ule.android.cbc.ca.listenandroid.utils.analytics.FirebaseEvents.logEvent
import ule.android.cbc.ca.listenandroid.utils.analytics.ListenAnalytics
import ule.android.cbc.ca.listenandroid.utils.network.NetworkObserver
import ule.android.cbc.ca.listenandroid.utils.network.NetworkObserverInterface

class UserRepository @Inject constructor(
    private val encryptedStorage: UserEncryptedStorage,
    private val networkHelper: NetworkHelper,
    private val networkObserver: NetworkObserver,
) {

    private val TAG = "UserRepository"

    // Region AnalyticsValues

    private var loginRadiusUid: String? = null

    private var cbcPlusId: String? = null

    private var userTier: String? = null

    /**
     * Each setter writes AnalyticsValues and then the local copy, so the two match as long as
     * every change goes through these setters.
     */
    private fun setUserTier(value: String?) {
        LOGD(TAG, "Update userTire on AnalyticsValues: $value")
        AnalyticsValues.setUserTier(value)
        userTier = value
    }

    private fun setLoginRadiusUid(value: String?) {
        LOGD(TAG, "Update loginRadiusUid on AnalyticsValues: $value")
        AnalyticsValues.loginRadiusUid = value
        loginRadiusUid = value
    }

    private fun setCbcPlusId(value: String?) {
        LOGD(TAG, "Update cbcPlusId on AnalyticsValues: $value")
        AnalyticsValues.cbcPlusId = value
        cbcPlusId = value
    }

    // Endregion

    private val userState = MutableStateFlow<UserState>(UserState.SignedOut)

    /**
     * Exposed read-only, so callers can't emit into it. It starts as SignedOut until signIn or a
     * network-driven refresh emits something else.
     */
    fun getUserState(): StateFlow<UserState> = userState

    /**
     * Passed to refreshToken's callback. Success carries the token to use from now on, which may
     * be the unchanged one. InvalidToken means the server returned no refreshed token.
     */
    sealed class RefreshTokenResult {
        data class Success(val token: String) : RefreshTokenResult()
        object InvalidToken : RefreshTokenResult()
    }

    // The repository will emit a value whenever the data is ready
    suspend fun signIn(token: String) {
        // Emitted before switching to IO, so collectors see Loading while the network work runs.
        userState.emit(UserState.Loading)
        withContext(Dispatchers.IO) {
            LOGD(TAG, "signIn")
            encryptedStorage.storeToken(token)
            // Recording the time here means shouldRefreshToken returns false for the next 24
            // hours, so a connect soon after sign-in reuses this token.
            encryptedStorage.storeLastTokenRefreshDate(System.currentTimeMillis())
            syncUserData(token, shouldFetchCbcPlusId = true, shouldLogSignInEvent = true)
        }
    }

    // The repository will emit a value whenever the data is ready
    suspend fun signOut() {
        // Captured before Loading replaces it, so both failure paths below can put the previous
        // state back.
        val lastUserState = userState.value
        userState.emit(UserState.Loading)
        withContext(Dispatchers.IO) {
            LOGD(TAG, "signOut")

            val token = encryptedStorage.getToken()

            // With no stored token there is nothing to invalidate, so the earlier state is
            // restored instead of emitting SignedOut.
            if (token == null) {
                userState.emit(lastUserState)
                return@withContext
            }

            // Local data is erased only after the server confirms invalidation. A failed call
            // leaves storage and state as they were.
            val success = networkHelper.invalidateToken(token)
            if (!success) {
                userState.emit(lastUserState)
                return@withContext
            } else {
                ListenAnalytics.sendSignOutSignal()
                logEvent(FirebaseEvents.Event.MEMBERSHIP, TAG, "SignedOut")
                eraseAllData()
            }

            userState.emit(UserState.SignedOut)
        }
    }

    /**
     * A null token counts as invalid without any network call, so callers treat it the same as a
     * rejected token.
     */
    private suspend fun isTokenValid(token: String?): Boolean {
        if (token != null) {
            val isTokenValid = networkHelper.validateToken(token)
            LOGD(TAG, "isTokenValid: $isTokenValid")
            return isTokenValid
        } else {
            LOGD(TAG, "isTokenValid: Token Is Null")
        }

        return false
    }

    /**
     * A null credentials result leaves stored data and the current state alone, unless nothing is
     * stored locally, in which case the state becomes SignedOut.
     */
    internal suspend fun syncUserData(
        token: String?,
        shouldFetchCbcPlusId: Boolean,
        shouldLogSignInEvent: Boolean,
    ) {
        LOGD(TAG, "syncUserData")
        val userData = networkHelper.fetchUserCredentials(token)

        if (userData != null) {
            // Delete then store, so the stored record is replaced wholesale rather than merged.
            encryptedStorage.deleteUserData()
            encryptedStorage.storeUserData(userData)
            userState.emit(UserState.SignedIn(userData))

            if (shouldLogSignInEvent) {
                logEvent(FirebaseEvents.Event.MEMBERSHIP, TAG, "SignedIn")
            }
            setLoginRadiusUid(userData.loginRadiusUid)
            if (shouldFetchCbcPlusId) {
                LOGD(TAG, "Fetch cbcPlusId")
                val cbcPlusId = networkHelper.fetchCbcPlusId(userData.loginRadiusUid)
                if (cbcPlusId != null) {
                    LOGD(TAG, "CBC Plus Id: $cbcPlusId")
                    encryptedStorage.storeCbcPlusId(cbcPlusId)
                    setCbcPlusId(cbcPlusId)
                }
            } else {
                LOGD(TAG, "Don't fetch cbcPlusId")
            }

            // The local tier is read up front as a fallback. If the fetch returns null and storage
            // holds "basic", analytics keeps "basic".
            val fetchedTier = networkHelper.fetchUserTier(token)
            val localTier = encryptedStorage.getLocalUserTier()

            if (fetchedTier != null) {
                encryptedStorage.storeUserTier(fetchedTier)
                setUserTier(fetchedTier)
            } else {
                setUserTier(localTier)
            }
        } else if (encryptedStorage.getLocalUserData() == null) {
            userState.emit(UserState.SignedOut)
        }
    }

    /**
     * Emits from cached storage first, so the UI shows the signed-in user even offline. The
     * network steps below run only when hasInternet is true.
     */
    private suspend fun refreshUserData(hasInternet: Boolean) {
        val token = encryptedStorage.getToken()

        LOGD(TAG, "refreshUserData hasToken: ${token != null}")

        if (token == null) {
            userState.emit(UserState.SignedOut)
            return
        }

        encryptedStorage.getLocalUserData()?.let {
            userState.emit(UserState.SignedIn(it))
            setLoginRadiusUid(it.loginRadiusUid)
        }

        val _cbcPlusId = encryptedStorage.getCbcPlusId()
        setCbcPlusId(_cbcPlusId)
        // The id is fetched again only when none is stored or the stored one is blank.
        val shouldFetchCbcPlusId = _cbcPlusId.isNullOrBlank()
        setUserTier(encryptedStorage.getLocalUserTier())

        if (!hasInternet) return

        // A token the server rejects wipes all local data rather than keeping a stale session.
        if (!isTokenValid(token)) {
            eraseAllData()
            return
        } else {
            // Runs syncUserData even when no refresh was needed, because the callback then
            // receives Success with the current token.
            refreshToken(token) { refreshTokenResult ->
                when (refreshTokenResult) {
                    is RefreshTokenResult.InvalidToken -> {
                        eraseAllData()
                    }
                    is RefreshTokenResult.Success -> {
                        encryptedStorage.storeToken(refreshTokenResult.token)
                        syncUserData(
                            refreshTokenResult.token,
                            shouldFetchCbcPlusId = shouldFetchCbcPlusId,
                            shouldLogSignInEvent = false,
                        )
                    }
                }
            }
        }
    }

    /**
     * Storage is cleared before SignedOut is emitted, so a collector reacting to SignedOut already
     * finds storage cleared.
     */
    internal suspend fun eraseAllData() {
        encryptedStorage.deleteAllData()
        userState.emit(UserState.SignedOut)
        setUserTier(null)
        setLoginRadiusUid(null)
        setCbcPlusId(null)
    }

    private suspend fun refreshToken(
        token: String,
        onRefreshTokenResult: suspend (RefreshTokenResult) -> Unit,
    ) {
        // Example: last refresh at T and now T+1h gives false, so the callback gets Success with
        // the original token and no network call is made.
        if (!shouldRefreshToken()) {
            LOGD(TAG, "refreshToken: No need to refresh token")
            onRefreshTokenResult(RefreshTokenResult.Success(token))
            return
        }

        val refreshedToken = networkHelper.refreshUserToken(token)

        if (refreshedToken == null) {
            LOGD(TAG, "refreshToken: Invalid Token")
            onRefreshTokenResult(RefreshTokenResult.InvalidToken)
        } else {
            LOGD(TAG, "refreshToken: Token Refreshed")
            // The refresh time is stored only on success, so an InvalidToken result doesn't
            // restart the 24-hour window.
            encryptedStorage.storeLastTokenRefreshDate(System.currentTimeMillis())
            onRefreshTokenResult(RefreshTokenResult.Success(refreshedToken))
        }
    }

    private fun shouldRefreshToken(): Boolean {
        val lastRefreshedDate = encryptedStorage.getLastTokenRefreshDate()
        // Example: last refresh 1,000,000 ms plus the interval 86,400,000 ms means a refresh
        // happens only once now exceeds 87,400,000 ms.
        return System.currentTimeMillis() > (lastRefreshedDate + TOKEN_REFRESH_INTERVAL)
    }

    private fun handleUserSession() {
        LOGD(TAG, "handleUserSession")
        // A new scope is created on each call and not kept, so nothing in this class cancels the
        // collection it launches.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        networkObserver.observe()
            .onEach { state ->
                LOGD(TAG, "Network Changed: $state")
                when (state) {
                    NetworkObserverInterface.State.Disconnected -> refreshUserData(hasInternet = false)
                    NetworkObserverInterface.State.Connected -> refreshUserData(hasInternet = true)
                    // A reconnect only re-checks the token. It doesn't restore from storage or
                    // re-sync user data the way Connected does.
                    NetworkObserverInterface.State.Reconnected -> {
                        val token = encryptedStorage.getToken()
                        if (!isTokenValid(token)) eraseAllData()
                    }
                    else -> {}
                }
            }.launchIn(coroutineScope)
    }

    companion object {
        /**
         * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms.
         */
        private const val TOKEN_REFRESH_INTERVAL = 24 * 60 * 60 * 1000L
    }

    init {
        // Runs during construction, so network states start driving the session as soon as the
        // repository is injected.
        handleUserSession()
    }
}
