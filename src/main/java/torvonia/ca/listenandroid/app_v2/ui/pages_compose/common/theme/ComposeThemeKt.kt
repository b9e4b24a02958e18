/*
 * Builds a light and a dark Material 3 color scheme from the app's color constants. ListenTheme
 * wraps content in MaterialTheme with whichever scheme the darkTheme flag picks. Both schemes are
 * built once as file-level values, and ListenTheme only chooses between them. Material components
 * inside the content read their colors from the chosen scheme through MaterialTheme.colorScheme.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Ad colors sit in the tertiary container slots. Slots not named here take the library's light
 * defaults.
 */
private val LightColorPalette = lightColorScheme(
    primary = colorPrimaryLight,
    onPrimary = colorOnPrimaryLight,
    onPrimaryContainer = colorBackgroundLight,
    inversePrimary = colorPrimaryLight,
    secondary = colorListenYellow,
    onSecondary = colorOnPrimaryLight,
    secondaryContainer = colorPrimaryLight,
    onSecondaryContainer = colorOnPrimaryLight,
    tertiaryContainer = colorAdBackgroundLight,
    onTertiaryContainer = colorAdBorderLight,
    background = colorBackgroundLight,
    onBackground = colorOnBackgroundLight,
    surface = colorSurfaceLight,
    onSurface = colorOnBackgroundLight,
    surfaceTint = colorSurfaceLight,
    outline = colorOutlineLight,
    surfaceDim = colorSurfaceDimLight,
)

// Slots not set by the app take the library's dark default colors.
private val DarkColorPalette = darkColorScheme(
    primary = colorPrimaryDark,
    onPrimary = colorOnPrimaryDark,
    onPrimaryContainer = colorOutlineDark,
    inversePrimary = colorPrimaryDark,
    secondary = colorListenYellow,
    onSecondary = colorOnPrimaryDark,
    secondaryContainer = colorPrimaryDark,
    onSecondaryContainer = colorOnPrimaryDark,
    tertiaryContainer = colorAdBackgroundDark,
    onTertiaryContainer = colorAdBorderDark,
    background = colorBackgroundDark,
    onBackground = colorOnBackgroundDark,
    surface = colorSurfaceDark,
    onSurface = colorOnBackgroundDark,
    surfaceTint = colorSurfaceDark,
    outline = colorOutlineDark,
    surfaceDim = colorSurfaceDimDark,
)

/**
 * The darkTheme default, isSystemInDarkTheme(), is evaluated on every call that omits it, so each recomposition
 * can pick a different palette.
 */
@Composable
internal fun ListenTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    // Only the palette differs between modes, since both schemes set the same seventeen slots.
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    // Only colorScheme is passed, so typography and shapes stay at MaterialTheme's defaults.
    MaterialTheme(colorScheme = colors, content = content)
}
