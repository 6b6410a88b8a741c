/*
 * Hosts the license plate management navigation graph and owns one confirmation dialog for
 * removing a plate. A remembered nullable LicensePlate state works as the dialog trigger: whenever
 * it holds a plate, the dialog is composed above the NavHost. The same state object is passed to
 * LicensePlateNavBuilder along with the view model, scope and controller. Confirming clears the
 * state and hands the plate to the view model with this composition's coroutine scope, while
 * dismissing or closing only clears it.
 */
@file:JvmName("LicensePlateManagementNavGraph")
package app.licenseplate.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.dialogs3.fmDialog
import app.features.shared.LicensePlateManagementViewModel
import app.language.stringResourceLocale
import nl.talririx.R
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.navigation.LicensePlateManagementDestinations

@Composable
fun LicensePlateManagementNavHost(
    modifier: Modifier,
    onNavigationDestinationChanged: (LicensePlateManagementDestinations) -> Unit,
    navController: NavHostController,
    viewModel: LicensePlateManagementViewModel,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Null means no dialog, and any non-null plate shows it; the state survives recomposition but
    // not leaving composition.
    val dialogToShow = remember { mutableStateOf<LicensePlate?>(null) }
    if (dialogToShow.value != null) {
        val dialogTitle = stringResourceLocale(R.string.title_remove_license_plate)
        val description = stringResourceLocale(R.string.description_remove_licenseplate_parking)
        val yes = stringResourceLocale(R.string.yes_remove)
        val close = stringResourceLocale(R.string.action_close)
        val dismissRequest = remember { { dialogToShow.value = null } }
        // Keyed on scope and viewModel so the lambda never calls a stale view model or a cancelled
        // scope. dialogToShow comes from remember, so it stays the same object and needs no key.
        val deleteLicensePlate = remember(scope, viewModel) {
            {
                // The plate is read before the state is cleared, otherwise the value to act on
                // would already be null; clearing hides the dialog on the next recomposition.
                val licensePlate = dialogToShow.value
                dialogToShow.value = null
                if (licensePlate != null) {
                    viewModel.performLicensePlateAction(scope, licensePlate)
                }
            }
        }
        val dismissDialog = remember { { dialogToShow.value = null } }


        fmDialog(
            title = dialogTitle,
            description = description,
            iconRes = R.drawable.icon_request_failed_warning,
            onDismiss = dismissRequest,
            onPrimaryAction = deleteLicensePlate,
            primaryButtonText = yes,
            showSecondary = true,
            onSecondaryAction = dismissDialog,
            secondaryButtonText = close,
            onExtraAction = null, showExtra = false, extraText = null
        )
    }


    // Rebuilt only when one of these inputs changes, so NavHost is not handed a new graph builder
    // on every recomposition.
    val navGraphBuilder = remember(context, scope, viewModel, navController, onNavigationDestinationChanged) {
        LicensePlateNavBuilder(
            onNavigationDestinationChanged = onNavigationDestinationChanged,
            viewModel = viewModel,
            context = context,
            scope = scope,
            dialogToShowState = dialogToShow,
            navController = navController
        )
    }
    NavHost(
        navController = navController,
        startDestination = LicensePlateManagementDestinations.Main,
        modifier = modifier,
        builder = navGraphBuilder
    )
}
