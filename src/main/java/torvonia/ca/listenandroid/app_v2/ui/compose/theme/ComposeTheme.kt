/*
 * Maps the colour values onto Material 3 light and dark schemes, and ListenTheme wraps content in
 * MaterialTheme with one of them. The scheme is picked per composition, so content inside reads
 * its colours from whichever scheme is active.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Roles not passed here keep lightColorScheme defaults, and primary, inversePrimary and
 * secondaryContainer all share the blue.
 */
private val LightColorPalette = lightColorScheme(
    primary = colorPrimaryLight,
    onPrimary = colorOnPrimaryLight,
    secondary = colorListenYellow,
    onSecondary = colorOnPrimaryLight,
    inversePrimary = colorPrimaryLight,
    secondaryContainer = colorPrimaryLight,
    onSecondaryContainer = colorOnPrimaryLight,
    background = colorBackgroundLight,
    onBackground = colorOnBackgroundLight,
    surface = colorSurfaceLight,
    onSurface = colorOnBackgroundLight,
    surfaceTint = colorSurfaceLight,
    outline = colorOutlineLight,
    surfaceDim = colorSurfaceDimLight,
)

/**
 * Assigns every role the light palette sets, with dark values swapped in; secondary stays yellow
 * in both schemes.
 */
private val DarkColorPalette = darkColorScheme(
    primary = colorPrimaryDark,
    onPrimary = colorOnPrimaryDark,
    secondary = colorListenYellow,
    onSecondary = colorOnPrimaryDark,
    inversePrimary = colorPrimaryDark,
    secondaryContainer = colorPrimaryDark,
    onSecondaryContainer = colorOnPrimaryDark,
    background = colorBackgroundDark,
    onBackground = colorOnBackgroundDark,
    surface = colorSurfaceDark,
    onSurface = colorOnBackgroundDark,
    surfaceTint = colorSurfaceDark,
    outline = colorOutlineDark,
    surfaceDim = colorSurfaceDimDark,
)

/**
 * darkTheme follows the system setting unless a caller passes it, so previews or callers can force
 * either mode.
 */
@Composable
fun ListenTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorPalette else LightColorPalette,
        content = content,
    )
}
