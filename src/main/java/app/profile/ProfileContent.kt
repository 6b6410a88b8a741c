/*
 * Lays out the profile screen as one vertically scrolling, horizontally centred column: the
 * picture and its button, six labelled rows, then logout. The picture is read straight from
 * uiState, while the rows read a State wrapper, so their content lambdas see the newest profile
 * when they recompose. The picture and logout actions are built with remember, so recomposition
 * reuses the same action objects until one of their inputs changes. Rows given a null click
 * handler only display a value; the others open the editors the caller passes in.
 */
package app.profile

import android.content.Context
import android.net.Uri
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.dialogs5.ConfirmationDialogViewModel
import app.language.stringResourceLocale
import nl.talririx.R
import settings.general.ParkingSessionAction

/**
 * The profile screen's content: the picture with its edit button (PermissionAction: permission
 * check, then gallery or camera), the e-mail and plan, the personal data rows that open their
 * editors, and logout (ParkingSessionAction kind 1: confirm, or the active-parking warning).
 */
@Composable
internal fun ProfileContent(
    modifier: Modifier,
    scrollState: ScrollState,
    uiState: ProfileViewModel.ProfileState,
    context: Context,
    pickMediaLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    viewModel: ProfileViewModel,
    portraitPainter: Painter,
    dialogViewModel: ConfirmationDialogViewModel,
    onShowEditUsernameDialog: () -> Unit,
    onShowEditBirthDateDialog: () -> Unit,
    onShowGenderPickerBottomSheet: () -> Unit,
    onShowCountryPickerBottomSheet: () -> Unit,
) {
    // rememberUpdatedState keeps one State object across recompositions and only updates its
    // value, so row lambdas that capture state always read the latest uiState.
    val state = rememberUpdatedState(uiState)
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = AppTheme.dimens.padding.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both image branches share this modifier, so the real picture and the placeholder take
        // the same 160 dp circle with the same top padding.
        val pictureModifier = Modifier.padding(top = AppTheme.dimens.padding.medium).size(160.dp).clip(CircleShape)
        val picture = uiState.picture
        // A present picture is cropped to fill the circle; without one, the portrait painter draws
        // with Image's default scaling.
        if (picture != null) {
            Image(picture.asImageBitmap(), "", pictureModifier, contentScale = ContentScale.Crop)
        } else {
            Image(portraitPainter, "", pictureModifier)
        }
        // Keyed on all four inputs: a new launcher, context or view model builds a new
        // PermissionAction, otherwise the same instance survives recomposition.
        val pickPicture = remember(context, pickMediaLauncher, launcher, viewModel) {
            PermissionAction(context, pickMediaLauncher, launcher, viewModel)
        }
        TextButton(onClick = { pickPicture.invoke() }) {
            // Follows the same picture check as the image above: "edit" when a picture exists,
            // "add" when not.
            Text(stringResourceLocale(if (picture != null) R.string.profile_settings_edit_picture else R.string.profile_settings_add_picture))
        }

        // The e-mail and subscription rows pass a null click, so they are display only; the other
        // four open the caller's dialog or sheet.
        ProfileRow(stringResourceLocale(R.string.profile_settings_change_email), null) { ProfileValueText(state) }
        ProfileRow(stringResourceLocale(R.string.profile_settings_subscription), null) { ProfileSpacerItem(state) }
        ProfileRow(stringResourceLocale(R.string.name), onShowEditUsernameDialog) { ProfileFieldText(state) }
        // These helpers give back content lambdas, invoked here with the row's RowScope as
        // receiver.
        ProfileRow(stringResourceLocale(R.string.birthdate), onShowEditBirthDateDialog) { ProfileDateRow(state).invoke(this) }
        ProfileRow(stringResourceLocale(R.string.gender), onShowGenderPickerBottomSheet) { ProfileGenderRow(state).invoke(this) }
        ProfileRow(stringResourceLocale(R.string.country), onShowCountryPickerBottomSheet) { ProfileCountryRow(state).invoke(this) }

        // Remembered on its inputs like the picture action, so each recomposition keeps the same
        // logout action.
        val logout = remember(context, dialogViewModel, viewModel) { ParkingSessionAction(context, dialogViewModel, 1, viewModel) }
        TextButton(onClick = { logout.invoke() }, modifier = Modifier.padding(vertical = AppTheme.dimens.padding.medium)) {
            Text(stringResourceLocale(R.string.logout), color = AppTheme.colors.text.primary)
        }
    }
}

/** One row of the profile: its [title], then the value the row's content draws; a tap runs [onClick]. */
@Composable
private fun ProfileRow(title: String, onClick: (() -> Unit)?, content: @Composable RowScope.() -> Unit) {
    // Every row is 56 dp high; clickable is added only for a non-null onClick, so display-only
    // rows get no click handling.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .let { if (onClick != null) it.clickable(onClick = onClick) else it },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = AppTheme.colors.text.primary, style = AppTheme.typography.bodyMedium)
        // The value is placed after the title inside the same Row, vertically centred with it.
        content()
    }
}
