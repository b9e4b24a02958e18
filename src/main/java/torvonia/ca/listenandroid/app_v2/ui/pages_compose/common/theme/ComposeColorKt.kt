package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme

import y0.I_2

/**
 * Light roles alias these brand colors: background is the same value as on-primary, so changing
 * colorListenWhite moves both.
 */
internal val colorListenBlue = I_2.d(4278747037)
internal val colorListenYellow = I_2.d(4294951442)
internal val colorListenRed = I_2.d(4293787648)
internal val colorListenWhite = I_2.d(4294967295)
internal val colorListenBlack = I_2.d(4278850069)

internal val colorPrimaryLight = colorListenBlue
internal val colorOnPrimaryLight = colorListenWhite
internal val colorBackgroundLight = colorOnPrimaryLight
internal val colorOnBackgroundLight = colorListenBlack
internal val colorSurfaceLight = I_2.d(4293850616)
internal val colorSurfaceDimLight = I_2.d(4294704382)
internal val colorOutlineLight = I_2.c(692340553)
internal val colorAdBackgroundLight = I_2.d(4293388263)
internal val colorAdBorderLight = I_2.d(4291480266)

/**
 * Dark roles reuse light values: primary is unchanged, while background and on-background swap,
 * giving colorListenBlack backgrounds with colorListenWhite content.
 */
internal val colorPrimaryDark = colorPrimaryLight
internal val colorOnPrimaryDark = colorBackgroundLight
internal val colorBackgroundDark = colorOnBackgroundLight
internal val colorOnBackgroundDark = colorOnPrimaryDark
internal val colorSurfaceDark = I_2.d(4280034600)
internal val colorSurfaceDimDark = I_2.d(4279835677)
internal val colorOutlineDark = I_2.c(698657969)
internal val colorAdBackgroundDark = I_2.d(4281677109)
internal val colorAdBorderDark = I_2.d(4286611584)
