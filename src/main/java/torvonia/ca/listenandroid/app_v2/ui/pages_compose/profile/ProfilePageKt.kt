/*
 * Builds the profile screen: a header with a settings button above a swipeable pager whose pages
 * come from the fixed tabs list. ProfilePage collects the view model's auth state and passes it
 * down to HorizontalPager, together with the navigation callbacks and the sign-in and sign-up
 * launchers. Each page then shows a loading indicator, a sign-in prompt worded for that tab, or
 * the tab's own content once signed in. The tab row and the pager share one PagerState, so the
 * highlighted tab follows the visible page. Snackbar actions raised by any tab go through the
 * single SnackbarHostState that ProfilePage owns.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import auth.session.UserData
import torvonia.ca.listenandroid.app_v2.ui.entities.FavouriteItem
import torvonia.ca.listenandroid.data.database.entities.Clip
import torvonia.ca.listenandroid.data.database.entities.PlayHistory
import torvonia.ca.listenandroid.data.database.entities.Show
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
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
import auth.session.Loading
import auth.session.SignedIn
import auth.session.SignedOut
import auth.session.AuthState
import auth.AuthLauncher
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.entities.SnackbarAction
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CContainerPage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextHeader
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CIcon
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.items.CItemLoading
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingSection
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CItemSignIn
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CTabsRow
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.AccountPage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.BookmarksPage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.DownloadsPage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.FavouritePage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.HistoryPage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.LocalStationsPage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.tabs.RemindersPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The list order sets both the tab row order and the page order, so tab index i and pager page i
 * both mean tabs[i]. With seven entries, pages run from 0 (Favourites) to 6 (Account).
 */
private val tabs: List<TabType> = listOf(
    TabType.Favourites,
    TabType.Bookmarks,
    TabType.Downloads,
    TabType.History,
    TabType.Reminders,
    TabType.LocalStations,
    TabType.Account,
)

@Preview
@Composable
private fun Preview() {
    ListenTheme {
    }
}

@Composable
fun ProfilePage(
    onSettingsClick: () -> Unit,
    onFavouriteClick: (FavouriteItem, String) -> Unit,
    onClipClick: (Clip, String) -> Unit,
    onHistoryClick: (PlayHistory, String) -> Unit,
    onShowClick: (Show, String) -> Unit,
    onDeleteAccount: (UserData) -> Unit,
    onEditProfile: () -> Unit,
    model: ProfileViewModel = viewModel(),
) {
    // This scope is tied to ProfilePage's place in the composition. It runs both the pager scroll
    // animations and the snackbar display, and its coroutines are cancelled when the page leaves
    // the composition.
    val scope = rememberCoroutineScope()

    // remember keeps one host across recompositions, so snackbars raised from different tabs queue
    // on the same host instead of a fresh one.
    val snackbarState = remember { SnackbarHostState() }
    // Loading is the initial value until the flow emits. Because of it, the first frame shows the
    // loading indicator on every page rather than a sign-in prompt.
    val userState by model.userState.collectAsState(Loading)
    // The context is read here during composition because the sign-in and sign-up lambdas run
    // later, on click. Composition locals cannot be read at that point.
    val context: Context = LocalContext.current

    ListenTheme {
        CContainerPage(snackbarHostState = snackbarState) {
            Header(onSettingsClick)

            // This calls the internal HorizontalPager declared below, which is chosen by its named
            // parameters such as pagerScope. It is not a direct call to the foundation pager.
            HorizontalPager(
                pagerScope = scope,
                userState = userState,
                onFavouriteClick = onFavouriteClick,
                onClipClick = onClipClick,
                onHistoryClick = onHistoryClick,
                onShowClick = onShowClick,
                onSnackbarAction = { it.display(scope, snackbarState) },
                onDeleteAccount = onDeleteAccount,
                onEditProfile = onEditProfile,
                onSignIn = {
                    AuthLauncher.launch(model.cbcAuth, context, AuthAction.SignIn)
                },
                onSignUp = {
                    AuthLauncher.launch(model.cbcAuth, context, AuthAction.SignUp)
                },
            )
        }
    }
}

