/*
 * Builds a Jetpack Compose user profile section: a bordered card with a profile icon, the user's
 * name and email, and edit and sign-out text buttons, followed by a delete-account message and an
 * outlined delete button. CItemUserProfile places ProfileCard above the delete section, and
 * ProfileCard puts UserIcon at the top of the card. No state is kept here; every action goes back
 * to the caller through the three callbacks.
 */
package torvonia.ca.listenandroid.app_v2.ui.compose.components.items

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import torvonia.ca.listenandroid.app_v2.R
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBody
import torvonia.ca.listenandroid.app_v2.ui.compose.components.CTextBodyBold
import torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons.CButtonText
import torvonia.ca.listenandroid.app_v2.ui.compose.components.buttons.COutlineButton
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.ListenTheme
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenIconPageInfo
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingApp
import torvonia.ca.listenandroid.app_v2.ui.compose.theme.dimenPaddingItem

/**
 * The modifier applies only to the outer column, so callers can size or pad the whole section
 * without changing the card's own layout.
 */
@Composable
fun CItemUserProfile(
    modifier: Modifier = Modifier,
    fullName: String,
    email: String,
    onEditProfile: () -> Unit,
    onSignOut: () -> Unit,
    onDeleteAccount: () -> Unit
){
    Column(
        modifier = modifier
    ) {
        ProfileCard(
            fullName = fullName,
            email = email,
            onEditProfile = onEditProfile,
            onSignOut = onSignOut
        )
        // Separates the card from the delete section by the app-level padding.
        Spacer(modifier = Modifier.size(dimenPaddingApp))
        CTextBody(
            text = stringResource(id = R.string.delete_account_message),
        )
        // onDeleteAccount is wired straight to the click, with no confirmation step inside this
        // composable.
        COutlineButton(
            text = stringResource(id = R.string.auth_delete_account),
            iconRes = null,
            onClick = onDeleteAccount,
        )
    }
}

@Composable
private fun ProfileCard(
    fullName: String,
    email: String,
    onEditProfile: () -> Unit,
    onSignOut: () -> Unit
) {
    // clip comes before background so the surface colour is cut to the rounded shape, and the
    // border uses the same shape so the outline follows those corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surface)
            .border(1.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.medium)
    ) {
        // Padding sits on this inner column rather than the outer one, so the border stays at the
        // card's edge while the content is inset.
        Column(
            modifier = Modifier
                .padding(dimenPaddingApp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            UserIcon()
            Spacer(modifier = Modifier.size(dimenPaddingApp))
            // maxLines = 3 limits how far a long name or email can stretch the card.
            CTextBodyBold(
                text = fullName,
                maxLines = 3,
            )
            Spacer(modifier = Modifier.size(dimenPaddingItem))
            CTextBody(
                text = email,
                maxLines = 3,
            )
            // The two buttons sit side by side, separated by the item-level padding.
            Row {
                CButtonText(
                    textRes = R.string.edit_profile,
                    iconRes = R.drawable.ic_open_external,
                    onClick = onEditProfile
                )
                Spacer(modifier = Modifier.size(dimenPaddingItem))
                CButtonText(
                    textRes = R.string.auth_signout,
                    iconRes = R.drawable.ic_signout,
                    onClick = onSignOut
                )
            }
        }
    }
}

@Composable
private fun UserIcon() {
    // The colour is read here because MaterialTheme is only reachable during composition, not
    // inside the drawBehind lambda.
    val userIconTint = MaterialTheme.colorScheme.onBackground
    // The circle is centred with radius maxDimension / 1.4, so for a 56px box it has radius 40px
    // and reaches 12px past each side of the icon. The icon is tinted with the background colour
    // to stand out against it.
    Icon(
        painter = painterResource(R.drawable.ic_profile),
        contentDescription = null,
        modifier = Modifier
            .size(dimenIconPageInfo)
            .drawBehind {
                // Circular backdrop behind the profile icon
                drawCircle(userIconTint, size.maxDimension / 1.4F)
            },
        tint = MaterialTheme.colorScheme.background,
    )
}

@Preview
@Composable
private fun Preview() {
    // Wraps the preview in ListenTheme so the MaterialTheme colours and shapes above resolve.
    ListenTheme {
        CItemUserProfile(
            fullName = "Sam Example",
            email = "sam.example@mail.example",
            onEditProfile = {},
            onSignOut = {},
            onDeleteAccount = {}
        )
    }
}
