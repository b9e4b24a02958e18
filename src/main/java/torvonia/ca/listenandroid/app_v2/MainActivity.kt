/*
 * Hosts the app's main screen: a navigation host with a bottom tab bar, a custom toolbar and a
 * mini player container. onCreate inflates the layout and calls setNavigation, which wires the
 * toolbar and tabs to the NavController and then runs checkOnboarding. That check either requests
 * permissions, loads the player and offers the signup dialogue, or sends the user to onboarding.
 * Every destination change is mapped to a NavigationType, which shows or hides the bottom bar, the
 * toolbar and the search icon. Incoming intents are split between the view model and a web link
 * opener.
 */
package torvonia.ca.listenandroid.app_v2

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import torvonia.ca.listenandroid.app_v2.databinding.ActivityMainBinding
import torvonia.ca.listenandroid.app_v2.ui.pages.player.PlayerFragment
import torvonia.ca.listenandroid.app_v2.util.setIsVisible
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.IssuesNotificationHandler
import torvonia.ca.listenandroid.app_v2.util.alert_dialogue.SignupDialogueHandler
import torvonia.ca.listenandroid.app_v2.util.deeplink.DeepLinkUrlConverter
import torvonia.ca.listenandroid.app_v2.util.deeplink.DeeplinkHandler
import torvonia.ca.listenandroid.authentication.AuthCustomTabs
import torvonia.ca.listenandroid.data.preferences.entities.IssuesNotificationData
import com.google.android.material.bottomnavigation.BottomNavigationView
import javax.inject.Inject

class MainActivity : Hilt_MainActivity() {
    /**
     * Each value stands for one combination of bottom bar and toolbar visibility, applied by
     * adjustNavigationVisibility.
     */
    enum class NavigationType {
        MAIN_PAGE,
        SUB_PAGE,
        FULL_SCREEN,
    }
    private val tag = "MainActivity"
    /**
     * Resolved only on first use. The host fragment is looked up in the inflated layout, so
     * nothing may read this before setContentView in onCreate.
     */
    private val navController: NavController by lazy {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
    }
    private lateinit var binding: ActivityMainBinding
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var bottomNav: BottomNavigationView
    private val mainViewModel: MainActivityViewModel by viewModels()
    /**
     * Set once a deep link has switched tabs, so later calls to deeplinkToTab for the same
     * activity instance do nothing.
     */
    private var deeplinkedToDifferentTab: Boolean = false
    @Inject
    lateinit var signupDialogueHandler: SignupDialogueHandler
    @Inject
    lateinit var issuesNotificationHandler: IssuesNotificationHandler

