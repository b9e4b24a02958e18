/*
 * Text styles for the app's Compose screens, each a thin wrapper around Material3 Text that fixes
 * font size, weight and line height and passes everything else through. Callers choose a style by
 * function and can change only colour, alignment, line limits, the modifier and, on most styles,
 * underline. Every default colour is read from MaterialTheme at composition time, so the text
 * follows whatever theme encloses the call site. The functions share no state and can be called in
 * any order.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme

/**
 * Largest style, at 36sp bold with a 46sp line height, which adds 10sp of leading per line.
 * TextAlign.Left is absolute, so the text stays on the left even in right-to-left layouts, unlike
 * TextAlign.Start.
 */
@Composable
fun CTextBigHeader(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onBackground, minLines: Int = 1, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Left, underline: Boolean = false) {
    // The ellipsis shows only when maxLines cuts the text. With the default Int.MAX_VALUE the text
    // wraps onto as many lines as it needs, while maxLines = 1 ends a long string with "…".
    // Compose's Text requires minLines and maxLines to be positive with minLines no greater than
    // maxLines, and throws otherwise.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 36.sp,
        textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None,
        fontWeight = FontWeight(700),
        fontFamily = FontFamily.Default,
        letterSpacing = TextUnit.Unspecified,
        textAlign = textAlign,
        lineHeight = 46.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
    )
}

/**
 * Base reading style at 14sp regular on an 18sp line. minLines reserves height even for short
 * text: minLines = 2 keeps two lines, or 36sp, of space when the string fits on one.
 */
@Composable
fun CTextBody(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onBackground, minLines: Int = 1, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Left, underline: Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 14.sp,
        textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily.Default,
        letterSpacing = TextUnit.Unspecified,
        textAlign = textAlign,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
    )
}

/**
 * Same metrics as CTextBody but takes an AnnotatedString. It has no underline flag and passes no
 * textDecoration, so any decoration, and any colour or weight that differs per range, comes from
 * the spans in the string, which override these defaults over their ranges.
 */
@Composable
fun CTextBodyAnnotatedString(modifier: Modifier = Modifier, text: AnnotatedString, color: Color = MaterialTheme.colorScheme.onBackground, minLines: Int = 1, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Left) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily.Default,
        letterSpacing = TextUnit.Unspecified,
        textAlign = textAlign,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
    )
}

/**
 * CTextBody's size and 18sp line height at weight 700, so it can sit inline with body text without
 * changing line spacing.
 */
@Composable
fun CTextBodyBold(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onBackground, minLines: Int = 1, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Left, underline: Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 14.sp,
        textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None,
        fontWeight = FontWeight(700),
        fontFamily = FontFamily.Default,
        letterSpacing = TextUnit.Unspecified,
        textAlign = textAlign,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
    )
}

/**
 * At 10sp the text keeps the shared 18sp line height, leaving 8sp of leading per line, so stacked
 * lines look looser than the font size suggests.
 */
@Composable
fun CTextExtraSmall(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onBackground, minLines: Int = 1, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Left, underline: Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 10.sp,
        textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily.Default,
        letterSpacing = TextUnit.Unspecified,
        textAlign = textAlign,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
    )
}

/**
 * Semi-bold (600) rather than bold, matching CTextSmallBold's weight at the extra-small size.
 */
@Composable
fun CTextExtraSmallBold(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onBackground, minLines: Int = 1, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Left, underline: Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 10.sp,
        textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None,
        fontWeight = FontWeight(600),
        fontFamily = FontFamily.Default,
        letterSpacing = TextUnit.Unspecified,
        textAlign = textAlign,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
    )
}

/**
 * Line height equals the 24sp font size, so wrapped header lines get no extra leading. That is
 * tighter than CTextBigHeader's 36/46 ratio.
 */
@Composable
fun CTextHeader(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onBackground, minLines: Int = 1, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Left, underline: Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 24.sp,
        textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None,
        fontWeight = FontWeight(700),
        fontFamily = FontFamily.Default,
        letterSpacing = TextUnit.Unspecified,
        textAlign = textAlign,
        lineHeight = 24.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
    )
}

