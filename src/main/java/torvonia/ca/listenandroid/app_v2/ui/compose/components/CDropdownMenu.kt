/*
 * Two Compose dropdowns over a list of strings, each reporting the chosen item to the caller as a
 * zero-based index. CDropdownMenu lets the caller draw its own trigger, hands that trigger a
 * toggle callback, and keeps only the expanded flag. CDropdownMenuField uses a read-only bordered
 * text field as the anchor and also remembers the selected index, which it resyncs whenever
 * initialSelectionIndex changes. In both, a click on an item collapses the menu before
 * onItemSelected runs.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme

@Composable
fun CDropdownMenu(
    modifier: Modifier = Modifier,
    items: List<String>,
    onItemSelected: (Int) -> Unit,
    clickableElement: @Composable (() -> Unit) -> Unit
){
    // remember whether the menu is expanded or not
    val isExpanded: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    // The caller must invoke this from its trigger's click handler, otherwise the menu never
    // opens.
    val toggleExpanded: () -> Unit = {
        isExpanded.value = !isExpanded.value
    }
    val collapseMenu: () -> Unit = {
        isExpanded.value = false
    }
    Box(modifier = modifier) {
        // The trigger shares the Box with DropdownMenu, so the popup is placed against this Box's
        // position.
        clickableElement(toggleExpanded)
        // the drop down menu that we want to display
        DropdownMenu(
            expanded = isExpanded.value,
            onDismissRequest = collapseMenu,
            modifier = Modifier.background(
                color = MaterialTheme.colorScheme.surface
            )
        ) {
            // Dividers go only before items after the first, so three items get two dividers and
            // none at the edges; an empty list shows an empty menu.
            items.forEachIndexed { index, item ->
                if (index > 0) {
                    Divider()
                }
                DropdownMenuItem(
                    text = {
                        Text(item)
                    },
                    onClick = {
                        // collapse the drop down menu
                        isExpanded.value = false
                        // tell the caller which item has been selected
                        onItemSelected(index)
                    },
                    modifier = Modifier.width(200.dp)
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CDropdownMenuField(
    modifier: Modifier = Modifier,
    header: String,
    placeholder: String? = "Select an option",
    initialSelectionIndex: Int? = null,
    items: List<String>,
    onItemSelected: (Int) -> Unit
){
    // remember the selected item
    val selectedIndex: MutableState<Int?> = remember {
        // remember has no key, so initialSelectionIndex is read here only on first composition;
        // the LaunchedEffect below carries later changes.
        mutableStateOf(initialSelectionIndex)
    }
    // remember whether the menu is expanded or not
    val isExpanded: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    // Runs again whenever initialSelectionIndex changes and overwrites any user pick: if the
    // parent passes 2 and then 0, the field switches to showing items[0].
    LaunchedEffect(initialSelectionIndex) {
        selectedIndex.value = initialSelectionIndex
    }

    // The new value passed to onExpandedChange is ignored and the flag is flipped instead, so each
    // tap on the anchor opens or closes the menu.
    ExposedDropdownMenuBox(
        expanded = isExpanded.value,
        onExpandedChange = {
            isExpanded.value = !isExpanded.value
        }
    ) {
        // A null index becomes -1, so getOrNull gives null and the text is empty, which lets the
        // placeholder show; an out-of-range index, such as 5 with three items, also gives empty
        // text.
        val selectedText: String = items.getOrNull(selectedIndex.value ?: -1) ?: ""
        // Being read-only with a no-op onValueChange, the text changes only through menu
        // selection; menuAnchor below ties the menu's position to this field.
        TextField(
            value = selectedText,
            onValueChange = {
                //do nothing
            },
            readOnly = true,
            label = {
                Text(header)
            },
            placeholder = {
                placeholder?.let {
                    // With a null placeholder this lambda draws nothing, so an empty field shows
                    // only the header.
                    Text(it)
                }
            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = isExpanded.value)
            },
            colors = ExposedDropdownMenuDefaults.textFieldColors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            modifier = modifier
                .menuAnchor()
                .border(1.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.medium)
        )

        // the drop down menu that we want to display
        ExposedDropdownMenu(
            expanded = isExpanded.value,
            onDismissRequest = {
                isExpanded.value = false
            },
            modifier = Modifier.background(
                color = MaterialTheme.colorScheme.surface
            )
        ) {
            items.forEachIndexed { index, item ->
                if (index > 0) {
                    Divider()
                }
                // The index is stored first, then the menu collapses, then the caller is notified,
                // so the field already shows the new item when onItemSelected runs.
                DropdownMenuItem(
                    text = {
                        Text(item)
                    },
                    onClick = {
                        // update the remembered selected item
                        selectedIndex.value = index
                        // collapse the drop down menu
                        isExpanded.value = false
                        // tell the caller which item has been selected
                        onItemSelected(index)
                    },
                    modifier = Modifier.width(200.dp)
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    ListenTheme {
        // No initialSelectionIndex is given, so the preview shows the default placeholder.
        CDropdownMenuField(
            header = "Header",
            items = listOf("first", "second", "third"),
            onItemSelected = {}
        )
    }
}
