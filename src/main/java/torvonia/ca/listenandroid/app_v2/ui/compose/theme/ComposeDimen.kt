package torvonia.ca.listenandroid.app_v2.ui.compose.theme

/**
 * Plain Float values, not Dp; callers must convert them, e.g. with .dp.
 */
val dimenPaddingApp = 22.0F
val dimenPaddingSection = 11.0F

val dimenPaddingItemHalf = 4.0F
val dimenPaddingItem = 8.0F
val dimenPaddingItemDouble = 16.0F

val dimenCardImageSize = 77.0F

val dimenPlaybackButtonSize = 40.0F

val dimenMinListItemHeight = 55.0F

val dimenIconPageInfo = 44.0F
val dimenIconAction = 20.0F
