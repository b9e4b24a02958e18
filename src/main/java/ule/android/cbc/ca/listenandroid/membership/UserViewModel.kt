/*
 * Exposes the repository's user state to the UI and turns auth deep links into a sign-in call plus
 * a pending login outcome. The open-page handlers only log and hand off to one MembershipCustomTab
 * instance. handleAuthDeeplink starts sign-in in viewModelScope and sets loginResponse at once,
 * without waiting for it to finish. The UI reads loginResponse, then calls clearLoginResponse to
 * reset it to NO_ACTION.
 */
package ule.android.cbc.ca.listenandroid.membership

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGE

class UserViewModel @Inject constructor(private val userRepo: UserRepository) : ViewModel() {

    private val TAG = UserViewModel::class.simpleName
    private val customTabs = MembershipCustomTab()

    enum class LoginResponse{
        SIGNIN,
        NEW_SIGNUP_EMAIL,
        NEW_SIGNUP_SOCIAL,
        NO_ACTION
    }

    var loginResponse: LoginResponse = LoginResponse.NO_ACTION
        private set

    /**
     * Each call returns a new LiveData whose block collects the repository flow while it has
     * observers, passing every state through.
     */
    fun getUserState() : LiveData<UserState> {
        return liveData {
            userRepo.getUserState().collect {
                LOGD(TAG, "User State Changed")
                emit(it)
            }
        }
    }

    fun openSignInCustomTab(context: Context) {
        LOGD(TAG, "Sign In clicked")
        customTabs.openSignInPage(context)
    }

    fun openEditProfileCustomTab(context: Context) {
        LOGD(TAG, "Edit profile clicked")
        customTabs.openProfilePage(context)
    }

    fun openCustomTabLink(context: Context, url: String) {
        LOGD(TAG, "$url clicked")
        customTabs.openDescriptionUrl(context, url)
    }

    fun openDeleteAccountCustomTab(context: Context) {
        LOGD(TAG, "Delete account page clicked")
        customTabs.openDeleteAccountPage(context)
    }

    fun clearLoginResponse() {
        loginResponse = LoginResponse.NO_ACTION
    }

    fun handleAuthDeeplink(uri: Uri){

        LOGD(TAG, "handleAuthDeeplink uri: $uri")

        val token = uri.getQueryParameters("token")
        val newSignup = uri.getQueryParameters("success-signup")
        val newSignupSocial = uri.getQueryParameters("signup-social")

        if(token.isNotEmpty()) {

            // If the link repeats the token parameter, only the first value is used.
            val tokenQuery = token[0]
            signIn(tokenQuery)


            // Social signup needs signup-social present and success-signup equal to "true",
            // ignoring case. For example, success-signup=TRUE without signup-social gives
            // NEW_SIGNUP_EMAIL, and a token alone gives SIGNIN.
            loginResponse = if(newSignupSocial.isNotEmpty() && newSignup.isNotEmpty() && newSignup[0].equals("true", true)) {
                LoginResponse.NEW_SIGNUP_SOCIAL
            }
            else if (newSignup.isNotEmpty() && newSignup[0].equals("true", true)) {
                LoginResponse.NEW_SIGNUP_EMAIL
            }
            else {
                LoginResponse.SIGNIN
            }
        } else {
            // Without a token, loginResponse keeps its previous value.
            LOGE(TAG, "No Token Retrieved")
        }
    }

    private fun signIn(token: String) {
        viewModelScope.launch {
            userRepo.signIn(token)
        }
    }

    /**
     * Starts sign-out in viewModelScope and returns immediately.
     */
    fun invalidateToken() {
        viewModelScope.launch {
            userRepo.signOut()
        }
    }
}
