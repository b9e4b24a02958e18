/*
 * Holds fixed dp sizes for padding, images, buttons, list rows and icons.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme

import androidx.compose.ui.unit.dp

internal val dimenPaddingApp = 22.dp
internal val dimenPaddingSection = 11.dp

/**
 * Item padding doubles at each step: 4, 8 and 16 dp.
 */
internal val dimenPaddingItemHalf = 4.dp
internal val dimenPaddingItem = 8.dp
internal val dimenPaddingItemDouble = 16.dp

internal val dimenCardImageSize = 77.dp
internal val dimenPlaybackButtonSize = 40.dp
internal val dimenMinListItemHeight = 55.dp

internal val dimenIconPageInfo = 44.dp
internal val dimenIconAction = 20.dp
