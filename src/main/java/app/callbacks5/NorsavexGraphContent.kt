/*
 * Composable navigation destination for the licence-plate selection screen, built from two view
 * models, a history view model, a nav controller and a context. The plate waiting to be removed is
 * held in remembered state. The screen's remove callback fills it, which shows a confirmation
 * dialog. The dialog's primary action deletes that plate, and every dialog action clears the
 * state, which hides the dialog again.
 */
package app.callbacks5

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import activities.NorsavexHistoryViewModel
import app.dialogs3.fmDialog
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.norsavex.ui.SelectLicensePlate4411Screen as LicensePlatesScreen
import nl.talririx.R

class NorsavexGraphContent(
    @JvmField val norsavexViewModel: LicensePlate4411ViewModel,
    @JvmField val norsavexStateHolder: PaymentMethod4411ViewModel,
    @JvmField val eventHandler: NorsavexHistoryViewModel,
    @JvmField val navController: NavHostController,
    @JvmField val context: Context,
) {
    @Composable
    operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // The pending item survives recomposition but starts again as null each time this
        // destination re-enters composition.
        val removeLicense = remember { mutableStateOf<LicensePlate4411ViewModel.LicensePlate4411Item?>(null) }
        // Confirmation dialog while a licence plate is pending removal
        if (removeLicense.value != null) {
            fmDialog(
                title = stringResource(R.string.title_remove_license_plate),
                description = stringResource(R.string.description_remove_licenseplate_norsavex),
                primaryButtonText = stringResource(R.string.yes_remove),
                secondaryButtonText = stringResource(R.string.action_close),
                iconRes = R.drawable.icon_request_failed_warning,
                onDismiss = remember { { removeLicense.value = null } },
                onPrimaryAction = remember(norsavexViewModel) {
                    {
                        // The pending plate is deleted through the view model and then cleared,
                        // which hides the dialog on the next recomposition.
                        removeLicense.value?.let { norsavexViewModel.deleteLicensePlate(it) }
                        removeLicense.value = null
                    }
                },
                onSecondaryAction = remember { { removeLicense.value = null } },
                showSecondary = true, onExtraAction = null, showExtra = false, extraText = null,
            )
        }
        // The flow itself is passed to the screen; it is not collected here.
        val uiState = norsavexViewModel.uiStateFlow
        // The flow's current value is read on each recomposition, and any non-null payment method
        // type counts as having a payment method.
        val hasPayment = norsavexStateHolder.paymentMethodTypeFlow.value != null
        // The arguments are positional, so their order must match the screen's parameter list.
        // Each callback is remembered with the objects it uses as keys, so the same lambda is
        // reused until one of those objects changes.
        LicensePlatesScreen(
            Modifier,
            false,
            remember(eventHandler) { { eventHandler.setLoading(it) } },
            uiState,
            remember(navController) { { navController.popBackStack() } },
            hasPayment,
            remember(norsavexViewModel) { { norsavexViewModel.toggleLicensePlate(it) } },
            remember(context, norsavexViewModel) {
                { item -> removeLicense.value = item }
            },
        )
    }
}
