/*
 * Shows the onboarding flow in a Compose view hosted by this Hilt-injected fragment. It collects
 * the auth state and reads a stored skip flag to choose between an authentication splash page and
 * the onboarding page. Whichever page is shown sends a page-loaded analytics signal when it enters
 * composition. Skipping the splash is saved to shared preferences, so later launches open the
 * onboarding page directly. Finishing onboarding navigates back, requests permissions and asks the
 * main activity to load the player.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.onboarding

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import auth.ListenAuthManager
import auth.session.AuthAction
import auth.session.AuthState
import torvonia.ca.listenandroid.app_v2.MainActivity
import torvonia.ca.listenandroid.app_v2.di.IsTablet
import torvonia.ca.listenandroid.app_v2.domain.usecase.PageAnalyticsData
import torvonia.ca.listenandroid.app_v2.domain.usecase.SendLoadedSignalUseCase
import torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.authentication_splash_screen.AuthenticationSplashPage
import torvonia.ca.listenandroid.app_v2.ui.pages.onboarding.pages.onboarding_screen.OnboardingPage
import torvonia.ca.listenandroid.app_v2.util.PermissionsHandler
import torvonia.ca.listenandroid.data.analytics.AnalyticsValues
import torvonia.ca.listenandroid.data.preferences.RemoteConfigHandler
import torvonia.ca.listenandroid.data.preferences.SharedPreferencesHandler
import torvonia.ca.listenandroid.data.preferences.SpKey
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import utils.ViewUtils

@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment() {
    private val tag = "OnboardingFragment"

    @Composable
    internal fun OnboardingPageLoaded() {
        // LaunchedEffect keyed on Unit runs once each time this composable enters composition, not
        // on recomposition, so the signal fires once per appearance of the page.
        LaunchedEffect(Unit) {
            sendPageLoadedSignal.invoke(
                PageAnalyticsData(
                    pageTitle = AnalyticsValues.ContentPageTitles.ONBOARDING,
                    pageSubsection1 = AnalyticsValues.ContentSubsection1.ONBOARDING,
                )
            )
        }
    }

    @Composable
    internal fun SplashScreenLoaded() {
        LaunchedEffect(Unit) {
            // Records when the splash was last shown, in epoch milliseconds, before sending the
            // analytics signal.
            sharedPrefs.put(SpKey.LAST_SIGNUP_DIALOGUE, System.currentTimeMillis())
            sendPageLoadedSignal.invoke(
                PageAnalyticsData(
                    pageTitle = AnalyticsValues.ContentPageTitles.SPLASH_SCREEN,
                    pageSubsection1 = AnalyticsValues.ContentSubsection1.SPLASH_SCREEN,
                )
            )
        }
    }

    /**
     * Steps run in this order: navigate back, request permissions, then load the player.
     * requireActivity throws if the fragment is no longer attached.
     */
    internal fun ComposeView.exitOnboarding() {
        ViewUtils.findNavController(this).navigateBack()
        permissionsHandler.requestPermissions(requireActivity())
        (requireActivity() as MainActivity).loadPlayer()
    }

    @Inject
    lateinit var cbcAuth: ListenAuthManager

    @Inject
    lateinit var sharedPrefs: SharedPreferencesHandler

    @Inject
    lateinit var remoteConfig: RemoteConfigHandler

    /**
     * Returns null because this screen's analytics are sent by OnboardingPageLoaded and
     * SplashScreenLoaded instead.
     */
    override fun getPageAnalyticsData(): PageAnalyticsData? {
        return null
    }

    @Inject
    @IsTablet
    @JvmField
    var isTablet = false

    @Inject
    lateinit var permissionsHandler: PermissionsHandler

    @Inject
    lateinit var sendPageLoadedSignal: SendLoadedSignalUseCase

    override fun getComposeView(): View {
        val composeView = ComposeView(this@OnboardingFragment.requireContext())

        // Disposes the composition when the view tree's lifecycle is destroyed, so the UI does not
        // outlive the fragment's view.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent {
            // Until the flow emits, the state starts as AuthState.Initial, so the splash branch is
            // chosen first.
            val authState by cbcAuth.stateHolder.authState.collectAsState(AuthState.Initial)

            // The preference is read once, when this state is first remembered. onSkip updates
            // both the state and the preference, so the UI switches at once and the choice
            // persists.
            var skipSplash by remember {
                mutableStateOf(
                    sharedPrefs.getBoolean(SpKey.SKIP_SPLASHSCREEN, false)
                )
            }

            if (!skipSplash) {
                // Only AuthState.Initial shows the splash. Any other emitted state, for example
                // after sign-in, moves to the onboarding page on the next recomposition.
                if (authState == AuthState.Initial) {
                    SplashScreenLoaded()
                    AuthenticationSplashPage(
                        onSignIn = {
                            ViewUtils.startAuth(cbcAuth, composeView.context, AuthAction.SignIn)
                        },
                        onSignUp = {
                            ViewUtils.startAuth(cbcAuth, composeView.context, AuthAction.SignUp)
                        },
                        onSkip = {
                            skipSplash = true
                            sharedPrefs.put(SpKey.SKIP_SPLASHSCREEN, true)
                        }
                    )
                } else {
                    // In both branches, onSkip on this page only marks onboarding as completed.
                    // Leaving the page happens through onboardingCompleted.
                    OnboardingPageLoaded()
                    OnboardingPage(
                        onboardingCompleted = { composeView.exitOnboarding() },
                        isTablet = isTablet,
                        onSkip = {
                            sharedPrefs.put(SpKey.COMPLETED_ONBOARDING_V2, true)
                        }
                    )
                }
            } else {
                OnboardingPageLoaded()
                OnboardingPage(
                    onboardingCompleted = { composeView.exitOnboarding() },
                    isTablet = isTablet,
                    onSkip = {
                        sharedPrefs.put(SpKey.COMPLETED_ONBOARDING_V2, true)
                    }
                )
            }

        }
        return composeView
    }
}