/**
 * 12sp regular on the shared 18sp line, between CTextExtraSmall and CTextBody in size.
 */
@Composable
fun CTextSmall(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onBackground, minLines: Int = 1, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Left, underline: Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 12.sp,
        textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily.Default,
        letterSpacing = TextUnit.Unspecified,
        textAlign = textAlign,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
    )
}

/**
 * Unlike the other styles, this one exposes overflow. Passing TextOverflow.Clip or Visible changes
 * how text past maxLines is cut, while the default keeps the ellipsis the others use.
 */
@Composable
fun CTextSmallBold(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onBackground, minLines: Int = 1, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Left, underline: Boolean = false, overflow: TextOverflow = TextOverflow.Ellipsis) {
    // The caller's overflow is forwarded here in place of the fixed TextOverflow.Ellipsis used
    // everywhere else.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 12.sp,
        textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None,
        fontWeight = FontWeight(600),
        fontFamily = FontFamily.Default,
        letterSpacing = TextUnit.Unspecified,
        textAlign = textAlign,
        lineHeight = 18.sp,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines,
    )
}

/**
 * 16sp bold on a 22sp line, the same size as CTextSubtitleH2 but heavier and with more leading.
 */
@Composable
fun CTextSubtitle(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onBackground, minLines: Int = 1, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Left, underline: Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 16.sp,
        textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None,
        fontWeight = FontWeight(700),
        fontFamily = FontFamily.Default,
        letterSpacing = TextUnit.Unspecified,
        textAlign = textAlign,
        lineHeight = 22.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
    )
}

/**
 * Same 16sp size as CTextSubtitle but regular weight and an 18sp line, so two wrapped lines take
 * 36sp instead of 44sp.
 */
@Composable
fun CTextSubtitleH2(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onBackground, minLines: Int = 1, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Left, underline: Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 16.sp,
        textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily.Default,
        letterSpacing = TextUnit.Unspecified,
        textAlign = textAlign,
        lineHeight = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
    )
}

/**
 * 18sp bold on a 24sp line. It has the same line height as CTextHeader but a smaller font, so it
 * has 6sp more leading per line.
 */
@Composable
fun CTextTitle(modifier: Modifier = Modifier, text: String, color: Color = MaterialTheme.colorScheme.onBackground, minLines: Int = 1, maxLines: Int = Int.MAX_VALUE, textAlign: TextAlign = TextAlign.Left, underline: Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 18.sp,
        textDecoration = if (underline) TextDecoration.Underline else TextDecoration.None,
        fontWeight = FontWeight(700),
        fontFamily = FontFamily.Default,
        letterSpacing = TextUnit.Unspecified,
        textAlign = textAlign,
        lineHeight = 24.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        minLines = minLines,
    )
}

@Composable
@Preview
private fun Preview() {
    // Wrapping in ListenTheme means the MaterialTheme-derived default colours are evaluated under
    // that theme, as they would be in the app.
    ListenTheme {
        // Column stacks each style once, roughly from largest to smallest, so sizes and weights
        // can be compared side by side.
        Column {
            // Only the text argument is given, so each call shows a style's defaults: theme
            // colour, left alignment, one minimum line and no underline.
            CTextBigHeader(text = "Big header")
            CTextHeader(text = "Header")
            CTextSubtitle(text = "Subtitle")
            CTextSubtitleH2(text = "Subtitle H2")
            CTextTitle(text = "Title")
            CTextBody(text = "Body")
            CTextBodyBold(text = "Body bold")
            CTextSmall(text = "Small")
            CTextSmallBold(text = "Small bold")
            // The extra-small pair comes last, and the preview is where their extra leading at
            // 10sp is easiest to see.
            CTextExtraSmall(text = "Extra small")
            CTextExtraSmallBold(text = "Extra small bold")
        }
    }
}
