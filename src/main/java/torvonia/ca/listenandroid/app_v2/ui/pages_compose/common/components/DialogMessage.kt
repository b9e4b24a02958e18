/*
 * Lets dialog text be given either as a plain string or as a styled AnnotatedString.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import androidx.compose.ui.text.AnnotatedString

sealed class DialogMessage {
    data class Text(val value: String) : DialogMessage()

    data class Annotated(val value: AnnotatedString) : DialogMessage()
}
