/*
 * Builds and shows the settings screen: it reads the view model's state flows, turns them into one
 * flat list of SettingItem rows, and draws them in a lazy column, with a spinner until upsSettings
 * emits a non-null value. getAppSettings and getGeneralSettings only assemble rows and wire
 * callbacks, so the composable owns all dialog and counter state. Three dialogs hang off local
 * flags: the notification permission prompt, the contact-us choice, and a copyable identifier
 * message that opens after ten taps on the version row. Navigation and copying leave through the
 * callbacks given by the caller.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages.profile.settings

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.util.diagnostic.Diagnostic
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CAlertDialogCopyableMessage
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CAlertDialogContactUs
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CAlertDialogNotificationsPermission
import torvonia.ca.listenandroid.app_v2.ui.compose.components.items.CSettingItem
import torvonia.ca.listenandroid.app_v2.ui.compose.components.items.SettingItem
import torvonia.ca.listenandroid.app_v2.ui.compose.components.items.SettingItemType
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.util.appSettingsPage

@Composable
fun SettingsPage(
    onNavTroubleshootPage: () -> Unit,
    onNavExternalLink: (Int) -> Unit,
    onNavContactUsPage: (Diagnostic?) -> Unit,
    onCopyMessage: (String) -> Unit,
    viewModel: SettingsViewModel = viewModel()
) {
    val settings by viewModel.upsSettings.collectAsState()
    val download by viewModel.isDownloadEnabled.collectAsState()
    // This flow is collected with an explicit initial value, so the notification switch reads off
    // until the first value arrives.
    val notify by viewModel.isNotificationsEnabled.collectAsState(false)
    val bandwidth by viewModel.isLowBandwidth.collectAsState()
    val darkMode by viewModel.isDarkMode.collectAsState()
    // These flags live only in composition through remember, so they reset whenever SettingsPage
    // leaves and re-enters composition.
    var showNotificationsPermissionDialog by remember { mutableStateOf(false) }
    var showContactUsDialog by remember { mutableStateOf(false) }
    var nVersionClicks by remember { mutableIntStateOf(0) }

    // Download and bandwidth are compared with == true, so a null value shows as an off switch.
    // The arguments follow the parameter order of getAppSettings, not the order the rows appear on
    // screen.
    val appSettingItems = getAppSettings(
        download == true,
        notify,
        bandwidth == true,
        darkMode,
        { viewModel.allowDownloadOnData() },
        { viewModel.changeUserNotificationPermission(!notify) { showNotificationsPermissionDialog = true } },
        { viewModel.setLowBandwidth() },
        { viewModel.setDarkMode() }
    )

    // Contact us and the version row only change local state here; the other rows go straight to
    // the caller's navigation callbacks.
    val generalSettingItems = getGeneralSettings(
        onClickExternalLink = onNavExternalLink,
        onClickTroubleshoot = onNavTroubleshootPage,
        onClickContactUs = { showContactUsDialog = true },
        onClickVersion = { nVersionClicks++ })

    ListenTheme {
        // Both lists are built on every recomposition, even while loading, but they are only drawn
        // once upsSettings is non-null.
        if (settings != null) {
            SettingsItems(appSettingItems + generalSettingItems)
        } else {
            Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }

        if (showNotificationsPermissionDialog) {
            // The context is read in composition and captured by the confirm lambda, because
            // LocalContext cannot be read inside a click handler.
            val context = LocalContext.current
            CAlertDialogNotificationsPermission(
                { showNotificationsPermissionDialog = false; context.startActivity(Intent().appSettingsPage(context)) },
                { showNotificationsPermissionDialog = false }
            )
        }

        if (showContactUsDialog) {
            CAlertDialogContactUs(
                { showContactUsDialog = false },
                { showContactUsDialog = false; onNavContactUsPage(viewModel.diagnostic) },
                { showContactUsDialog = false; onNavContactUsPage(null) }
            )
        }

        // The test is for exactly 10. Tapping the version row ten times shows the dialog; both of
        // its buttons reset the counter to 0, and the copy button also passes the text to
        // onCopyMessage.
        if (nVersionClicks == 10) {
            CAlertDialogCopyableMessage("vCode: 60159 | dId: ${viewModel.deviceUuid} | cId -> ${viewModel.cbcPlusId}", { nVersionClicks = 0 }, { nVersionClicks = 0; onCopyMessage(it) })
        }
    }
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {
    }
}

@Composable
fun SettingsItems(list: List<SettingItem>) {
    // Only start and end padding are set; vertical spacing comes from each CSettingItem.
    LazyColumn(modifier = Modifier.padding(
        start = dimenPaddingApp,
        end = dimenPaddingApp)) {
        // Rows have no key, so Compose tracks them by position. Reordering the builders below
        // changes which row keeps which item state.
        items(list) {
            CSettingItem(it)
        }
    }
}

/**
 * Returns five rows, always in this order: header, dark mode, notifications, mobile data, low
 * bandwidth. Each switch shows the Boolean it is given, and each click only calls its callback, so
 * the displayed state changes only when the caller passes new values.
 */
