/*
 * Renders the placeholder profile content inside the shared page container, so the preview shows
 * the page as hosted.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CContainerPage

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun ProfileCContainerPreview() {
    CContainerPage {
        ProfilePageContent()
    }
}
