/*
 * Builds the profile screen: a header with a settings button, then a swipeable set of tabs whose
 * content depends on the user's sign-in state. ProfilePage collects the view model's user state
 * and owns a snackbar host state and a coroutine scope. It passes both, with the caller's
 * callbacks, into the private HorizontalPager. There a tab row and a pager share one pager state,
 * so tapping a title animates the pager and swiping moves the highlight. Each page takes its tab
 * from the shared tabs list by index and shows the signed-in content, a loading item, or a sign-in
 * prompt worded for that tab.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import auth.session.AuthAction
import auth.session.AuthState
import auth.AuthLauncher
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CContainerPage
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTabsRow
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextHeader
import torvonia.ca.listenandroid.app_v2.ui.compose.components.items.CItemLoading
import torvonia.ca.listenandroid.app_v2.ui.compose.components.items.CItemSignIn
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.entities.SnackbarAction
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs.AccountPage
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs.DownloadsPage
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs.HistoryPage
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs.LocalStationsPage
import torvonia.ca.listenandroid.app_v2.ui.pages.profile.tabs.RemindersPage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.BookmarksPage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.FavouritePage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Tabs shown in the profile page, in display order
private val tabs = listOf(
    TabType.Favourites,
    TabType.Bookmarks,
    TabType.Downloads,
    TabType.History,
    TabType.Reminders,
    TabType.LocalStations,
    TabType.Account,
)

/**
 * Renders ProfilePage for the tooling preview with no-op callbacks; the view model comes from
 * viewModel(), the same as the default argument.
 */
@Preview
@Composable
private fun Preview() = ListenTheme {
    ProfilePage(
        {},
        { _, _ -> },
        { _, _ -> },
        { _, _ -> },
        { _, _ -> },
        {},
        {},
        viewModel(),
    )
}

@Composable
fun ProfilePage(
    onSettingsClick: () -> Unit,
    onFavouriteClick: (showId: String, clipId: String) -> Unit,
    onClipClick: (showId: String, clipId: String) -> Unit,
    onHistoryClick: (showId: String, clipId: String) -> Unit,
    onShowClick: (showId: String, clipId: String) -> Unit,
    onDeleteAccount: (String) -> Unit,
    onEditProfile: () -> Unit,
    model: ProfileViewModel = viewModel(),
) {
    // This scope is used from click handlers outside composition: for the tab row's scroll
    // animation and, with snackbarState, for each snackbar action's display call.
    val scope = rememberCoroutineScope()
    val snackbarState = remember { SnackbarHostState() }
    // Until the flow emits, the state starts as Loading, so every page shows the loading item on
    // first composition.
    val userState by model.userState.collectAsState(AuthState.Loading)
    val context = LocalContext.current
    ListenTheme {
        CContainerPage(snackbarState = snackbarState) {
            // Header
            Header(onSettingsClick)

            // Tabs
            HorizontalPager(
                scope,
                userState,
                onFavouriteClick,
                onClipClick,
                onHistoryClick,
                onShowClick,
                { it.display(scope, snackbarState) },
                onDeleteAccount,
                onEditProfile,
                {
                    // Sign-in and sign-up both go through AuthLauncher with the context captured
                    // during composition; the two lambdas differ only in the AuthAction passed.
                    AuthLauncher.launch(model.cbcAuth, context, AuthAction.SignIn)
                },
                {
                    AuthLauncher.launch(model.cbcAuth, context, AuthAction.SignUp)
                }
            )
        }
    }
}

// Header
@Composable
private fun Header(
    onSettingsClick: () -> Unit,
) = Row(
    Modifier.padding(
        start = dimenPaddingApp,
        top = dimenPaddingApp,
        end = dimenPaddingApp,
        bottom = dimenPaddingSection,
    ),
    verticalAlignment = Alignment.CenterVertically,
) {
    // weight(1f) gives the title all the width left after the fixed 30dp settings button, which
    // pushes the button to the end of the row.
    CTextHeader(Modifier.weight(1f), stringResource(R.string.my_profile))

    // Settings
    SettingsButton(onSettingsClick)
}

