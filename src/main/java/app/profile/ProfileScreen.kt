/*
 * Shows the profile screen as a scaffold with a back-navigating top bar and hands the body to
 * ProfileContent. It collects the view model's uiState and builds two image launchers: one starts
 * an activity that returns a Uri under "image_uri", the other opens the system visual media
 * picker. Both decode the chosen image into a bitmap, store it through updatePicture and then
 * request the crop screen. The launchers, the scroll state and a theme-dependent portrait painter
 * are created here and passed down, so ProfileContent only triggers picking and draws.
 */
package app.profile

import android.app.Activity.RESULT_OK
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.rememberScrollState
import app.theme.scrimColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.design.composables.DefaultFMXScaffold
import app.design.composables.DefaultFMXTopBar
import app.dialogs5.ConfirmationDialogViewModel
import app.theme.ColorResources.LocalColors
import app.theme.Typography
import nl.talririx.R

@Composable
fun ProfileScreen(
    modifier: Modifier = Modifier,
    viewModel: ProfileViewModel,
    dialogViewModel: ConfirmationDialogViewModel,
    onShowEditUsernameDialog: () -> Unit,
    onShowEditBirthDateDialog: () -> Unit,
    onShowGenderPickerBottomSheet: () -> Unit,
    onShowCountryPickerBottomSheet: () -> Unit,
    onNavigateToCropScreen: () -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // collectAsState recomposes this screen whenever the view model publishes a new ProfileState.
    val uiState by viewModel.uiState.collectAsState()

    // Generic activity launcher whose result is used only when the result code is RESULT_OK and
    // the returned intent carries an "image_uri" Uri.
    val launcher = rememberLauncherForActivityResult(contract =
        ActivityResultContracts.StartActivityForResult())
    { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // data is null when the activity returns no intent, and the safe call then skips the
            // whole update.
            val imageUri = result.data?.getParcelableExtra<Uri>("image_uri")
            if (imageUri != null) {
                val inputStream = context.contentResolver.openInputStream(imageUri)
                // use closes the stream after decoding; a null stream or image data that
                // decodeStream cannot read yields null and skips the update.
                val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
                if (bitmap != null) {
                    // The bitmap is stored before onNavigateToCropScreen is called, and a failed
                    // decode never navigates.
                    viewModel.updatePicture(bitmap)
                    onNavigateToCropScreen()
                }
            }
        }
    }

    // The picker passes null when the user cancels, which leaves the state unchanged; otherwise it
    // follows the same decode, store and navigate order as the launcher above.
    val pickMediaLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
            if (uri != null) {
                val inputStream = context.contentResolver.openInputStream(uri)
                val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
                if (bitmap != null) {
                    viewModel.updatePicture(bitmap)
                    onNavigateToCropScreen()
                }
            }
        }

    // Kept here and passed down, so ProfileContent reads the remembered scroll position instead of
    // creating its own.
    val scrollState = rememberScrollState()

    // A dark system theme selects the white portrait, and a light theme selects the black one.
    val portraitId = if (isSystemInDarkTheme())
        R.drawable.ic_profile_portrait_white
    else
        R.drawable.ic_profile_portrait_black

    val portraitPainter = painterResource(id = portraitId)

    // The caller's modifier goes to ProfileContent, while the scaffold gets only its own
    // background modifier.
    DefaultFMXScaffold(
        // Background color resolved from the theme colors
        modifier = Modifier.background(scrimColor(LocalColors.current)),
        topBar = {
            DefaultFMXTopBar(
                onBackPressed = { onClose() }
            ) { color -> Text(
                stringResource(R.string.frm_profile_title),
                style = Typography.Header1,
                color = color()
            )}
        },
        content = { ProfileContent(
            modifier = modifier,
            scrollState = scrollState,
            uiState = uiState,
            context = context,
            pickMediaLauncher = pickMediaLauncher,
            launcher = launcher,
            viewModel = viewModel,
            portraitPainter = portraitPainter,
            dialogViewModel = dialogViewModel,
            onShowEditUsernameDialog = onShowEditUsernameDialog,
            onShowEditBirthDateDialog = onShowEditBirthDateDialog,
            onShowGenderPickerBottomSheet = onShowGenderPickerBottomSheet,
            onShowCountryPickerBottomSheet = onShowCountryPickerBottomSheet
        )}
    )
}
