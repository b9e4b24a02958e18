/*
 * Holds the app's fixed colors: five brand colors, then light and dark role colors that either
 * alias them or set their own ARGB values.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme

import androidx.compose.ui.graphics.Color

internal val colorListenBlue = Color(4278747037)
internal val colorListenYellow = Color(4294951442)
internal val colorListenRed = Color(4293787648)
internal val colorListenWhite = Color(4294967295)
internal val colorListenBlack = Color(4278850069)

/**
 * Roles alias earlier values, so colorBackgroundLight resolves through colorOnPrimaryLight to
 * colorListenWhite; top-level properties initialize top to bottom.
 */
internal val colorPrimaryLight = colorListenBlue
internal val colorOnPrimaryLight = colorListenWhite
internal val colorBackgroundLight = colorOnPrimaryLight
internal val colorOnBackgroundLight = colorListenBlack
internal val colorSurfaceLight = Color(4293850616)
internal val colorSurfaceDimLight = Color(4294704382)
internal val colorOutlineLight = Color(692340553)
internal val colorAdBackgroundLight = Color(4293388263)
internal val colorAdBorderLight = Color(4291480266)

/**
 * Dark roles swap the light pair: colorBackgroundDark resolves to colorListenBlack, and
 * colorOnBackgroundDark resolves through colorOnPrimaryDark to colorListenWhite.
 */
internal val colorPrimaryDark = colorPrimaryLight
internal val colorOnPrimaryDark = colorBackgroundLight
internal val colorBackgroundDark = colorOnBackgroundLight
internal val colorOnBackgroundDark = colorOnPrimaryDark
internal val colorSurfaceDark = Color(4280034600)
internal val colorSurfaceDimDark = Color(4279835677)
internal val colorOutlineDark = Color(698657969)
internal val colorAdBackgroundDark = Color(4281677109)
internal val colorAdBorderDark = Color(4286611584)
