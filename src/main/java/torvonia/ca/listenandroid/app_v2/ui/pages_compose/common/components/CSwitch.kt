/*
 * Wraps a Material3 Switch whose thumb shows a check icon when on and an x icon when off, tinted
 * to match the track. The component keeps no state of its own: onCheckedChange ignores the new
 * value and just calls onClick. The caller must flip isChecked itself, or the switch stays where
 * it is. Colors depend on the theme's primary color and on the system dark mode.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme

@Composable fun CSwitch(isChecked: Boolean,
                        onClick: () -> Unit) {
    // The thumb icon is tinted like the track behind it
    val checkedIconColor   = MaterialTheme.colorScheme.primary
    // In dark mode this is white, and otherwise a fixed color. The unchecked track uses the same
    // expression, so the off icon matches the track.
    val uncheckedIconColor = if (isSystemInDarkTheme()) Color.White else Color(0xFF40484C)
    Switch(
        checked         = isChecked,
        colors          = SwitchDefaults.colors(
            checkedThumbColor   = Color(0xFFFAFDFF),
            checkedTrackColor   = MaterialTheme.colorScheme.primary,
            uncheckedThumbColor = Color(0xFFFAFDFF),
            uncheckedTrackColor = if (isSystemInDarkTheme()) Color.White else Color(0xFF40484C),
        ),
        onCheckedChange = { onClick() },
        thumbContent    = {
            val iconId = if (isChecked) R.drawable.icon_check__24x24 else R.drawable.icon_x__24x24
            val tint   = if (isChecked) checkedIconColor else uncheckedIconColor
            Icon(painter = painterResource(iconId), contentDescription = null, modifier = Modifier.size(SwitchDefaults.IconSize), tint = tint)
        },
        enabled = true)
}

/**
 * This preview shows the off state in light mode, and the one below shows the on state in night
 * mode.
 */
@Composable @Preview private fun LightPreview() = ListenTheme {
    CSwitch(isChecked = false, onClick = {})
}

@Composable @Preview(uiMode = Configuration.UI_MODE_NIGHT_YES) private fun DarkPreview() = ListenTheme {
    CSwitch(isChecked = true, onClick = {})
}
