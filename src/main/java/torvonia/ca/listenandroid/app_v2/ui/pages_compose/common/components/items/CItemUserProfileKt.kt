/*
 * Builds an account section: a bordered card with a circled profile icon, the name, the email and
 * two text buttons, followed by a delete-account explanation and an outline button. The caller
 * supplies the two strings and three click callbacks. These callbacks are handed straight to the
 * buttons, and no state is kept here. ProfileCard draws the card and calls UserIcon for the
 * circled icon, while CItemUserProfile adds the delete section beneath it.
 */
package torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.items

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import torvonia.ca.listenandroid.R
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.components.buttons.CButtonText
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenIconPageInfo
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.common.theme.dimenPaddingItem
import torvonia.ca.listenandroid.app_v2.ui.pages_compose.profile.components.COutlineButton

/**
 * A profile card + delete account button.
 *
 * @param fullName The user's full name
 * @param email The user's email address
 * @param onEditProfile Callback when "Edit" is clicked
 * @param onSignOut Callback when "Sign Out" is clicked
 * @param onDeleteAccount Callback when "Delete Account" is clicked
 */
@Composable
fun CItemUserProfile(
    modifier: Modifier = Modifier,
    fullName: String,
    email: String,
    onEditProfile: () -> Unit,
    onSignOut: () -> Unit,
    onDeleteAccount: () -> Unit,
) {

    Column(
        modifier = modifier,
    ) {

        // Only the edit and sign-out callbacks go into the card; delete is handled by a separate
        // button placed outside the card border.
        ProfileCard(
            fullName = fullName,
            email = email,
            onEditProfile = onEditProfile,
            onSignOut = onSignOut
        )

        // Spacer.size sets both width and height, so inside a Column this acts as a vertical gap
        // of dimenPaddingApp.
        Spacer(modifier = Modifier.size(dimenPaddingApp))

        CTextBody(text = stringResource(R.string.settings_delete_acc_desc))

        // iconRes is passed as null, so no icon resource is supplied to this button.
        COutlineButton(
            iconRes = null,
            text = stringResource(R.string.settings_delete_account),
            onClick = onDeleteAccount,
        )
    }
}

@Preview
@Composable
private fun Preview() {
    // The preview uses fixed placeholder text and no-op lambdas, so the buttons do nothing when
    // tapped.
    ListenTheme {
        CItemUserProfile(
            fullName = "Full Name",
            email = "email@email.com",
            onEditProfile = {},
            onSignOut = {},
            onDeleteAccount = {},
        )
    }
}

@Composable
private fun ProfileCard(
    fullName: String,
    email: String,
    onEditProfile: () -> Unit,
    onSignOut: () -> Unit,
) {

    // Modifier order matters here. clip comes first so the rectangular background is cut to the
    // rounded medium shape. border uses the same shape and runs after background, so the outline
    // is drawn over the fill and follows the clipped corners.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clip(MaterialTheme.shapes.medium)
        .background(
            color = MaterialTheme.colorScheme.surface,
            shape = RectangleShape
        )
        .border(1.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.medium)) {

        // This inner column holds the padding so the content sits inside the outline instead of
        // touching it.
        Column(
            modifier = Modifier
                .padding(dimenPaddingApp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            UserIcon()

            Spacer(modifier = Modifier.size(dimenPaddingApp))

            // maxLines = 3 stops a very long name from growing the card without limit; the email
            // below gets the same cap.
            CTextBodyBold(text = fullName, maxLines = 3)

            Spacer(modifier = Modifier.size(dimenPaddingItem))

            CTextBody(text = email, maxLines = 3)

            // The Spacer between the two buttons gives a horizontal gap of dimenPaddingItem, since
            // it sits inside a Row.
            Row {
                CButtonText(
                    textRes = R.string.settings_edit_profile,
                    iconRes = R.drawable.ic_edit,
                    onClick = onEditProfile
                )

                Spacer(modifier = Modifier.size(dimenPaddingItem))

                CButtonText(
                    textRes = R.string.settings_sign_out,
                    iconRes = R.drawable.ic_sign_out,
                    onClick = onSignOut,
                )
            }
        }
    }
}

@Composable
private fun UserIcon() {

    // The colour is read during composition and captured here because MaterialTheme.colorScheme
    // cannot be read inside the drawBehind lambda, which runs in the draw phase.
    val circleColor = MaterialTheme.colorScheme.onBackground

    // The glyph is tinted with the background colour so it contrasts with the onBackground circle
    // drawn behind it.
    Icon(
        painter = painterResource(id = R.drawable.ic_profile_large),
        contentDescription = null,
        modifier = Modifier
            .size(dimenIconPageInfo)
            .drawBehind {
                // The radius is the larger side divided by 1.4. For a 48dp box the radius is about
                // 34.3dp, which is wider than the 24dp half-size, so the circle extends past the
                // icon bounds.
                drawCircle(
                    color = circleColor,
                    radius = maxOf(size.width, size.height) / 1.4f
                )
            },
        tint = MaterialTheme.colorScheme.background
    )
}
