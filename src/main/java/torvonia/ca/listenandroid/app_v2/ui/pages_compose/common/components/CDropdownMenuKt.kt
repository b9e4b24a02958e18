package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme

/**
 * Custom dropdown menu composable.
 * @param modifier Modifier for the dropdown menu.
 * @param items List of items to display in the dropdown menu.
 * @param onItemSelected Callback for when an item is selected.
 * @param clickableElement Composable to display as anchor for the dropdown menu; it receives the callback that toggles the menu.
 */
@Composable
fun CDropdownMenu(
    modifier: Modifier = Modifier,
    items: List<String>,
    onItemSelected: (Int) -> Unit,
    clickableElement: @Composable (onClick: () -> Unit) -> Unit
) {
    var isExpanded by remember { mutableStateOf(false) }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The anchor toggles the menu, so clicking it again while open closes it.
        clickableElement {
            isExpanded = !isExpanded
        }

        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
            modifier = Modifier.background(MaterialTheme.colorScheme.surface)
        ) {
            items.forEachIndexed { index, item ->
                if (index > 0) {
                    HorizontalDivider()
                }

                // Closes the menu before reporting the index, so every selection dismisses it.
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        isExpanded = false
                        onItemSelected(index)
                    },
                    modifier = Modifier.widthIn(min = 200.dp)
                )
            }
        }
    }
}

/**
 * Custom dropdown menu text field composable.
 * @param modifier Modifier for the text field.
 * @param header Header text for the dropdown menu.
 * @param placeholder Placeholder text for the dropdown menu.
 * @param initialSelectionIndex Initial index of the selected item.
 * @param items List of items to display in the dropdown menu.
 * @param onItemSelected Callback for when an item is selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CDropdownMenuField(
    modifier: Modifier = Modifier,
    header: String,
    placeholder: String? = "Select an option",
    initialSelectionIndex: Int? = null,
    items: List<String>,
    onItemSelected: (Int) -> Unit
) {
    // Holds the shown selection locally, so a pick displays at once without waiting for the
    // caller.
    var selectedIndex by remember { mutableStateOf(initialSelectionIndex) }
    var isExpanded by remember { mutableStateOf(false) }

    // Keys on initialSelectionIndex so a new value from the caller replaces the remembered
    // selection, which remember alone would keep. A user's pick stays until the caller passes a
    // different index.
    LaunchedEffect(initialSelectionIndex) {
        selectedIndex = initialSelectionIndex
    }

    // Toggles rather than using the requested value, so tapping the anchor while open closes the
    // menu.
    ExposedDropdownMenuBox(
        expanded = isExpanded,
        onExpandedChange = { isExpanded = !isExpanded }
    ) {
        // A null or out-of-range index maps to -1, and getOrNull gives null for it, so the field
        // stays empty and the placeholder shows. This also covers an empty items list.
        val selectedText: String = items.getOrNull(selectedIndex ?: -1) ?: ""

        // Read-only with a no-op onValueChange: the text changes only through a menu selection.
        OutlinedTextField(
            value = selectedText,
            onValueChange = {},
            readOnly = true,
            label = { Text(header) },
            placeholder = {
                placeholder?.let { Text(it) }
            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(
                    expanded = isExpanded
                )
            },
            // The outline is drawn by the border modifier, so the field's own border stays hidden
            colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            ),
            modifier = modifier
                .menuAnchor()
                .border(1.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.medium)
        )

        ExposedDropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
            modifier = Modifier.background(MaterialTheme.colorScheme.surface)
        ) {
            items.forEachIndexed { index, item ->
                if (index > 0) {
                    HorizontalDivider()
                }

                // Stores the index before closing so the field shows the new pick on the next
                // frame.
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        selectedIndex = index
                        isExpanded = false
                        onItemSelected(index)
                    },
                    modifier = Modifier.widthIn(min = 200.dp)
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {
    }
}
