/*
 * Previews the profile navigation icon on its own, drawn from the account drawable with the
 * unselected-state content description, so its look and accessibility label can be checked outside
 * the navigation bar.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R

@Preview("Profile icon")
@Composable
fun ProfileIconPreview() {
    // The 20 dp padding on all sides only gives the preview some room around the icon.
    Icon(
        painter = painterResource(id = R.drawable.ic_nav_account),
        contentDescription = stringResource(R.string.content_description_profile_unselected),
        modifier = Modifier.padding(20.dp)
    )
}
