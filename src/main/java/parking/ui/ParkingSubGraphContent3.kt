/*
 * Composable for the license-plate list inside the parking sub graph. It renders the selection
 * screen with the given padding, wires its callbacks and holds the plate pending removal. The
 * delete callback is built with selectedPlate, and a confirmation dialog is shown whenever
 * selectedPlate holds a plate.
 */
package parking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import activities.CallbackHandler
import app.callbacks6.DispatchingConsumer
import app.dialogs3.fmDialog as confirmDialog
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.LicensePlate4411ViewModel.LicensePlate4411Item
import app.language.stringResourceLocale
import app.report.sheet.UploadActionLambda
import app.norsavex.ui.SelectLicensePlate4411Screen as licensePlateContent
import nl.talririx.R

@Composable
internal fun ParkingSubGraphContent3(
    contentPadding: PaddingValues,
    viewModel: ParkingBottomSheetViewModel,
    navController: NavHostController,
    animatedContentScope: AnimatedContentScope,
    parkingViewModel: LicensePlate4411ViewModel,
    navBackStackEntry: NavBackStackEntry,
) {
    val context = LocalContext.current
    // Plate awaiting removal confirmation; null means no dialog. It survives recomposition but is
    // lost when this content leaves composition.
    val selectedPlate = remember { mutableStateOf<LicensePlate4411Item?>(value = null) }
    // Dismiss and the secondary button both reset the state to null, which hides the dialog on the
    // next recomposition. The primary action receives the state holder and the view model.
    if (selectedPlate.value != null) {
        confirmDialog(title = stringResourceLocale(R.string.title_remove_license_plate), description = stringResourceLocale(
            R.string.description_remove_licenseplate_parking
        ), primaryButtonText = stringResourceLocale(R.string.yes_remove), iconRes = R.drawable.icon_request_failed_warning,
            onDismiss = remember { { selectedPlate.value = null } },
            onPrimaryAction = remember(parkingViewModel) { UploadActionLambda(selectedPlate, parkingViewModel) },
            onSecondaryAction = remember { { selectedPlate.value = null } }, showSecondary = true,
            secondaryButtonText = stringResourceLocale(R.string.action_close), onExtraAction = null, showExtra = false, extraText = null)
    }
    // Each callback object is remembered with the objects it captures as keys, so a new view
    // model, nav controller or context yields a new callback rather than one holding the old
    // instance.
    licensePlateContent(modifier = Modifier.padding(contentPadding), uiState = parkingViewModel.uiStateFlow,
        onUserIsScrolling = remember(viewModel) { CallbackHandler(viewModel, 13) }::invoke, onAddLicensePlate = remember(navController) { NavigateAction(navController, 1) }::invoke,
        isOnboarding = false, onToggleLicensePlate = remember(parkingViewModel) { DispatchingConsumer(parkingViewModel, 10) },
        onDeleteLicensePlate = remember(context, parkingViewModel) { ParkingAccountClickHandler(context, parkingViewModel, selectedPlate) })
}
