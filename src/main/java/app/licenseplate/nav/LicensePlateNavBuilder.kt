package app.licenseplate.nav

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.countries.Country2
import app.features.shared.AddLicensePlateCoroutine
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.LicensePlateManagementViewModel
import app.norsavex.ui.addLicensePlateScreen
import app.talvera.ui.SwitchAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.databases.speedcam.SpeedCamData
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.navigation.LicensePlateManagementDestinations

/**
 * The license plate management graph: Main lists the plates (tap selects one, a swipe asks to
 * delete it through [dialogToShowState], the last row opens Add); Add enters a new plate, which is
 * added for the customer, and goes back to the list. Each destination reports itself through
 * [onNavigationDestinationChanged] (the sheet's title).
 */
class LicensePlateNavBuilder(
    private val onNavigationDestinationChanged: (LicensePlateManagementDestinations) -> Unit,
    private val viewModel: LicensePlateManagementViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val dialogToShowState: MutableState<LicensePlate?>,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.composable<LicensePlateManagementDestinations.Main> {
            LicensePlateManagementRouteContent(
                onNavigationDestinationChanged,
                viewModel,
                SelectPlateHandler(dialogToShowState),
                SpeedCamData(viewModel, scope),
                // SwitchAction's last branch navigates to Add.
                SwitchAction(navController, -1),
            ).invoke(this, it, currentComposer, 0)
        }
        builder.composable<LicensePlateManagementDestinations.Add> {
            SideEffect { onNavigationDestinationChanged(LicensePlateManagementDestinations.Add) }
            AddLicensePlateContent(hiltViewModel(), scope, navController)
        }
    }
}

/** The Add destination: the plate form; the add button sends the plate and returns to the list once it is added. */
@Composable
private fun AddLicensePlateContent(viewModel: LicensePlate4411ViewModel, scope: CoroutineScope, navController: NavHostController) {
    val licensePlate by viewModel.licensePlateInputFlow.collectAsState()
    val valid by viewModel.licensePlateValidFlow.collectAsState()
    val country by viewModel.selectedCountry.collectAsState()
    val onCountryChanged = remember(viewModel) { { selected: Country2 -> viewModel.setCountry(selected) } }
    val onLicensePlateChanged = remember(viewModel) { { plate: String, selected: Country2 -> viewModel.validateLicensePlate(plate, selected) } }
    val onAdd = remember(viewModel, scope, navController) {
        { scope.launch { AddLicensePlateCoroutine(viewModel, false) { navController.popBackStack() }.run() }; Unit }
    }
    addLicensePlateScreen(
        modifier = Modifier,
        licensePlate = licensePlate,
        enabled = valid,
        loading = false,
        country = country,
        onCountryChanged = onCountryChanged,
        onLicensePlateChanged = onLicensePlateChanged,
        onAddLicensePlate = onAdd,
        isOnboarding = false,
    )
}
