/*
 * Shared Dp sizes for padding, images, buttons, list rows and icons; item padding steps from half
 * to double its base of 8.dp.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.theme

import androidx.compose.ui.unit.dp

/**
 * Dp values.
 */
val dimenPaddingApp = 22.dp
val dimenPaddingSection = 11.dp

val dimenPaddingItemHalf = 4.dp
val dimenPaddingItem = 8.dp
val dimenPaddingItemDouble = 16.dp

val dimenCardImageSize = 77.dp

val dimenPlaybackButtonSize = 40.dp

val dimenMinListItemHeight = 55.dp

val dimenIconPageInfo = 44.dp
val dimenIconAction = 20.dp