fun getAppSettings(
    allowDownloadOnData: Boolean,
    allowNotifications: Boolean,
    allowLowBandwidth: Boolean,
    isDarkMode: Boolean,
    onSwitchAllowData: () -> Unit,
    onSwitchNotifications: () -> Unit,
    onSwitchBandwidth: () -> Unit,
    onSwitchDarkMode: () -> Unit
):List<SettingItem> {
    val list: MutableList<SettingItem> = mutableListOf()

    list.add(SettingItem(type = SettingItemType.Header, text = R.string.app_settings))

    list.add(
        SettingItem(
            type = SettingItemType.Switch(isDarkMode),
            text = R.string.dark_mode,
            icon = R.drawable.ic_moon,
            onClick = onSwitchDarkMode
        )
    )

    list.add(
        SettingItem(
            type = SettingItemType.Switch(allowNotifications),
            text = R.string.allow_notifications,
            icon = R.drawable.ic_notification,
            onClick = onSwitchNotifications
        )
    )

    list.add(
        SettingItem(
            type = SettingItemType.Switch(allowDownloadOnData),
            text = R.string.allow_data,
            icon = R.drawable.ic_download,
            onClick = onSwitchAllowData
        )
    )

    list.add(
        SettingItem(
            type = SettingItemType.Switch(allowLowBandwidth),
            text = R.string.low_bandwidth,
            icon = R.drawable.ic_speed,
            onClick = onSwitchBandwidth
        )
    )

    return list
}

/**
 * Returns ten fixed rows; the header is the only one with a divider, which separates this group
 * from the app settings above it.
 */
fun getGeneralSettings(
    onClickExternalLink: (Int) -> Unit,
    onClickTroubleshoot: () -> Unit,
    onClickContactUs: () -> Unit,
    onClickVersion: () -> Unit
):List<SettingItem> {
    val list: MutableList<SettingItem> = mutableListOf()

    list.add(
        SettingItem(
            type = SettingItemType.Header,
            text = R.string.general,
            hasDivider = true
        )
    )

    list.add(
        SettingItem(
            type = SettingItemType.InternalLink,
            text = R.string.troubleshooting,
            onClick = onClickTroubleshoot
        )
    )

    list.add(
        SettingItem(
            type = SettingItemType.InternalLink,
            text = R.string.contact_us,
            onClick = onClickContactUs
        )
    )

    // External links hand over the string resource id of the URL, not the URL itself; the caller
    // resolves it.
    list.add(
        SettingItem(
            type = SettingItemType.ExternalLink,
            text = R.string.newsletter,
            onClick = { onClickExternalLink(R.string.newsletter_url) }
        )
    )

    list.add(
        SettingItem(
            type = SettingItemType.ExternalLink,
            text = R.string.help,
            onClick = { onClickExternalLink(R.string.faq_url) }
        )
    )

    list.add(
        SettingItem(
            type = SettingItemType.ExternalLink,
            text = R.string.privacy_notice,
            onClick = { onClickExternalLink(R.string.privacy_url) }
        )
    )


    list.add(
        SettingItem(
            type = SettingItemType.ExternalLink,
            text = R.string.terms_of_use,
            onClick = { onClickExternalLink(R.string.terms_url) }
        )
    )


    list.add(
        SettingItem(
            type = SettingItemType.ExternalLink,
            text = R.string.accessibility,
            onClick = { onClickExternalLink(R.string.accessibility_url) }
        )
    )


    // The version text is a literal and does not come from build metadata. Its onClick is the tap
    // counter used for the identifier dialog.
    list.add(
        SettingItem(
            type = SettingItemType.Info("2.3.0"),
            text = R.string.version,
            onClick = onClickVersion
        )
    )
    

    // This row has no onClick, so it is display only.
    list.add(
        SettingItem(
            type = SettingItemType.CenteredInfo,
            text = R.string.copyright
        )
    )
    
    return list
}
