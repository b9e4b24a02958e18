/*
 * Holds fixed composable lambdas that draw profile components with hard-coded sample arguments and
 * no-op callbacks. Each nested object groups the lambdas for one component. Each lambda is stored
 * as a val, so it is built once when its object initializes and is then reused. Some lambdas serve
 * as content for others. In CButtonDownloadKt, lambda_1 fills an IconButton inside lambda_2, and
 * lambda_2 fills a CCardBase in lambda_3. CButtonPlaybackKt nests lambda_1 inside lambda_2 in the
 * same way.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.ImageSource
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.cards.CCardBase
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.media.util.PlayerState

// Shared composable content lambdas used by the profile component previews, grouped per source file.
object ComposableSingletons {

    /**
     * Builds three levels: a loading indicator, then a row of download buttons around it, then a
     * card around that row.
     */
    object CButtonDownloadKt {
        /**
         * Calls Loading with no arguments so it fits the no-argument content slot of the
         * IconButton in lambda_2.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Loading()
        }

        internal val lambda_2: @Composable () -> Unit = {
            Row(Modifier.padding(20.dp)) {

                // Passing true here and false at the second call shows both values of the first
                // argument, with the loading icon button drawn between them.
                CButtonDownload(true, {}, {})

                // Reads lambda_1 when lambda_2 runs, not when it is declared, so the order of
                // these vals inside the object does not affect the result.
                IconButton(onClick = {}, content = lambda_1)

                CButtonDownload(false, {}, {})
            }
        }

        /**
         * Wraps the download row in CCardBase with a plain Modifier and an empty click handler, so
         * the buttons are drawn on a card surface.
         */
        internal val lambda_3: @Composable () -> Unit = {
            CCardBase(Modifier, onClick = {}, content = lambda_2)
        }
    }

    object CButtonEditKt {
        /**
         * Shows only the state where isEditing is false.
         */
        internal val lambda_1: @Composable () -> Unit = {
            CButtonEdit(
                isEditing = false,
                onClick = { },
            )
        }
    }

    object CButtonFilterKt {
        internal val lambda_1: @Composable () -> Unit = {
            CButtonFilter(
                onClick = { },
            )
        }
    }

    object CButtonOutlineKt {
        internal val lambda_1: @Composable () -> Unit = {
            COutlineButton(
                text = "Text",
                iconRes = R.drawable.ic_search,
                onClick = { },
            )
        }
    }

    object CButtonPlaybackKt {
        /**
         * Every button here passes isActiveInPlayer as true, so playerState is the only thing that
         * differs between them: Idle, then Buffering, then Ready.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Row(Modifier.padding(20.dp)) {

                // Idle and Buffering are given null, and Ready is given a null currentMediaItem,
                // so none of these states carries a media item.
                CButtonPlayback(
                    isActiveInPlayer = true,
                    playerState = PlayerState.Idle(null),
                    onPlaybackClick = {},
                )

                CButtonPlayback(
                    isActiveInPlayer = true,
                    playerState = PlayerState.Buffering(null),
                    onPlaybackClick = {},
                )

                // Ready with isPlaying and playWhenReady both true is the playing case, unlike the
                // idle and buffering states before it.
                CButtonPlayback(
                    isActiveInPlayer = true,
                    playerState = PlayerState.Ready(
                        isPlaying = true,
                        playWhenReady = true,
                        currentMediaItem = null
                    ),
                    onPlaybackClick = {},
                )
            }
        }

        /**
         * Places the row of playback buttons inside a card, in the same way lambda_3 does for the
         * download buttons.
         */
        internal val lambda_2: @Composable () -> Unit = {
            CCardBase(Modifier, onClick = {}, content = lambda_1)
        }
    }

    object CCardItemKt {
        /**
         * Uses the Unfavourite action and two tags, Live and PaidContent, with edit mode off.
         */
        internal val lambda_1: @Composable () -> Unit = {
            CCardItem(
                title = "Title",
                subtitle = "Subtitle",
                footer = "Footer",
                imageSource = ImageSource.Url(""),
                action = CardItemAction.Unfavourite,
                tags = listOf(CardTag.Live, CardTag.PaidContent),
                isEditMode = false,
                onClick = { },
                onActionClick = { },
            )
        }
    }

    object CCardItemPlayableKt {
        /**
         * Combines the Bookmark primary action with the Download secondary action on a card that
         * is not active in the player and is in the Idle state. All four callbacks are empty.
         */
        internal val lambda_1: @Composable () -> Unit = {
            CCardItemPlayable(
                info = "10 min - Jan 1, 2024",
                description = "Description",
                footer = "Show with Host",
                imageUrl = "",
                tags = listOf(CardTag.PaidContent, CardTag.EarlyAccess),
                isEditMode = false,
                primaryAction = CardItemPlayablePrimaryAction.Bookmark,
                secondaryAction = CardItemPlayableSecondaryAction.Download,
                isActiveInPlayer = false,
                playerState = PlayerState.Idle(null),
                onClick = { },
                onPlaybackClick = { },
                onPrimaryActionClick = { },
                onSecondaryActionClick = { },
            )
        }
    }

    object CCardReminderKt {
        /**
         * The footer holds a preformatted schedule string and is passed through as it stands. The
         * delete and change callbacks are both empty.
         */
        internal val lambda_1: @Composable () -> Unit = {
            CCardReminder(
                title = "Title",
                subtitle = "Subtitle",
                footer = "Next • 1:00 PM Sun, March 27",
                imageUrl = "",
                onClick = { },
                onDeleteClick = { },
                onChangeClick = { },
            )
        }

        /**
         * Draws the delete icon tinted with the theme's primary color. Its content description
         * comes from the cancel_reminder string resource.
         */
        internal val lambda_2: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.ic_delete),
                stringResource(R.string.cancel_reminder),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }

    object CItemInfoMessageKt {
        /**
         * Paints the theme background color behind the item with a RectangleShape, so the item is
         * drawn on an opaque surface.
         */
        internal val lambda_1: @Composable () -> Unit = {
            CItemInfoMessage(
                modifier = Modifier.background(
                    MaterialTheme.colorScheme.background,
                    RectangleShape
                ),
                icon = R.drawable.ic_search,
                title = "Some Title",
                subtitle = "Some Message",
            )
        }
    }

    object CItemSettingKt {
        /**
         * Stacks one CSettingItem for each SettingItemType variant, all sharing the profile string
         * as their text.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Column {
                // Only this header entry sets hasDivider to true.
                CSettingItem(
                    item = SettingItem(SettingItemType.Header, text = R.string.profile, hasDivider = true),
                )
                CSettingItem(
                    item = SettingItem(SettingItemType.InternalLink, text = R.string.profile),
                )
                CSettingItem(
                    item = SettingItem(SettingItemType.ExternalLink, text = R.string.profile),
                )
                // Same type as the entry above, but with an icon added, so the two show the link
                // with and without an icon.
                CSettingItem(
                    item = SettingItem(
                        SettingItemType.InternalLink,
                        text = R.string.profile,
                        icon = R.drawable.ic_profile,
                    ),
                )
                // The two Switch entries differ only in their boolean, showing both switch states.
                CSettingItem(
                    item = SettingItem(
                        SettingItemType.Switch(false),
                        text = R.string.profile,
                        icon = R.drawable.ic_profile,
                    ),
                )
                CSettingItem(
                    item = SettingItem(
                        SettingItemType.Switch(true),
                        text = R.string.profile,
                        icon = R.drawable.ic_profile,
                    ),
                )
                // Info takes its own string value, which is shown in addition to the item text.
                CSettingItem(
                    item = SettingItem(
                        SettingItemType.Info("2.0.0"),
                        text = R.string.profile,
                    ),
                )
                CSettingItem(
                    item = SettingItem(SettingItemType.CenteredInfo, text = R.string.profile),
                )
            }
        }
    }

    object CItemSignInKt {
        /**
         * The two trailing lambdas are positional arguments placed after named ones. Kotlin
         * accepts this only when modifier and labelRes are the first two parameters, in that
         * order.
         */
        internal val lambda_1: @Composable () -> Unit = {
            CItemSignIn(
                modifier = Modifier.background(
                    MaterialTheme.colorScheme.background,
                    RectangleShape
                ),
                labelRes = R.string.user_account_sign_in_description,
                {},
                {},
            )
        }

        /**
         * Has a RowScope receiver, so it can only serve as content for a Row-based slot. It places
         * an icon with no content description, a spacer padded by dimenPaddingItem, and the login
         * text.
         */
        internal val lambda_2: @Composable RowScope.() -> Unit = {
            Icon(painterResource(R.drawable.ic_cbc_logo), null)
            Spacer(Modifier.padding(dimenPaddingItem))
            Text(stringResource(R.string.login))
        }
    }

    object CTabsKt {
        /**
         * Selects index 0 of the three titles, so the first tab is shown as selected.
         */
        internal val lambda_1: @Composable () -> Unit = {
            CTabsRow(
                tabTitles = listOf("Tab1", "Tab2", "Tab3"),
                selectedTabIndex = 0,
                onSelected = { },
            )
        }
    }

}
