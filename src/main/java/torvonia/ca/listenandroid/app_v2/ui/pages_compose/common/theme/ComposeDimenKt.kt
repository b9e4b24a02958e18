package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme

/**
 * Section padding is half the app padding by value only; the two are separate literals.
 */
internal val dimenPaddingApp = 22f
internal val dimenPaddingSection = 11f

/**
 * Half and double are tied to dimenPaddingItem by value only, so change all three together.
 */
internal val dimenPaddingItemHalf = 4f
internal val dimenPaddingItem = 8f
internal val dimenPaddingItemDouble = 16f

internal val dimenCardImageSize = 77f
internal val dimenPlaybackButtonSize = 40f
internal val dimenMinListItemHeight = 55f

internal val dimenIconPageInfo = 44f
internal val dimenIconAction = 20f
