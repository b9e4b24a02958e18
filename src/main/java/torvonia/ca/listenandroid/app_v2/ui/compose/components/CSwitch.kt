/*
 * Draws a themed Material 3 switch whose thumb shows a check icon when on and a close icon when
 * off. The switch keeps no state of its own: it shows isChecked as passed and calls onClick on
 * every toggle without the new value, so the caller must flip its own state for the switch to
 * move. The unchecked track and icon pick between white and a fixed grey from the system
 * dark-theme setting, and the two previews render it unchecked inside ListenTheme.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components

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
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme

@Composable
fun CSwitch(
  isChecked: Boolean,
  onClick: () -> Unit
) {
  val thumbColor = Color(0xFFFAFDFF)
  val checkedIconColor = MaterialTheme.colorScheme.primary
  // The choice reads the device dark-theme setting, not the MaterialTheme color scheme, so it can
  // disagree with the scheme that ListenTheme supplies.
  val uncheckedIconColor =
    if (isSystemInDarkTheme()) Color.White else Color(0xFF40484C)

  Switch(
    colors = SwitchDefaults.colors(
      checkedThumbColor = thumbColor,
      checkedTrackColor = MaterialTheme.colorScheme.primary,
      uncheckedThumbColor = thumbColor,
      // The unchecked track follows the same dark / light choice as the unchecked icon
      uncheckedTrackColor = if (isSystemInDarkTheme()) Color.White else Color(0xFF40484C),
    ),
    thumbContent = {
      Icon(
        painter = painterResource(
          id = if (isChecked) R.drawable.ic_check else R.drawable.ic_close,
        ),
        modifier = Modifier.size(SwitchDefaults.IconSize),
        tint = if (isChecked) checkedIconColor
        else uncheckedIconColor,
        contentDescription = null
      )
    },
    checked = isChecked,
    onCheckedChange = { onClick() },
  )
}

@Preview
@Composable
private fun DarkPreview() {
  ListenTheme {
    CSwitch(isChecked = false) { }
  }
}

@Preview
@Composable
private fun LightPreview() {
  ListenTheme {
    CSwitch(false) { }
  }
}
