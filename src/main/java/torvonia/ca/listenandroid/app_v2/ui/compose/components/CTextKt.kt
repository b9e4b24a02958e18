/*
 * Defines a fixed scale of Compose text styles, each a thin wrapper that forwards its arguments to
 * Material3 Text with a hard-coded font size, weight and line height in the default font family.
 * Every wrapper defaults its color to the current theme's onBackground, its alignment to left, its
 * minLines to one and its maxLines to no cap, so callers only override what differs. All but one
 * pass Ellipsis as the overflow, and all but one turn a Boolean underline flag into a
 * TextDecoration. Because the color default reads MaterialTheme, callers sit under a theme such as
 * ListenTheme to pick up the app's colors.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components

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
import androidx.compose.ui.unit.sp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme

/**
 * Largest style: 36sp bold (700) on a 46sp line, so wrapped lines get 10sp of extra spacing. The
 * ellipsis only appears when maxLines is set below what the text needs; with the Int.MAX_VALUE
 * default the text wraps freely.
 */
@Composable
fun CTextBigHeader(modifier : Modifier = Modifier, text : String, color : Color = MaterialTheme.colorScheme.onBackground, minLines : Int = 1, maxLines : Int = Int.MAX_VALUE, textAlign : TextAlign = TextAlign.Left, underline : Boolean = false) {
    // The underline flag becomes a TextDecoration here; false yields TextDecoration.None, a
    // non-null value that replaces any decoration coming from the ambient text style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 36.sp,
        fontWeight = FontWeight(700),
        fontFamily = FontFamily.Default,
        textDecoration = (
            if (underline) TextDecoration.Underline
            else TextDecoration.None
            ),
        textAlign = textAlign,
        lineHeight = 46.sp,
        minLines = minLines,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Regular body text: 14sp at weight 400 on an 18sp line. minLines reserves height even for short
 * text, so minLines = 2 with a one-line string still takes about 2 × 18 = 36sp.
 */
@Composable
fun CTextBody(modifier : Modifier = Modifier, text : String, color : Color = MaterialTheme.colorScheme.onBackground, minLines : Int = 1, maxLines : Int = Int.MAX_VALUE, textAlign : TextAlign = TextAlign.Left, underline : Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily.Default,
        textDecoration = (
                if (underline) TextDecoration.Underline
                else TextDecoration.None
                ),
        textAlign = textAlign,
        lineHeight = 18.sp,
        minLines = minLines,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Same 14sp/18sp metrics as CTextBody, but it takes an AnnotatedString so spans can style parts of
 * the text. It has no underline flag and passes no textDecoration, so any decoration comes from
 * the spans or the ambient style.
 */
@Composable
fun CTextBodyAnnotatedString(modifier : Modifier = Modifier, text : AnnotatedString, color : Color = MaterialTheme.colorScheme.onBackground, minLines : Int = 1, maxLines : Int = Int.MAX_VALUE, textAlign : TextAlign = TextAlign.Left) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily.Default,
        textAlign = textAlign,
        lineHeight = 18.sp,
        minLines = minLines,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Bold twin of CTextBody: the same 14sp size and 18sp line, with the weight raised from 400 to
 * 700.
 */
@Composable
fun CTextBodyBold(modifier : Modifier = Modifier, text : String, color : Color = MaterialTheme.colorScheme.onBackground, minLines : Int = 1, maxLines : Int = Int.MAX_VALUE, textAlign : TextAlign = TextAlign.Left, underline : Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight(700),
        fontFamily = FontFamily.Default,
        textDecoration = (
                if (underline) TextDecoration.Underline
                else TextDecoration.None
                ),
        textAlign = textAlign,
        lineHeight = 18.sp,
        minLines = minLines,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Smallest style at 10sp and weight 400, yet it keeps the 18sp line height of the body styles, so
 * each line is as tall as a 14sp body line.
 */
@Composable
fun CTextExtraSmall(modifier : Modifier = Modifier, text : String, color : Color = MaterialTheme.colorScheme.onBackground, minLines : Int = 1, maxLines : Int = Int.MAX_VALUE, textAlign : TextAlign = TextAlign.Left, underline : Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 10.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily.Default,
        textDecoration = (
                if (underline) TextDecoration.Underline
                else TextDecoration.None
                ),
        textAlign = textAlign,
        lineHeight = 18.sp,
        minLines = minLines,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Semi-bold (600) variant of CTextExtraSmall, with the same 10sp size and 18sp line.
 */
@Composable
fun CTextExtraSmallBold(modifier : Modifier = Modifier, text : String, color : Color = MaterialTheme.colorScheme.onBackground, minLines : Int = 1, maxLines : Int = Int.MAX_VALUE, textAlign : TextAlign = TextAlign.Left, underline : Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 10.sp,
        fontWeight = FontWeight(600),
        fontFamily = FontFamily.Default,
        textDecoration = (
                if (underline) TextDecoration.Underline
                else TextDecoration.None
                ),
        textAlign = textAlign,
        lineHeight = 18.sp,
        minLines = minLines,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * 24sp bold with a 24sp line height. It is the only style whose line height equals its font size,
 * so multi-line headers wrap tightly with no added spacing.
 */
@Composable
fun CTextHeader(modifier : Modifier = Modifier, text : String, color : Color = MaterialTheme.colorScheme.onBackground, minLines : Int = 1, maxLines : Int = Int.MAX_VALUE, textAlign : TextAlign = TextAlign.Left, underline : Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 24.sp,
        fontWeight = FontWeight(700),
        fontFamily = FontFamily.Default,
        textDecoration = (
                if (underline) TextDecoration.Underline
                else TextDecoration.None
                ),
        textAlign = textAlign,
        lineHeight = 24.sp,
        minLines = minLines,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * 12sp regular text on the shared 18sp line height.
 */
@Composable
fun CTextSmall(modifier : Modifier = Modifier, text : String, color : Color = MaterialTheme.colorScheme.onBackground, minLines : Int = 1, maxLines : Int = Int.MAX_VALUE, textAlign : TextAlign = TextAlign.Left, underline : Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily.Default,
        textDecoration = (
                if (underline) TextDecoration.Underline
                else TextDecoration.None
                ),
        textAlign = textAlign,
        lineHeight = 18.sp,
        minLines = minLines,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * 12sp semi-bold. Unlike every other wrapper, it exposes overflow, defaulting to Ellipsis, so a
 * caller can pass TextOverflow.Clip or Visible instead of truncating with dots.
 */
@Composable
fun CTextSmallBold(modifier : Modifier = Modifier, text : String, color : Color = MaterialTheme.colorScheme.onBackground, minLines : Int = 1, maxLines : Int = Int.MAX_VALUE, textAlign : TextAlign = TextAlign.Left, underline : Boolean = false, overflow : TextOverflow = TextOverflow.Ellipsis) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 12.sp,
        fontWeight = FontWeight(600),
        fontFamily = FontFamily.Default,
        textDecoration = (
                if (underline) TextDecoration.Underline
                else TextDecoration.None
                ),
        textAlign = textAlign,
        lineHeight = 18.sp,
        minLines = minLines,
        maxLines = maxLines,
        overflow = overflow
    )
}

/**
 * 16sp bold on a 22sp line, sitting between CTextTitle at 18sp and the 14sp body styles.
 */
@Composable
fun CTextSubtitle(modifier : Modifier = Modifier, text : String, color : Color = MaterialTheme.colorScheme.onBackground, minLines : Int = 1, maxLines : Int = Int.MAX_VALUE, textAlign : TextAlign = TextAlign.Left, underline : Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight(700),
        fontFamily = FontFamily.Default,
        textDecoration = (
                if (underline) TextDecoration.Underline
                else TextDecoration.None
                ),
        textAlign = textAlign,
        lineHeight = 22.sp,
        minLines = minLines,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * 18sp bold on a 24sp line. It shares its line height with CTextHeader, so one line of either
 * takes the same vertical space.
 */
@Composable
fun CTextTitle(modifier : Modifier = Modifier, text : String, color : Color = MaterialTheme.colorScheme.onBackground, minLines : Int = 1, maxLines : Int = Int.MAX_VALUE, textAlign : TextAlign = TextAlign.Left, underline : Boolean = false) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = 18.sp,
        fontWeight = FontWeight(700),
        fontFamily = FontFamily.Default,
        textDecoration = (
                if (underline) TextDecoration.Underline
                else TextDecoration.None
           ),
        textAlign = textAlign,
        lineHeight = 24.sp,
        minLines = minLines,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * Renders with a background because showBackground is true; wrapping in ListenTheme lets the
 * onBackground defaults above resolve to the app's colors.
 */
@Preview(showBackground = true)
@Composable
private fun Preview()
{
    ListenTheme {
    }
}
