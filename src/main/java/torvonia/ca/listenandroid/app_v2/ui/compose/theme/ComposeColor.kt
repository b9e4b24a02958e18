/*
 * Defines the brand colours as opaque ARGB values and builds the light and dark role colours from
 * them, mostly by reusing earlier values rather than new literals.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.theme

import androidx.compose.ui.graphics.Color

val colorListenBlue = Color(0xFF087F9D)
val colorListenYellow = Color(0xFFFFC212)
val colorListenRed = Color(0xFFEE0000)

val colorListenWhite = Color(0xFFFFFFFF)
val colorListenBlack = Color(0xFF0A1215)

// Light mode colours
val colorPrimaryLight = colorListenBlue
val colorOnPrimaryLight = colorListenWhite

val colorBackgroundLight = colorOnPrimaryLight
val colorOnBackgroundLight = colorListenBlack

val colorSurfaceLight = Color(0xFFEEF5F8)
val colorSurfaceDimLight = Color(0xFFFBFCFE)
val colorOutlineLight = Color(0x29444749)

// Dark mode colours
val colorPrimaryDark = colorPrimaryLight
/**
 * Resolves through colorBackgroundLight to colorListenWhite, so text on primary is white in both
 * modes.
 */
val colorOnPrimaryDark = colorBackgroundLight

val colorBackgroundDark = colorOnBackgroundLight
val colorOnBackgroundDark = colorOnPrimaryDark

val colorSurfaceDark = Color(0xFF1C2528)
val colorSurfaceDimDark = Color(0xFF191C1D)
/**
 * The 0x29 alpha keeps outlines faint over any background.
 */
val colorOutlineDark = Color(0x29A4ACB1)
