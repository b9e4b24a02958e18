package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.settings

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CAlertDialogContactUs
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CAlertDialogCopyableMessage
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CAlertDialogNotificationsPermission
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.CSettingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.SettingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.SettingItemType
import torvonia.ca.listenandroid.app_v2.util.appSettingsPage
import torvonia.ca.listenandroid.app_v2.util.diagnostic.Diagnostic

/**
 * Renders the settings page inside the app theme with no-op navigation and copy callbacks, so the
 * view model from the default viewModel() argument supplies all state.
 */
@Composable
private fun Preview() {
    ListenTheme {
        SettingsPage(
            onNavTroubleshootPage = {},
            onNavExternalLink = {},
            onNavContactUsPage = {},
            onCopyMessage = {}
        )
    }
}

/**
 * Draws each entry as a CSettingItem in a lazily composed column with the app's horizontal
 * padding. No key is given, so rows are identified by position and the caller's list order decides
 * what appears where.
 */
@Composable
internal fun SettingsItems(list: List<SettingItem>) {
    LazyColumn(
        modifier = Modifier.padding(start = dimenPaddingApp, end = dimenPaddingApp)
    ) {
        items(list) {
            CSettingItem(item = it)
        }
    }
}

/**
 * Collects the view model's state and rebuilds the row list from it on every recomposition. It
 * keeps three pieces of local UI state: two dialog flags and a version tap counter. Switch toggles
 * go to the model, while navigation and copying are handed to the caller through the lambda
 * parameters.
 */
