package torvonia.ca.listenandroid.app_v2.ui.compose.components

import androidx.compose.ui.text.AnnotatedString

/**
 * Carries dialog text either as a plain string or as a styled AnnotatedString.
 */
sealed class DialogMessage {

  data class Text(val value: kotlin.String) : DialogMessage()

  data class Annotated(val value: AnnotatedString) : DialogMessage()
}
