/*
 * Renders one tappable schedule row framed by two thin inset dividers, with a subtitle on the left
 * and an edit icon pushed to the right edge. A tap reports the row's position to the supplied
 * ScheduleListeners, so a list of these rows tells the caller which entry was chosen; the preview
 * supplies a fixed label at position 0.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextSubtitle
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.live.listeners.ScheduleListeners

@Composable
fun CSchedules(
    listeners: ScheduleListeners = ScheduleListeners(),
    position: Int,
    text: String = ""
) {
        // The column has no start padding, so the subtitle's own 24dp start padding sets the left
        // margin.
        Column(
            modifier = Modifier.padding(
                top = 8.dp,
                end = 4.dp,
                bottom = 8.dp
            ),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // Height is set before padding, so the 24dp horizontal padding shortens the drawn line
            // inside the full width instead of adding to it.
            HorizontalDivider(
                modifier = Modifier.height(2.dp).padding(horizontal = 24.dp),
                color = Color(0x14000000)
            )
            Row(
                modifier = Modifier
                    .padding(4.dp)
                    .clickable { listeners.onClick(position) }
            ) {
                CTextSubtitle(
                    modifier = Modifier.padding(start = 24.dp),
                    text = text
                )
                // The weighted spacer takes all leftover width, which pushes the icon to the row's
                // end.
                Spacer(modifier = Modifier.weight(1F))
                Icon(
                    painterResource(id = R.drawable.ic_cbc_edit),
                    contentDescription = stringResource(R.string.edit_checker),
                    tint = MaterialTheme.colorScheme.onBackground
                )
            }
            HorizontalDivider(
                modifier = Modifier.height(2.dp).padding(horizontal = 24.dp),
                color = Color(0x14000000)
            )
        }
}


@PreviewLightDark
@Composable
fun CSchedulesPreview() {
    CSchedules(position = 0, text = "Radio one schedule")
}
