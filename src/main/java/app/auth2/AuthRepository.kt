/*
 * Manages the sign-in session: it holds the current auth state in a StateFlow and broadcasts
 * session events on a shared flow, backed by encrypted local storage and a remote auth API. signIn
 * and refreshSession both set Loading, get a usable token, then run syncUserData. That call loads
 * the user data, the CBC Plus ID and the tier, reading local storage first and caching network
 * results, and ends in SignedIn. A missing token, user data or ID goes through
 * eraseAllDataAndSignOut, which wipes storage and sets SignedOut. signOut invalidates the token on
 * the server first and restores the previous state if that fails.
 */
package app.auth2

import app.auth.AuthRepository as AuthApi
import auth.session.AuthEvent
import auth.session.AuthSessionData
import auth.session.AuthState
import auth.session.Loading
import auth.session.OnCbcPlusIdSet
import auth.session.OnForcedSignedOut
import auth.session.OnLoginRadiusSet
import auth.session.OnSignedOut
import auth.session.OnTokenSaved
import auth.session.OnUserSignedIn
import auth.session.OnUserTierSet
import auth.session.SignedIn
import auth.session.SignedOut
import auth.session.UserData
import auth.session.ValidationResult
import logging.Logger
import android.net.Uri
import android.text.format.DateUtils
import torvonia.ca.listenandroid.authentication.AuthCustomTabs
import torvonia.ca.listenandroid.data.authentication.ListenVisitorIdProvider
import torvonia.ca.listenandroid.data.preferences.UserEncryptedStorage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AuthRepository(
    private val userStorage: UserEncryptedStorage,
    private val authApi: AuthApi,
    val logger: Logger,
    private val visitorIdProvider: ListenVisitorIdProvider,

    ) {
    private val tag = AuthRepository::class.simpleName
    /**
     * Starts as SignedOut until signIn or refreshSession runs.
     */
    private val _authState = MutableStateFlow<AuthState>(SignedOut)

    /**
     * The current AuthState, for callers outside the session.
     */
    val authState: StateFlow<AuthState> = _authState.asStateFlow()

    /**
     * Created with no replay and no buffer, so emit suspends until current subscribers take the
     * event, and events emitted while nobody collects are lost.
     */
    val eventFlow = MutableSharedFlow<AuthEvent>()

    fun isValidAuthDeeplink(url: String): Boolean = AuthCustomTabs.isAuthSignIn(Uri.parse(url))

    /**
     * OnUserSignedIn is emitted only for a fresh sign-in, so a session refresh republishes the ids
     * and tier without announcing a new sign-in.
     */
    private suspend fun signInWithUser(data: AuthSessionData, notifySignedIn: Boolean) {
        eventFlow.emit(
            OnLoginRadiusSet(data.userData.loginRadiusUid)
        )
        eventFlow.emit(
            OnCbcPlusIdSet(data.cbcPlusId)
        )
        eventFlow.emit(
            OnUserTierSet(data.userTier)
        )
        if (notifySignedIn) {
            eventFlow.emit(
                OnUserSignedIn(data)
            )
        }
    }

    /**
     * The forced event is emitted before the data is wiped and the state becomes SignedOut, so
     * collectors learn the reason first. The result of the server-side invalidation is ignored,
     * and the wipe happens either way.
     */
    private suspend fun eraseAllDataAndSignOut(
        forcedEvent: OnForcedSignedOut? = null,
        invalidateToken: Boolean = true
    ) {
        logger.warn("$tag.eraseAllDataAndSignOut> forcedEvent: $forcedEvent, invalidateToken: $invalidateToken")
        if (forcedEvent != null) {
            logger.warn("$tag.eraseAllDataAndSignOut: ${forcedEvent.reason}")
            eventFlow.emit(forcedEvent)
        }
        if (invalidateToken) {
            userStorage.getToken()?.let { authApi.invalidateToken(it) }
        }
        userStorage.deleteAllData()
        _authState.emit(SignedOut)
    }


    /**
     * A null from the network is not stored, so the next call tries the network again.
     */
    private suspend fun fetchCbcPlusId(loginRadiusUid: String): String? {
        // Check local cbcPlusId
        val localId = userStorage.getCbcPlusId()
        if (localId != null) return localId

        // If no local ID fetch it from Network
        val fetchedId = authApi.postLogin(loginRadiusUid)

        // Save to local storage for future use
        if (fetchedId != null) {
            userStorage.storeCbcPlusId(fetchedId)
            return fetchedId
        }
        return null
    }


    /**
     * The network result is stored and returned without a null check, and syncUserData does not
     * abort when the tier is missing.
     */
    private suspend fun fetchUserTier(token: String): String? {
        //Check Local User Tier Before Making Network Calls
        val localUserTier = userStorage.getUserTier()
        if (localUserTier != null) {
            return localUserTier
        }

        //fetch membership profile from network
        val userTier = authApi.fetchMembershipProfile(token)
        //save it to local storage for future use
        userStorage.storeUserTier(userTier)

        return userTier
    }

    private suspend fun fetchLocalUserData(token: String): UserData? {
        //Fetch User Data from Local Storage
        val localUserData = userStorage.getLocalUserData()
        if (localUserData != null) {
            return localUserData
        }
        //If no local user data fetch User Data from Network
        val fetchedUserData = authApi.fetchAccount(token)

        //Save User Data to Local Storage
        if (fetchedUserData != null) {
            userStorage.storeUserData(fetchedUserData)
            return fetchedUserData
        }
        return null
    }


    /**
     * Each of the three failure paths wipes all data and returns null. A blank or missing local
     * token signs out without emitting OnForcedSignedOut.
     */
    private suspend fun refreshToken(): String? {
        //Check if Token is present Locally, if not erase data & Sign out
        val token = userStorage.getToken()
        if (token.isNullOrBlank()) {
            eraseAllDataAndSignOut()
            return null
        }

        //Check if Token is present on Server, if not erase data & Sign out
        if (authApi.validateToken(token) == ValidationResult.Invalidated) {
            eraseAllDataAndSignOut(forcedEvent = OnForcedSignedOut("Server Invalidated Token"))
            return null
        }

        //Refresh Token if needed and return new token
        val refreshedToken = getRefreshedToken(token)
        if (refreshedToken == null) {
            eraseAllDataAndSignOut(forcedEvent = OnForcedSignedOut("Failed to refresh Token"))
            return null
        }

        //Return newToken & Save token
        if (refreshedToken != token) saveToken(refreshedToken)

        return refreshedToken
    }

    /**
     * If the last refresh was at time T, calls before T + 86,400,000 ms return the same token with
     * no network call, and later calls ask the API using the visitor id. A missing date counts as
     * 0, so that case always refreshes.
     */
    private suspend fun getRefreshedToken(token: String): String? {
        val lastRefreshDate = userStorage.getLastTokenRefreshDate() ?: 0L
        val isTokenOutdated = System.currentTimeMillis() > lastRefreshDate + DateUtils.DAY_IN_MILLIS
        logger.warn("$tag.isTokenOutdated: $isTokenOutdated")

        if (!isTokenOutdated) {
            logger.warn("$tag.getRefreshedToken: No need to refresh token")
            return token
        }

        val visitorId = visitorIdProvider.getVisitorId()
        val newToken = authApi.refreshToken(token, visitorId)
        logger.warn("$tag.getRefreshedToken: New Token received: ${newToken != null}")

        return newToken
    }

    /**
     * Every path leaves Loading: a failed refresh ends in SignedOut through the erase, and a
     * successful one ends in SignedIn or SignedOut through syncUserData.
     */
    suspend fun refreshSession() {
        logger.warn("$tag.refreshSession")
        _authState.emit(Loading)
        val newToken = refreshToken()
        if (!newToken.isNullOrBlank()) {
            syncUserData(token = newToken, notifySignedIn = false)
        }
    }

    /**
     * Storing the given ID first lets fetchCbcPlusId skip its network call. saveToken also stamps
     * the refresh date, so the next refreshSession within a day reuses this token.
     */
    suspend fun signIn(token: String, cbcPlusID: String?) {
        _authState.emit(Loading)
        logger.warn("$tag.signIn> token received")
        saveToken(token)
        if (cbcPlusID != null) userStorage.storeCbcPlusId(cbcPlusID)
        syncUserData(token = token, notifySignedIn = true)
    }

    /**
     * The state is captured so it can be restored when there is no token or the server refuses to
     * invalidate it.
     */
    suspend fun signOut() {
        logger.warn("$tag.signOut")
        val currentState = _authState.value

        _authState.emit(Loading)

        val token = userStorage.getToken() ?: run {
            _authState.emit(currentState)
            return
        }

        val isTokenInvalidated = authApi.invalidateToken(token)
        if (!isTokenInvalidated) {
            _authState.emit(currentState)
            return
        }

        // OnSignedOut goes out before the wipe, so collectors can still react while the state is
        // Loading.
        eventFlow.emit(OnSignedOut)

        eraseAllDataAndSignOut(invalidateToken = false) // Token was already invalidated above
    }


    /**
     * The timestamp stored here is the start of the one-day window that getRefreshedToken
     * measures.
     */
    private suspend fun saveToken(token: String) {
        userStorage.storeToken(token)
        userStorage.storeLastTokenRefreshDate(System.currentTimeMillis())
        eventFlow.emit(OnTokenSaved(token))
    }

    /**
     * User data must come first, because the ID lookup needs its loginRadiusUid.
     */
    private suspend fun syncUserData(token: String, notifySignedIn: Boolean) {
        logger.warn("$tag.syncUserData> token received")
        val resultUserData = fetchLocalUserData(token = token)
        if (resultUserData == null) {
            eraseAllDataAndSignOut(forcedEvent = OnForcedSignedOut("Failed to fetch User Data"))
            return
        }

        val resultCbcPlusId = fetchCbcPlusId(resultUserData.loginRadiusUid)
        if (resultCbcPlusId == null) {
            eraseAllDataAndSignOut(forcedEvent = OnForcedSignedOut("Failed to fetch CBC Plus ID"))
            return
        }

        val resultUserTier = fetchUserTier(token)

        val authSessionData = AuthSessionData(
            userData = resultUserData,
            userTier = resultUserTier,
            cbcPlusId = resultCbcPlusId,
            token = token
        )

        // The state becomes SignedIn before the session events are emitted, so event collectors
        // already see the signed-in state.
        _authState.emit(SignedIn(authSessionData))
        signInWithUser(authSessionData, notifySignedIn)
    }
}
