/*
 * Keeps the user's sign-in state in the shared _userState flow, which moves through Loading to
 * SignedIn or SignedOut. A deeplink token is stored and used to fetch the user's data.
 * refreshSession publishes cached data and, when online, validates and refreshes the token.
 * signOut invalidates the token remotely before wiping storage. Encrypted storage holds the token,
 * user data, tier, cbcPlusId and last refresh time, while signInResponse holds the deeplink kind
 * until clearLoginResponse resets it.
 */
package torvonia.ca.listenandroid.authentication

import android.content.Context
import android.net.Uri
import torvonia.ca.listenandroid.data.preferences.UserEncryptedStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Exposes the user's authentication state as a StateFlow for views to observe.

class AuthHandler(
    context: Context,
    private val repo: IAuthRepository,
    private val analytics: IAuthenticationAnalytics
) {
    /**
     * 86400000 ms is 24 × 60 × 60 × 1000, one day between token refreshes.
     */
    private val tokenRefreshRateMs = 86400000;
    private val tag = "AuthHandler"
    private val encryptedStorage = UserEncryptedStorage(context)
    /**
     * Starts as SignedOut until a sign-in or session refresh publishes something else.
     */
    private val _userState = MutableStateFlow<UserState>(UserState.SignedOut)
    val userState: StateFlow<UserState> get() = _userState
    val cbcPlusId get() = encryptedStorage.getCbcPlusId()
    /**
     * Written by handleAuthDeeplink, read through loginResponse and reset by clearLoginResponse.
     */
    private var signInResponse: SignInResponse = SignInResponse.NoAction

    // Signs in with the token from an auth deeplink and records what kind of sign in it was.
    fun handleAuthDeeplink(scope: CoroutineScope, uri: Uri){
        uri.toString()
        // getQueryParameters returns an empty list when a key is absent; only the first token
        // value is used.
        val token = uri.getQueryParameters("token")
        val verifyResult = uri.getQueryParameters("success-signup")
        val socialSignup = uri.getQueryParameters("signup-social")

        if(token.isNotEmpty()){
            // The sign-in runs in its own coroutine, so the response kind below is recorded
            // without waiting for it to finish.
            scope.launch { signIn(token[0]) }

            // Both comparisons ignore case. For example, success-signup=TRUE plus any
            // signup-social value gives NewSignUpSocial, success-signup=true alone gives
            // NewSignUpEmail, and success-signup=false gives SignIn.
            val success =
                if(socialSignup.isNotEmpty() && verifyResult.isNotEmpty() && verifyResult[0].equals("true", true)){
                    SignInResponse.NewSignUpSocial
                }
                else if (verifyResult.isNotEmpty() && verifyResult[0].equals("true", true)){
                    SignInResponse.NewSignUpEmail
                } else {
                    SignInResponse.SignIn
                }

            signInResponse = success
        }
    }

    suspend fun signOut() {
        // Kept so that an early exit below restores this state instead of leaving Loading.
        val prevState = _userState.value
        _userState.value = UserState.Loading

        withContext(Dispatchers.IO) {
            val token = encryptedStorage.getToken()

            if(token == null){
                // Nothing to invalidate, restore the previous state
                _userState.value = prevState
                return@withContext
            }
            // If invalidation fails, the previous state is restored and all local data stays in
            // place.
            val invalidateSuccessful = repo.invalidateToken(token).also {
                if(!it) {
                    _userState.value = prevState
                    return@withContext
                }
            }

            analytics.onSignedOut()
            eraseAllData()
            _userState.value = UserState.SignedOut
        }
    }

    /**
     * Removes everything in encrypted storage, token included, and clears the analytics ids.
     */
    private suspend fun eraseAllData(){
        encryptedStorage.deleteAllData()
        analytics.clearAuthenticationIds()
        _userState.value = UserState.SignedOut
    }

    /**
     * A null token counts as invalid without asking the repository.
     */
    private suspend fun isTokenValid(token: String?) =
        if(token == null) {
            false
        }
        else
            repo
                .validateToken(token)

    sealed class RefreshTokenResult {
        data class Success(val token: String): RefreshTokenResult()
        data object InvalidToken: RefreshTokenResult()
    }

    private suspend fun refreshToken(
        token: String,
        onResult: suspend (RefreshTokenResult) -> Unit)
    {
        // Within a day of the last refresh, the current token is passed on unchanged.
        if(shouldRefreshToken().not()){
            onResult(RefreshTokenResult.Success(token))
            return
        }

        val newToken = repo.refreshToken(token)

        // The refresh date is stored only on success, so a failed refresh is tried again next
        // time.
        if(newToken == null){
            onResult(RefreshTokenResult.InvalidToken)
        }
        else {
            encryptedStorage.storeLastTokenRefreshDate(System.currentTimeMillis())
            onResult(RefreshTokenResult.Success(newToken))
        }
    }

    /**
     * Example: a last refresh at 1,000 ms means a refresh is due once the clock passes 86,401,000
     * ms.
     */
    private fun shouldRefreshToken(): Boolean =
        System.currentTimeMillis() >
                encryptedStorage.getLastTokenRefreshDate() + tokenRefreshRateMs

    enum class NetworkState { Connected, Disconnected, Reconnected }

    fun refreshSession(scope: CoroutineScope, state: NetworkState ){
        scope.launch {
            // Connected publishes cached data and then checks the network. Disconnected only
            // publishes the cache. Reconnected only validates the stored token and erases data if
            // it is invalid, otherwise leaving the state as it is.
            when(state){
                NetworkState.Connected -> refreshUserData(true)
                NetworkState.Disconnected -> refreshUserData(false)
                NetworkState.Reconnected -> {
                    val token = encryptedStorage.getToken()
                    val validToken = isTokenValid(token)

                    if(validToken.not()) {
                        eraseAllData()
                    }
                }
            }
        }
    }

    private suspend fun signIn(token: String){
        _userState.value = UserState.Loading
        withContext(Dispatchers.IO) {
            // The token and refresh date are stored before the fetch, so they remain even if the
            // fetch fails.
            encryptedStorage.storeToken(token)
            encryptedStorage.storeLastTokenRefreshDate(System.currentTimeMillis())
            // Always fetches the cbcPlusId and logs a new sign-in.
            syncUserData(token, true, true)
        }
    }

    private suspend fun refreshUserData(hasNetwork: Boolean) {
        val token = encryptedStorage.getToken()

        if (token == null) {
            _userState.value = UserState.SignedOut
            return
        }

        // Cached data is published before any network work, so offline users still appear signed
        // in.
        encryptedStorage.getLocalUserData()?.let {
            _userState.value = UserState.SignedIn(it)
            analytics.setLoginRadiusId(it.loginRadiusUid)
        }

        val cbcPlusId = encryptedStorage.getCbcPlusId()
        analytics.setCbcPlusId(cbcPlusId)

        // The remote cbcPlusId lookup is repeated only while none is stored.
        val tryFetchCbcPlusIdAgain =
            cbcPlusId.isNullOrBlank()

        val localUserTier = encryptedStorage.getLocalUserTier()
        analytics.setUserTier(localUserTier)

        if(hasNetwork.not()) {
            return
        }

        // An invalid token wipes everything; a valid one goes through refreshToken, which may
        // replace the stored token.
        val tokenValid = isTokenValid(token)

        if(tokenValid) {
            refreshToken(token) { result ->
                when(result) {
                    is RefreshTokenResult.InvalidToken -> {
                        eraseAllData()
                    }
                    is RefreshTokenResult.Success -> {
                        encryptedStorage.storeToken(result.token)
                        syncUserData(result.token,  tryFetchCbcPlusIdAgain, false)
                    }
                }
            }
        }
        else {
            eraseAllData()
        }
    }

    private suspend fun syncUserData(
        token: String,
        shouldFetchCbcPlusId: Boolean,
        logNewSignIn: Boolean)
    {
        val userData = repo.fetchUserData(token)
        // On a failed fetch, cached data is kept and the state is left alone. Only when no cache
        // exists does the state become SignedOut.
        if(userData == null) {
            if(encryptedStorage.getLocalUserData() == null) {
                _userState.value = UserState.SignedOut
            }
            return
        }

        // Old user data is deleted before the new copy is stored.
        encryptedStorage.deleteUserData()
        encryptedStorage.storeUserData(userData)

        _userState.value = UserState.SignedIn(userData)

        if(logNewSignIn){
            analytics.onSignedIn()
        }

        analytics.setLoginRadiusId(userData.loginRadiusUid)

        if(shouldFetchCbcPlusId) {
            repo.fetchCbcPlusId(userData.loginRadiusUid).also {
                if(it != null) {
                    encryptedStorage.storeCbcPlusId(it)
                    analytics.setCbcPlusId(it)
                }
            }
        }

        val userTier = repo.fetchUserTier(token)
        val localUserTier = encryptedStorage.getLocalUserTier()

        // A null or blank tier falls back to the cached tier for analytics; the stored tier is
        // replaced only by a non-blank value.
        if(userTier.isNullOrBlank()){
            analytics.setUserTier(localUserTier)
        }
        else {
            encryptedStorage.storeUserTier(userTier)
            analytics.setUserTier(userTier)
        }
    }

    // Clears the in-memory login response
    fun clearLoginResponse(){
        signInResponse = SignInResponse.NoAction
    }

    /**
     * Views read this after a deeplink; it holds its value until clearLoginResponse is called.
     */
    val loginResponse get() = signInResponse

    enum class SignInResponse {
       SignIn,
       NewSignUpEmail,
       NewSignUpSocial,
       NoAction
    }
}
