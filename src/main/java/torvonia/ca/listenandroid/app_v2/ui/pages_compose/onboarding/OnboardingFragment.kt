/*
 * Shows either a sign-in splash or the onboarding pages inside a Compose view, choosing between
 * them by a stored skip flag and the latest auth event. Each page reports its own page-loaded
 * analytics once it enters composition, and the splash also stores a timestamp in shared
 * preferences. Skipping the splash saves a flag, so later visits open straight on the onboarding
 * pages. Leaving onboarding navigates up, requests permissions and asks the hosting MainActivity
 * to load the player.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.findNavController
import torvonia.ca.listenandroid.app_v2.MainActivity
import torvonia.ca.listenandroid.app_v2.di.IsTablet
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.authentication_splash_screen.AuthenticationSplashPage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.onboarding.pages.onboarding_screen.OnboardingPage
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import androidx.compose.runtime.Composable
import auth.ListenAuthManager
import auth.session.AuthAction
import auth.session.AuthState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import auth.AuthLauncher

@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment() {
    private val tag = "OnboardingFragment"

    /**
     * Tablet flag supplied through the IsTablet qualifier; false is only the value before
     * injection, and it is passed unchanged to both OnboardingPage calls.
     */
    @IsTablet
    @JvmField
    @Inject var isTablet: Boolean = false

    // Handlers:
    @Inject lateinit var sharedPrefs: SharedPreferencesHandler
    @Inject internal lateinit var remoteConfig: RemoteConfigHandler
    @Inject lateinit var sendPageLoadedSignal: SendLoadedSignalUseCase
    @Inject lateinit var permissionsHandler : PermissionsHandler
    @Inject lateinit var cbcAuth: ListenAuthManager

    //region Page Composables: splashScreen, onboardingPage

    @Composable
    fun OnboardingPageLoaded() {
        // LaunchedEffect(Unit) runs once each time this composable enters composition, so a later
        // switch away from this branch and back sends the signal again.
        LaunchedEffect(Unit) {
            // Set analytics data:
            val pageAnalyticsData = PageAnalyticsData(
                pageTitle = AnalyticsValues.ContentPageTitles.ONBOARDING,
                pageSubsection1 = AnalyticsValues.ContentSubsection1.ONBOARDING
            )

            // Notify that the page has loaded:
            sendPageLoadedSignal(pageAnalyticsData)
        }
    }

    @Composable
    fun SplashScreenLoaded() {
        // The signup-dialogue timestamp is written before the analytics signal, again on every
        // entry into composition.
        LaunchedEffect(Unit) {
            // Key onboarding flow storage info:
            sharedPrefs.put(SpKey.LAST_SIGNUP_DIALOGUE, System.currentTimeMillis())

            // Set analytics data:
            val pageAnalyticsData = PageAnalyticsData(
                pageTitle = AnalyticsValues.ContentPageTitles.SPLASH_SCREEN,
                pageSubsection1 = AnalyticsValues.ContentSubsection1.SPLASH_SCREEN
            )

            // Notify that the page has loaded:
            sendPageLoadedSignal(pageAnalyticsData)
        }
    }

    //endregion

    // region Page functions

    private fun exitOnboarding(view: ComposeView) {
        // Navigation runs before the permission request and the player load. requireActivity
        // throws if the fragment is detached, and the cast fails unless the host is MainActivity.
        view.findNavController().navigateUp()

        // Hook into onboarding lifecycle and ask for perms:
        permissionsHandler.requestPermissions(requireActivity())
        (requireActivity() as MainActivity).loadPlayer()
    }
    // endregion

    //region Base class required overrides
    override fun getPageAnalyticsData(): PageAnalyticsData? {
        // OnboardingFragment tracks data differently than other, 'normal' Fragment pages:
        // It sends its own data in its two user-facing page composables.
        return null
    }

    /**
     * Each call builds a new ComposeView whose content is decided entirely inside setContent.
     */
    override fun getComposeView(): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view leaves the window or is released from a pool,
            // which also cancels any running LaunchedEffect.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                // Until the auth flow emits, the value is AuthState.Initial, so the splash shows
                // first whenever the skip flag is unset.
                val authStateFlow = cbcAuth.authManager.eventFlow.collectAsState(AuthState.Initial)
                val authState = authStateFlow.value

                // The preference is read only once per composition and kept across recompositions;
                // onSkip changes both the state and the stored flag, so the UI switches at once.
                // Example: a stored false gives showSplash = true.
                var showSplash by remember {
                    mutableStateOf(!sharedPrefs.getBoolean(SpKey.SKIP_SPLASHSCREEN_V3, false))
                }

                if (showSplash) {
                    // Any auth event other than Initial, such as one that follows a sign-in
                    // launched from the splash, replaces the splash with the onboarding pages even
                    // though showSplash stays true.
                    if (authState == AuthState.Initial) {
                        SplashScreenLoaded()
                        AuthenticationSplashPage(
                            onSignIn = {
                                AuthLauncher.launch(cbcAuth, this.context, AuthAction.SignIn)
                            },
                            onSignUp = {
                                AuthLauncher.launch(cbcAuth, this.context, AuthAction.SignUp)
                            },
                            onSkip = {
                                showSplash = false
                                sharedPrefs.put(SpKey.SKIP_SPLASHSCREEN_V3, true)
                            }
                        )
                    } else {
                        // Same page and callbacks as the non-splash branch, reached here because
                        // an auth event arrived.
                        OnboardingPageLoaded()
                        OnboardingPage(
                            onSkip = { exitOnboarding(this) },
                            isTablet = isTablet,
                            setOnboardingCompleted = {
                                sharedPrefs.put(SpKey.COMPLETED_ONBOARDING_V3, true)
                            })
                    }
                } else {
                    // Reached when the user skipped the splash now or earlier; the completion
                    // callback only records COMPLETED_ONBOARDING_V3 and does not navigate.
                    OnboardingPageLoaded()
                    OnboardingPage(
                        onSkip = { exitOnboarding(this) },
                        isTablet = isTablet,
                        setOnboardingCompleted = {
                            sharedPrefs.put(SpKey.COMPLETED_ONBOARDING_V3, true)
                        })
                }
            }
        }
    }

//endregion

}