    /**
     * Calls loadPlayer only when onboarding is complete, after permissions are requested and
     * before any signup dialogue. When onboarding is not complete, the player is not loaded here.
     */
    private fun checkOnboarding(loadPlayer: () -> Unit) {
        if (mainViewModel.completedOnboarding()) {
            mainViewModel.requestPermissions(this)
            loadPlayer()
            mainViewModel.displaySignupDialogueIfAvailable {
                signupDialogueHandler.showSignupDialogue(this)
            }
        } else {
            // Onboarding not completed yet, show onboarding
            navController.navigate(
                R.id.onboardingFragment,
                null,
                null
            )
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun setOrientation() {
        // Masking screenLayout leaves only the size class. Small and normal screens lock to
        // portrait, while large, xlarge and undefined sizes let the system choose.
        when (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL,
            Configuration.SCREENLAYOUT_SIZE_NORMAL -> {
                // layout for phones is always portrait mode
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            else -> {
                // other screen sizes keep the default orientation
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }

    private fun setNavigation() {
        bottomNav = binding.bottomNavigationBar

        val topLevelDestinations = setOf(
            R.id.navigation_live,
            R.id.navigation_on_demand,
            R.id.navigation_podcasts,
            R.id.navigation_music,
            R.id.navigation_profile
        )

        // Destinations in this set get no Up arrow. When there is nothing to go up to, the
        // fallback makes navigateUp return false.
        appBarConfiguration = AppBarConfiguration(
            HashSet(topLevelDestinations),
            fallbackOnNavigateUpListener = { false }
        )
        val toolbar: Toolbar = findViewById(R.id.customToolbar)
        // The toolbar must be the support action bar before setupActionBarWithNavController runs,
        // because that call drives its title and Up arrow.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        setupActionBarWithNavController(navController, appBarConfiguration)
        // Binds tab selection to the NavController. The listeners set below replace the selection
        // behaviour this call installs.
        bottomNav.setupWithNavController(navController)

        // Disable toolbar icon outside of main tabs
        navController.addOnDestinationChangedListener { _, destination, _ ->
            updateNavigationVisibility(destination)
        }
        // Opens search on top of the current back stack, which triggers the SUB_PAGE layout
        // through the destination listener.
        binding.toolbar.ibSearch.setOnClickListener {
            navController.navigate(
                R.id.searchFragment,
                null,
                null
            )
        }

        // Reselecting a tab returns to its root destination
        bottomNav.setOnItemReselectedListener { menuItem ->
            navController.popBackStack(menuItem.itemId, false)
        }
        // The result of onNavDestinationSelected is ignored. Returning true always marks the
        // tapped item as selected.
        bottomNav.setOnItemSelectedListener { menuItem ->
            NavigationUI.onNavDestinationSelected(menuItem, navController)
            true
        }
        // Runs last, so any navigation to onboarding already reaches the destination listener and
        // hides the bars.
        checkOnboarding { loadPlayer() }
    }

    private fun updateNavigationVisibility(destination: NavDestination) {
        // Destinations not listed here leave the bars exactly as the previous destination set
        // them.
        when (destination.id) {
            // toolbar without icons, bottom nav unchanged
            R.id.detailsFragment -> {
                adjustToolbarVisibility(true, false)
            }

            // full screen (onboarding)
            R.id.onboardingFragment -> {
                adjustNavigationVisibility(NavigationType.FULL_SCREEN)
            }

            // sub pages (user can go back)
            R.id.searchFragment, R.id.settingsFragment, R.id.nav_podcast_content -> {
                adjustNavigationVisibility(NavigationType.SUB_PAGE)
            }

            // main pages with bottom nav bar (user can go to other pages)
            R.id.navigation_live, R.id.navigation_on_demand, R.id.navigation_podcasts, R.id.navigation_music, R.id.navigation_profile -> {
                adjustNavigationVisibility(NavigationType.MAIN_PAGE)
            }

            else -> {
            }
        }
    }

    fun deeplinkToTab(startupTab: DeeplinkHandler.StartupTab) {
        // The bottomNav check keeps this call from doing anything until setNavigation has run.
        // Setting selectedItemId fires the item-selected listener, which performs the navigation.
        // Live returns early because it is not redirected, so the flag stays false and a later
        // call can still switch tabs.
        if (!deeplinkedToDifferentTab && ::bottomNav.isInitialized) {
            // Navigate to correct tab
            val destinationId = when (startupTab) {
                DeeplinkHandler.StartupTab.Live -> return
                DeeplinkHandler.StartupTab.OnDemand -> R.id.navigation_on_demand
                DeeplinkHandler.StartupTab.Podcasts -> R.id.navigation_podcasts
                DeeplinkHandler.StartupTab.Music -> R.id.navigation_music
            }
            bottomNav.selectedItemId = destinationId
            deeplinkedToDifferentTab = true
        }
    }

    private fun adjustNavigationVisibility(navigationType: NavigationType) {
        when (navigationType) {
            NavigationType.SUB_PAGE -> {
                adjustBottomNavVisibility(false)
                adjustToolbarVisibility(true, false)
            }

            NavigationType.MAIN_PAGE -> {
                adjustBottomNavVisibility(true)
                adjustToolbarVisibility(true, true)
            }

            NavigationType.FULL_SCREEN -> {
                adjustBottomNavVisibility(false)
                adjustToolbarVisibility(false, false)
            }
        }
    }

    private fun adjustBottomNavVisibility(isVisible: Boolean) {
        // The bar is collapsed to zero height instead of having its visibility changed. Showing it
        // again restores WRAP_CONTENT.
        binding.bottomNavigationBar.layoutParams.height = if (isVisible) {
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        } else {
            0
        }
    }

    private fun adjustToolbarVisibility(showToolbar: Boolean, displaySearchIcon: Boolean) {
        binding.toolbar.ibSearch.setIsVisible(displaySearchIcon)
        binding.toolbar.root.setIsVisible(showToolbar)
    }

    fun loadPlayer() {
        // After recreation the fragment manager may already hold a PlayerFragment. Reusing it
        // avoids stacking a second player in the container.
        val existingPlayer = supportFragmentManager.findFragmentById(R.id.flPlayerContainer) as? PlayerFragment
        val playerFragment = existingPlayer ?: PlayerFragment()
        // A PlayerFragment is added to the mini player container only if none is there yet.
        if (existingPlayer == null) {
            supportFragmentManager.commit {
                add(R.id.flPlayerContainer, playerFragment)
            }
        }

        // Both callbacks are set on every call, so a reused fragment reports to this activity and
        // not to an earlier instance.
        playerFragment.onFullScreen = { isFullScreen ->
            binding.bottomNavigationBar.setIsVisible(!isFullScreen)
        }

        playerFragment.onVisible = { isVisible ->
            adjustContentBottomConstraint(isVisible)
        }
    }

    private fun adjustContentBottomConstraint(isPlayerVisible: Boolean) {
        // getDimension returns pixels. For example, a 64dp dimension on a density-2 screen gives
        // 128f, so the spacer gets a 128 px bottom margin, and 0 when the player is hidden.
        val bottomMargin = if (isPlayerVisible) resources.getDimension(R.dimen.miniplayer_size).toInt() else 0

        val layoutParams = binding.miniPlayerSpacer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, bottomMargin)
        // Assigning the params back makes the spacer lay out again with the new margin.
        binding.miniPlayerSpacer.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before inflation so the orientation request is made before the first layout.
        setOrientation()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        // Pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Each side gets its own inset. For example, a 24 px status bar and a 48 px navigation
            // bar pad the top by 24 and the bottom by 48.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Consuming the insets stops children from applying them a second time.
            WindowInsetsCompat.CONSUMED
        }
        // Needs binding, so it must follow inflation.
        setNavigation()

        // Data collect
        mainViewModel.increaseLaunchesCounter()
        mainViewModel.refreshAuthSession()
        mainViewModel.startNetworkObserver(lifecycleScope, binding.snackBarContainer)
        mainViewModel.setAirshipUserId()

        // Show notification dialog for any reported issues
        mainViewModel.showIssueDialogIfEnabled {
            issuesNotificationHandler.showIssuesNotification(it, this)
        }
        // Only on a fresh start, so a rotation does not open the same link again.
        if (savedInstanceState == null) {
            openWebLink(intent)
        }
    }

    /** A VIEW link other than the sign-in return opens the page it names. */
    private fun openWebLink(intent: Intent) {
        // Returns when the intent has no data, is not ACTION_VIEW, or is the sign-in return that
        // onNewIntent passes to the view model.
        val link = intent.data?.takeIf { intent.action == Intent.ACTION_VIEW && !AuthCustomTabs.isAuthSignIn(it) } ?: return
        DeepLinkUrlConverter().openDeeplink(this, link.toString())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handle auth deeplinks
        intent.data?.let {
            // Any data URI goes to the auth handler first. openWebLink then skips the sign-in
            // return itself.
            mainViewModel.handleAuthDeeplink(it.toString())
        }
        openWebLink(intent)

        // Play from voice search
        mainViewModel.handlePlayMediaFromVoiceSearch(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are forwarded; the permission names are not.
        mainViewModel.handlePermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only after a permission request.
        mainViewModel.checkPermissions()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Uses the same configuration as the action bar, so top-level tabs produce no Up
        // navigation.
        return navController.navigateUp(appBarConfiguration)
    }

    /**
     * What MainActivityCallback, MainActivityDelegate and MainActivityMenuListener call: each runs
     * the code of the matching lambda above. The Unit-returning ones are typed Any so that Java
     * callers get the value back from invoke.
     */
    companion object {
        @JvmStatic
        fun updateBottomNavForPlayer(activity: MainActivity, isFullScreen: Boolean): Any =
            activity.binding.bottomNavigationBar.setIsVisible(!isFullScreen)

        @JvmStatic
        fun adjustContentForPlayer(activity: MainActivity, isVisible: Boolean): Any =
            activity.adjustContentBottomConstraint(isVisible)

        @JvmStatic
        fun showIssuesNotificationAction(activity: MainActivity, issuesNotificationData: IssuesNotificationData): Any =
            activity.issuesNotificationHandler.showIssuesNotification(issuesNotificationData, activity)

        @JvmStatic
        fun runLoadPlayer(activity: MainActivity): Any = activity.loadPlayer()

        /**
         * Reading this resolves the lazy controller, with the same layout requirement as the
         * field.
         */
        @JvmStatic
        fun findNavHostController(activity: MainActivity): NavController = activity.navController

        @JvmStatic
        fun showSignupDialogueAction(activity: MainActivity): Any =
            activity.signupDialogueHandler.showSignupDialogue(activity)

        @JvmStatic
        fun handleNavMenuItem(activity: MainActivity, menuItem: MenuItem): Boolean {
            NavigationUI.onNavDestinationSelected(menuItem, activity.navController)
            return true
        }
    }
}