// Settings button
@Composable
private fun SettingsButton(onSettingsClick: () -> Unit) =
    IconButton({
        onSettingsClick()
    }, Modifier.size(30.dp)) {
        // The content description is null, and the icon is the same 30dp as its button.
        Icon(
            Icons.Outlined.Settings,
            null,
            Modifier.size(30.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

// Tab row and the pager with the content of each tab
@Composable
private fun HorizontalPager(
    scope: CoroutineScope,
    userState: AuthState,
    onFavouriteClick: (showId: String, clipId: String) -> Unit,
    onClipClick: (showId: String, clipId: String) -> Unit,
    onHistoryClick: (showId: String, clipId: String) -> Unit,
    onShowClick: (showId: String, clipId: String) -> Unit,
    onSnackbarAction: (snackbarAction: SnackbarAction) -> Unit,
    onDeleteAccount: (String) -> Unit,
    onEditProfile: () -> Unit,
    onSignIn: () -> Unit,
    onSignUp: () -> Unit,
) {
    // The page count is the size of tabs, so pager pages and tab row titles both map to tabs by
    // position; for example, index 6 is Account.
    val pagerState = rememberPagerState { tabs.count() }
    // derivedStateOf makes readers recompose only when currentPage actually changes value, not on
    // every scroll frame.
    val currentTabIndex by remember {
        derivedStateOf {
            pagerState.currentPage
        }
    }
    // Titles are resolved from each tab's titleRes in tabs order, and the click lambda receives
    // the index of the tapped title.
    CTabsRow(
        selectedTabIndex = currentTabIndex,
        tabTitles = tabs.map { stringResource(it.titleRes) },
    ) {
        // animateScrollToPage suspends, so it must be launched in the scope; once the pager
        // settles, currentTabIndex follows it.
        scope.launch {
            pagerState.animateScrollToPage(it)
        }
    }

    // This call resolves to the foundation pager through its (state, modifier) overload, not to
    // this private function with the same name.
    HorizontalPager(
        pagerState,
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
    ) {
        // it is the page index, in the range 0 until tabs.count().
        val tab = tabs[it]

        // The auth state is checked inside each page, so a change in userState swaps the content
        // of every composed page at once.
        when (userState) {
            is AuthState.SignedIn -> when (tab) {
                TabType.Favourites -> FavouritePage(onFavouriteClick, onSnackbarAction)
                TabType.Bookmarks -> BookmarksPage(onClipClick, onSnackbarAction)
                TabType.Downloads -> DownloadsPage(onClipClick, onSnackbarAction)
                TabType.History -> HistoryPage(onHistoryClick)
                TabType.Reminders -> RemindersPage(onShowClick)
                TabType.LocalStations -> LocalStationsPage()
                // Only the Account tab reads the profile, taken from the SignedIn state that this
                // branch smart-casts.
                TabType.Account -> AccountPage(userState.user.profile, onDeleteAccount, onEditProfile)
            }
            AuthState.Loading -> {
                CItemLoading(Modifier.fillMaxSize())
            }
            AuthState.SignedOut -> {
                // When signed out, every tab shows the sign-in prompt, including Account.
                SignInView(tab, onSignIn, onSignUp)
            }
        }
    }
}

@Composable
private fun SignInView(tab: TabType, onSignIn: () -> Unit, onSignUp: () -> Unit) {
    // Because this when is used as a value and has no else branch, each new TabType needs an entry
    // here. Account uses the sign-in message instead of an empty-state title.
    CItemSignIn(
        Modifier.fillMaxSize().padding(dimenPaddingApp),
        when (tab) {
            TabType.Favourites -> R.string.favourites_empty_title
            TabType.Bookmarks -> R.string.bookmarks_empty_title
            TabType.Downloads -> R.string.downloads_empty_title
            TabType.History -> R.string.history_empty_title
            TabType.Reminders -> R.string.reminders_empty_title
            TabType.LocalStations -> R.string.local_stations_empty_title
            TabType.Account -> R.string.sign_in_message
        },
        onSignIn, onSignUp,
    )
}