@Composable
fun SettingsPage(
    onNavTroubleshootPage: () -> Unit,
    onNavExternalLink: (Int) -> Unit,
    onNavContactUsPage: (Diagnostic?) -> Unit,
    onCopyMessage: (String) -> Unit,
    model: SettingsViewModel = viewModel()
) {
    // Only checked for null: while it is null the page shows a spinner instead of the rows.
    val settings by model.upsSettings.collectAsState()
    // Compared with true below, so any value other than true shows the data switch as off; the
    // same holds for low bandwidth.
    val allowDataDownload by model.isDownloadEnabled.collectAsState()
    // Starts as false until the flow first emits, so the notifications switch is drawn off on
    // first composition.
    val allowNotificationsVal by model.getIsNotificationsEnabled().collectAsState(initial = false)
    val allowLowBandwidth by model.isLowBandwidth.collectAsState()
    val isDarkMode by model.isDarkMode.collectAsState()

    var showNotificationsPermissionDialog by remember { mutableStateOf(false) }
    var showContactUsDialog by remember { mutableStateOf(false) }
    var nVersionClicks by remember { mutableIntStateOf(0) }

    // Requests the opposite of the switch's current value. The model decides whether to invoke the
    // trailing lambda, which raises the dialog that sends the user to the system app settings.
    fun onClickNotifications() {
        model.changeUserNotificationPermission(!allowNotificationsVal) {
            showNotificationsPermissionDialog = true
        }
    }

    // Built again from the freshly collected values on each recomposition, so each switch shows
    // the latest state and its callback is a new closure every time.
    val appSettings = getAppSettings(
        allowDownloadOnData = allowDataDownload == true,
        allowNotifications = allowNotificationsVal,
        allowLowBandwidth = allowLowBandwidth == true,
        isDarkMode = isDarkMode,
        onSwitchAllowData = { model.allowDownloadOnData() },
        onSwitchNotifications = { onClickNotifications() },
        onSwitchBandwidth = { model.setLowBandwidth() },
        onSwitchDarkMode = { model.setDarkMode() }
    )

    // Contact us and the version row change only local state here; the troubleshooting and
    // external link rows forward straight to the caller's callbacks.
    val generalSettings = getGeneralSettings(
        onClickExternalLink = onNavExternalLink,
        onClickTroubleshoot = onNavTroubleshootPage,
        onClickContactUs = { showContactUsDialog = true },
        onClickVersion = { nVersionClicks += 1 }
    )

    ListenTheme {
        if (settings != null) {
            // App settings are listed before general settings, so the general header's divider
            // sits between the two sections.
            SettingsItems(appSettings + generalSettings)
        } else {
            Box(
                modifier = Modifier.size(40.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
        if (showNotificationsPermissionDialog) {
            // Read during composition because LocalContext.current is only available in composable
            // scope, not inside the click lambda; the lambda captures this context to start the
            // settings activity.
            val context = LocalContext.current
            // Opening settings clears the flag before launching the activity, so the dialog is
            // already gone when the user returns to the page.
            CAlertDialogNotificationsPermission(
                onOpenSettings = {
                    showNotificationsPermissionDialog = false
                    context.startActivity(Intent().appSettingsPage(context))
                },
                onDismiss = { showNotificationsPermissionDialog = false }
            )
        }
        if (showContactUsDialog) {
            // Each choice closes the dialog first. The technical path passes the model's
            // diagnostic to the contact page, while the question path passes null.
            CAlertDialogContactUs(
                onDismiss = { showContactUsDialog = false },
                onTechnical = {
                    showContactUsDialog = false
                    onNavContactUsPage(model.getDiagnostic())
                },
                onQuestion = {
                    showContactUsDialog = false
                    onNavContactUsPage(null)
                }
            )
        }
        // Tapping the version row ten times shows copyable device identifiers.
        if (nVersionClicks == 10) {
            // Shown only while the counter equals exactly 10; dismissing or copying resets it to
            // 0, so another ten taps are needed to see it again. The message embeds the model's
            // deviceUuid and the value from getCbcPlusId.
            CAlertDialogCopyableMessage(
                message = "vCode: 60160 | dId: ${model.deviceUuid} | cId -> ${model.getCbcPlusId()}",
                onDismiss = { nVersionClicks = 0 },
                onCopy = { msg ->
                    nVersionClicks = 0
                    onCopyMessage(msg)
                }
            )
        }
    }
}

/**
 * Returns a header followed by four switch rows in a fixed order: dark mode, notifications, data
 * downloads, low bandwidth. Each switch's checked state comes from its boolean argument, and a tap
 * runs the matching callback.
 */
internal fun getAppSettings(
    allowDownloadOnData: Boolean,
    allowNotifications: Boolean,
    allowLowBandwidth: Boolean,
    isDarkMode: Boolean,
    onSwitchAllowData: () -> Unit,
    onSwitchNotifications: () -> Unit,
    onSwitchBandwidth: () -> Unit,
    onSwitchDarkMode: () -> Unit
): List<SettingItem> {
    return listOf(
        SettingItem(SettingItemType.Header, R.string.app_settings),
        SettingItem(SettingItemType.Switch(isDarkMode), R.string.dark_mode, R.drawable.ic_moon, onSwitchDarkMode),
        SettingItem(SettingItemType.Switch(allowNotifications), R.string.allow_notifications, R.drawable.ic_notification, onSwitchNotifications),
        SettingItem(SettingItemType.Switch(allowDownloadOnData), R.string.allow_data, R.drawable.ic_download, onSwitchAllowData),
        SettingItem(SettingItemType.Switch(allowLowBandwidth), R.string.low_bandwidth, R.drawable.ic_speed, onSwitchBandwidth)
    )
}

internal fun getGeneralSettings(
    onClickExternalLink: (Int) -> Unit,
    onClickTroubleshoot: () -> Unit,
    onClickContactUs: () -> Unit,
    onClickVersion: () -> Unit
): List<SettingItem> {
    return listOf(
        SettingItem(SettingItemType.Header, R.string.general, hasDivider = true),
        SettingItem(SettingItemType.InternalLink, R.string.troubleshooting, null, onClickTroubleshoot),
        SettingItem(SettingItemType.InternalLink, R.string.contact_us, null, onClickContactUs),
        SettingItem(SettingItemType.ExternalLink, R.string.newsletter, null, { onClickExternalLink(R.string.newsletter_url) }),
        SettingItem(SettingItemType.ExternalLink, R.string.help, null, { onClickExternalLink(R.string.faq_url) }),
        SettingItem(SettingItemType.ExternalLink, R.string.privacy_notice, null, { onClickExternalLink(R.string.privacy_url) }),
        SettingItem(SettingItemType.ExternalLink, R.string.terms_of_use, null, { onClickExternalLink(R.string.terms_url) }),
        SettingItem(SettingItemType.ExternalLink, R.string.accessibility, null, { onClickExternalLink(R.string.accessibility_url) }),
        SettingItem(SettingItemType.Info("2.3.1"), R.string.version, null, onClickVersion),
        SettingItem(SettingItemType.CenteredInfo, R.string.copyright)
    )
}
