/*
 * Builds the scrollable profile screen as a composable that runs when an instance is called like a
 * function. The constructor collects everything the screen needs from its caller: the shared
 * scroll state, the observed profile UiState, the two activity-result launchers, the view models
 * and one callback per personal-data row. invoke reads profileState.value while composing, so each
 * change to the UI state recomposes the screen with the new picture, subscription, e-mail and
 * personal values. No click changes state here; each one is passed to a helper function or to one
 * of the constructor callbacks.
 */
package app.profile

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.mediumArrangement
import app.compose.wrappers2.appTheme
import app.dialogs5.ConfirmationDialogViewModel
import app.language.stringResourceLocale
import app.menu.IconData
import app.ui.buttons.fmButton
import app.ui.items.StyledTextItem
import composables.texts.ProBanner
import nl.talririx.R
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.themedBlock
import app.theme.surfaceColor

/** Content of the profile screen: picture, subscription, account and personal data, logout. */
class ProfileContentLambda(
    val baseModifier: Modifier,
    val scrollState: ScrollState,
    val profileState: State<ProfileViewModel.UiState>,
    val context: Context,
    val galleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri>,
    val takeImageLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    val viewModel: ProfileViewModel,
    val defaultPainter: Painter,
    val logoutConfirmation: ConfirmationDialogViewModel,
    val onNameClick: () -> Unit,
    val onBirthdateClick: () -> Unit,
    val onGenderClick: () -> Unit,
    val onCountryClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Modifier order matters here: background comes before the horizontal padding, so the
        // surface color also fills the padded margin, and verticalScroll comes after it, so the
        // inset wraps the scrolling area. The scroll position lives in the caller's scrollState,
        // so it survives recomposition of this content.
        Column(
            modifier = baseModifier
                .fillMaxSize()
                .background(surfaceColor())
                .padding(horizontal = screenPadding())
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Reading profileState.value here subscribes this composition, so when picture turns
            // null or non-null the other branch is shown on the next recomposition.
            if (profileState.value.picture != null) {
                // Padding comes before size, so the bottom gap lies outside the 160 dp box and
                // clip(CircleShape) cuts only the image itself. ContentScale.Crop fills the circle
                // even for a non-square picture: a 400x300 source scales by max(160/400, 160/300)
                // to about 213x160 and is trimmed at the sides.
                Image(
                    bitmap = profileState.value.picture!!.asImageBitmap(),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = smallSpacing())
                        .size(160.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
                // Labelled for editing because a picture exists. requiredHeight comes after the
                // padding, so the themed button height is kept even if the parent offers less.
                // Both branches make the same showPictureOptions call with both launchers, so only
                // the label and width depend on whether a picture exists.
                fmButton(
                    modifier = Modifier
                        .width(143.dp)
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = screenPadding())
                        .requiredHeight(appTheme().sizes.buttonHeight),
                    text = stringResourceLocale(R.string.profile_settings_edit_picture),
                    backgroundColor = colorResource(R.color.fmx_gray_200),
                    contentColor = colorResource(R.color.fmx_black),
                    fontSize = appTheme().textSizes.button,
                    onClick = { showPictureOptions(context, galleryLauncher, takeImageLauncher, viewModel) },
                )
            } else {
                // No contentScale is given, so the default painter uses Image's default of
                // ContentScale.Fit inside the 160 dp circle.
                Image(
                    painter = defaultPainter,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = smallSpacing())
                        .size(160.dp)
                        .clip(CircleShape),
                )
                // Same modifier chain and click as the edit button; only the add label and the
                // wider 170 dp width, against 143 dp, differ.
                fmButton(
                    modifier = Modifier
                        .width(170.dp)
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = screenPadding())
                        .requiredHeight(appTheme().sizes.buttonHeight),
                    text = stringResourceLocale(R.string.profile_settings_add_picture),
                    backgroundColor = colorResource(R.color.fmx_gray_200),
                    contentColor = colorResource(R.color.fmx_black),
                    fontSize = appTheme().textSizes.button,
                    onClick = { showPictureOptions(context, galleryLauncher, takeImageLauncher, viewModel) },
                )
            }

            // Exactly one subscription entry is shown: the upgrade banner when proType equals
            // IconData.START, otherwise a row showing the current subscription text.
            if (profileState.value.proType == IconData.START) {
                // isTraversalGroup makes accessibility services treat the banner and its children
                // as one group when ordering focus. The click passes only the context to
                // openProUpgrade.
                ProBanner(
                    modifier = Modifier
                        .semantics { isTraversalGroup = true }
                        .padding(bottom = screenPadding()),
                    onClick = { openProUpgrade(context) },
                    text = stringResourceLocale(R.string.profile_settings_pro_banner),
                )
            } else {
                // themedBlock wraps the semantics and padding modifier, and fillMaxWidth is
                // appended to what it returns, so the row spans the width inside the screen
                // padding. The description lambda reads profileState.value, so a new subscription
                // string updates the text.
                StyledTextItem(
                    modifier = themedBlock(Modifier
                            .semantics { isTraversalGroup = true }
                            .padding(bottom = screenPadding())).fillMaxWidth(),
                    contentModifier = Modifier,
                    title = stringResourceLocale(R.string.profile_settings_subscription),
                    description = { Text(profileState.value.subscription) },
                    icon = { Icon(Icons.Default.Star, contentDescription = null) },
                    maxLines = 1,
                    showArrow = true,
                    onClick = { openSubscription(context) },
                )
            }

            // Account section: e-mail and password
            Column(
                modifier = themedBlock(Modifier.padding(bottom = screenPadding())),
                verticalArrangement = mediumArrangement(),
                horizontalAlignment = Alignment.Start,
            ) {
                // The e-mail row shows the current address from the UI state and, unlike the other
                // rows, sets no showArrow, so it keeps StyledTextItem's default for that
                // parameter.
                StyledTextItem(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResourceLocale(R.string.profile_settings_change_email),
                    description = { Text(profileState.value.email) },
                    icon = { Icon(Icons.Default.Email, contentDescription = null) },
                    maxLines = 1,
                    onClick = { openChangeEmail(context) },
                )
                // The password row has no description, so only its title, lock icon and arrow
                // appear; the click goes to openChangePassword with the context.
                StyledTextItem(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResourceLocale(R.string.profile_settings_change_password),
                    icon = { Icon(Icons.Default.Lock, contentDescription = null) },
                    maxLines = 1,
                    showArrow = true,
                    onClick = { openChangePassword(context) },
                )
            }

            // Personal data section
            Column(
                modifier = themedBlock(Modifier.padding(bottom = appTheme().spacing.section)),
                verticalArrangement = mediumArrangement(),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each personal-data row shows one string field of the UI state and forwards its
                // click to the matching constructor callback, so the caller decides what editing a
                // field means. The block's bottom padding uses the theme's section spacing rather
                // than screenPadding, which sets the gap before the logout button.
                StyledTextItem(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResourceLocale(R.string.name),
                    description = { Text(profileState.value.name) },
                    maxLines = 1,
                    showArrow = true,
                    onClick = { onNameClick() },
                )
                StyledTextItem(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResourceLocale(R.string.birthdate),
                    description = { Text(profileState.value.birthdate) },
                    maxLines = 1,
                    showArrow = true,
                    onClick = { onBirthdateClick() },
                )
                StyledTextItem(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResourceLocale(R.string.gender),
                    description = { Text(profileState.value.gender) },
                    maxLines = 1,
                    showArrow = true,
                    onClick = { onGenderClick() },
                )
                // Last row of the block; its click goes to onCountryClick, and the section padding
                // below it separates the list from the logout button.
                StyledTextItem(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResourceLocale(R.string.country),
                    description = { Text(profileState.value.country) },
                    maxLines = 1,
                    showArrow = true,
                    onClick = { onCountryClick() },
                )
            }

            // Unlike the other buttons, its 60 dp height and 22 sp font are fixed values rather
            // than taken from appTheme(), and the red colors set it apart. The click does not log
            // out directly; it hands the context, the confirmation dialog model and the profile
            // view model to confirmLogout.
            fmButton(
                modifier = Modifier
                    .width(170.dp)
                    .requiredHeight(60.dp)
                    .align(Alignment.CenterHorizontally),
                text = stringResourceLocale(R.string.logout),
                backgroundColor = colorResource(R.color.fmx_light_red),
                contentColor = colorResource(R.color.fmx_red),
                fontSize = 22.sp,
                onClick = { confirmLogout(context, logoutConfirmation, viewModel) },
            )
            // Trailing space inside the scrolling column, sized by the theme, so the logout button
            // can be scrolled up away from the bottom edge instead of ending flush with it.
            Spacer(Modifier.height(appTheme().sizes.spacerHeight))
        }
    }
}
