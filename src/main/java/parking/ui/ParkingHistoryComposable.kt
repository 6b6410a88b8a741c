/*
 * Shows the details of one parking session from the history graph. The route's id is read from the
 * back stack entry and offered to a Hilt view model taken from the current ViewModelStoreOwner.
 * The view model's session result is then collected with the lifecycle. A success draws the bottom
 * sheet content, and a failure draws the exception dialog, whose dismiss is a MultiActionCallback
 * on the nav controller.
 */
package parking.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.toRoute
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.ParkingException
import nl.talririx.parking.domain.navigation.ParkingHistoryDestinations
import parking.details.ParkingHistoryDetailsViewModel
import app.dialogs3.parkingExceptionDialog
import activities.MultiActionCallback

class ParkingHistoryComposable(private val navController: NavController) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, bsEntry: NavBackStackEntry) {
        val destinationArgs = bsEntry.toRoute<ParkingHistoryDestinations.Details>()

        // Without an owner in composition this throws instead of creating a view model with no
        // scope.
        val instance = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

        val composableScope = hiltViewModel<ParkingHistoryDetailsViewModel>(viewModelStoreOwner = instance)

        // Only the first id that is shown is taken over (the view model starts with no id: "")
        composableScope.sessionId.compareAndSet("", destinationArgs.id)

        // Null means no result has arrived yet, and then nothing is drawn.
        val finishedScope: State<Result<Parking4411Session>?> = composableScope.sessionState.collectAsStateWithLifecycle()

        finishedScope.value?.let { sessionResult ->
            if (sessionResult.isSuccess) {
                ParkingHistoryBottomSheetDetailsContent(session = sessionResult.getOrThrow())
            }
            // A failure that is not a ParkingException reaches the dialog as a null exception.
            sessionResult.exceptionOrNull()?.let { it ->
                parkingExceptionDialog(
                    onDismiss = remember(navController) { MultiActionCallback(navController, 7) as () -> Unit },
                    exception = it as? ParkingException
                )
            }
        }
    }
}
