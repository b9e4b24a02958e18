/*
 * Defines sample composable lambdas that build each card component from fixed placeholder data and
 * no-op callbacks, and adds a delete icon tinted with the theme colour. Each sample calls its card
 * composable with positional arguments, so the order of every argument list must match the
 * callee's parameters. cardBaseSample reuses cardBaseSampleContent as its body, so an edit to that
 * content shows in both.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.cards

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CardTag
import torvonia.ca.listenandroid.app_v2.ui.compose.components.ImageSource
import torvonia.ca.listenandroid.media.util.PlayerState

// Sample content placed inside a card base.
internal val cardBaseSampleContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier.height(50.dp).padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text is a literal, not a string resource, so it is not localised.
        Text("Card Content")
    }
}

/**
 * Builds a full-width card base with the Live and PaidContent tags and an empty lambda.
 */
internal val cardBaseSample: @Composable () -> Unit = {
    CCardBase(
        Modifier.fillMaxWidth(),
        listOf(CardTag.Live, CardTag.PaidContent),
        {},
        cardBaseSampleContent
    )
}

/**
 * The Unfavourite action carries the solid heart drawable and the unfavourite_button description.
 */
internal val cardItemSample: @Composable () -> Unit = {
    CCardItem(
        "Title",
        "Subtitle",
        "Footer",
        ImageSource.Url(""),
        CardItemAction.Unfavourite,
        listOf(CardTag.Live, CardTag.PaidContent),
        false,
        {},
        {}
    )
}

/**
 * This sample pairs the Bookmark primary action with the Download secondary action and an idle
 * player state built with null. Its four trailing lambdas do nothing.
 */
internal val cardItemPlayableSample: @Composable () -> Unit = {
    CCardItemPlayable(
        "10 min - Jan 1, 2024",
        "Description",
        "Show with Host",
        "",
        listOf(CardTag.PaidContent, CardTag.EarlyAccess),
        false,
        CardItemPlayablePrimaryAction.Bookmark,
        CardItemPlayableSecondaryAction.Download,
        false,
        PlayerState.Idle(null),
        {},
        {},
        {},
        {}
    )
}

internal val cardReminderSample: @Composable () -> Unit = {
    CCardReminder(
        "Title",
        "Subtitle",
        "Next \u2022 1:00 PM Sun, March 27",
        "",
        {},
        {},
        {}
    )
}

// Delete icon tinted with the theme's primary colour.
internal val cancelReminderIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_delete),
        contentDescription = stringResource(R.string.cancel_reminder),
        tint = MaterialTheme.colorScheme.primary
    )
}
