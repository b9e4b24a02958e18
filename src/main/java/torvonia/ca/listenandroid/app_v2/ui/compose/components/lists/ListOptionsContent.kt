/*
 * Shows a fixed sample of header and option rows through CListOptions, wrapping the call in a
 * local composable lambda that Content invokes once.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.lists

import androidx.compose.runtime.Composable

object ListOptionsContent {
    @Composable
    fun Content() {
        // Sample options with two headers; selecting an option has no effect
        val listOptions = @Composable {
            // Only Option 3 is marked selected, and the list is passed to CListOptions in this
            // order.
            val options = listOf(
                ListOption(text = "Header 1", isHeader = true, isSelected = false),
                ListOption(text = "Option 1", isHeader = false, isSelected = false),
                ListOption(text = "Option 2", isHeader = false, isSelected = false),
                ListOption(text = "Header 2", isHeader = true, isSelected = false),
                ListOption(text = "Option 3", isHeader = false, isSelected = true),
                ListOption(text = "Option 4", isHeader = false, isSelected = false),
            )
            CListOptions(options) { _: Int, _: String -> }
        }
        // Defining the lambda draws nothing, so this call is what renders it.
        listOptions()
    }
}