@Composable
internal fun Header(onSettingsClick: () -> Unit) {
    Row(modifier = Modifier.padding(
        start = dimenPaddingApp,
        end = dimenPaddingApp,
        top = dimenPaddingApp,
        bottom = dimenPaddingSection,
    ), verticalAlignment = Alignment.CenterVertically) {
        // A weight of 1f gives the title all the width that is left, which pushes the settings
        // button to the row's end.
        CTextHeader(
            Modifier.weight(1f),
            stringResource(id = R.string.profile_tab_title)
        )

        SettingsButton(onSettingsClick)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun HorizontalPager(
    pagerScope: CoroutineScope,
    userState: AuthState,
    onFavouriteClick: (FavouriteItem, String) -> Unit,
    onClipClick: (Clip, String) -> Unit,
    onHistoryClick: (PlayHistory, String) -> Unit,
    onShowClick: (Show, String) -> Unit,
    onSnackbarAction: (action: SnackbarAction) -> Unit,
    onDeleteAccount: (UserData) -> Unit,
    onEditProfile: () -> Unit,
    onSignIn: () -> Unit,
    onSignUp: () -> Unit,
) {
    // The page count is read from tabs.size (7), so the pager and the tab row always agree on the
    // number of pages.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    // derivedStateOf makes readers recompose only when the page index changes, not on every frame
    // of a swipe's scroll offset.
    val currentTab by remember { derivedStateOf { pagerState.currentPage } }

    CTabsRow(
        selectedTabIndex = currentTab,
        tabTitles = tabs.map { stringResource(id = it.titleRes) },
        onSelected = { pagerScope.launch { pagerState.animateScrollToPage(it) } },
    )

    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) { index ->
        val currentPage = tabs[index]

        // The auth state is checked inside each page. Every page therefore shows the same branch,
        // so all tabs prompt for sign-in together or all show content together.
        when (userState) {
            SignedOut -> SignInView(
                type = currentPage,
                onSignIn = onSignIn,
                onSignUp = onSignUp,
            )
            // Initial is treated the same as Loading, so no prompt flashes before the state is
            // known.
            Loading, AuthState.Initial -> {
                CItemLoading(modifier = Modifier.fillMaxSize())
            }
            is SignedIn -> {
                when (currentPage) {
                    TabType.Favourites -> {
                        FavouritePage(
                            onFavouriteClick = onFavouriteClick,
                            onUndoDeletionSnackbar = onSnackbarAction,
                        )
                    }
                    TabType.Bookmarks -> {
                        BookmarksPage(
                            onClipClick = onClipClick,
                            onUndoDeletionSnackbar = onSnackbarAction,
                        )
                    }
                    TabType.Downloads -> {
                        DownloadsPage(
                            onClipClick = onClipClick,
                            onDeletingSnackbar = onSnackbarAction,
                        )
                    }
                    TabType.History -> {
                        HistoryPage(
                            onHistoryClick = onHistoryClick,
                        )
                    }
                    TabType.Reminders -> {
                        RemindersPage(
                            onShowClick = onShowClick,
                        )
                    }
                    TabType.LocalStations -> {
                        LocalStationsPage()
                    }
                    TabType.Account -> {
                        // userState is smart-cast to SignedIn in this branch, which is what gives
                        // access to data.userData.
                        AccountPage(
                            userData = userState.data.userData,
                            onDeleteAccount = onDeleteAccount,
                            onEditProfile = onEditProfile,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun SignInView(
    type: TabType,
    onSignIn: () -> Unit,
    onSignUp: () -> Unit,
) {
    // This when has no else branch, so it compiles only while it covers every TabType value. For
    // example, the History page (index 3) gets sign_in_prompt_history.
    val textResId = when (type) {
        TabType.Favourites -> R.string.sign_in_prompt_favourites
        TabType.Bookmarks -> R.string.sign_in_prompt_bookmarks
        TabType.Downloads -> R.string.sign_in_prompt_downloads
        TabType.History -> R.string.sign_in_prompt_history
        TabType.Reminders -> R.string.sign_in_prompt_reminders
        TabType.LocalStations -> R.string.sign_in_prompt_local_stations
        TabType.Account -> R.string.sign_in_prompt_account
    }

    // The same sign-in component fills each page. Only its label changes per tab, and the
    // create-account action is wired to onSignUp.
    CItemSignIn(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimenPaddingApp),
        labelRes = textResId,
        onSignIn =  onSignIn,
        onCreateAccount = onSignUp,
    )
}

@Composable
private fun SettingsButton(
    onSettingsClick: () -> Unit,
) {
    // The button is fixed at 30dp so it keeps a small footprint next to the header text.
    IconButton(
        modifier = Modifier.size(30.dp),
        onClick = { onSettingsClick() },
    ) {
        // The content description comes from a string resource, so screen readers announce the
        // button in the app's language.
        CIcon(
            modifier = Modifier,
            resId = R.drawable.ic_settings,
            contentDescription = stringResource(R.string.content_description_settings),
    )
    }
}
