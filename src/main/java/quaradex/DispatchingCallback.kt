/*
 * Invokes one of several single-argument callbacks chosen by an integer selector, casting the
 * argument, receiver and extra to the types each case expects. Any selector other than 0 to 2
 * takes the warning-settings branch.
 */
package quaradex

import android.content.Context
import app.raltanix.FailureType
import app.raltanix.RequestFailedDialog

class DispatchingCallback(
    private val selector: Int,
    private val receiver: Any?,
    private val extra: Any?
) : kotlin.Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            val result = p1 as Result<*>?
            val fragment = receiver as QuaraDexFragment
            // Shows the save-failed dialog only for a non-null failed result while the fragment is
            // resumed; a success or a null result does nothing.
            if (fragment.isResumed && result != null && result.isFailure) {
                fragment.showTripDialog(RequestFailedDialog(extra as Context, FailureType.SAVE_FAILED, null, null))
            }
            Unit
        }
        1 -> (receiver as police.hotspot.PoliceHotspotDaoImpl).__insertAdapterOfPoliceHotspotDto.insert(p1 as androidx.sqlite.SQLiteConnection, extra as List<Nothing>)
        2 -> {
            val destination = p1 as app.navigation4.SettingsDestination
            (receiver as settings.general.SettingsHomeViewModel).navigateTo(destination)
            // The view model is updated first, then navigation goes to the route named by the
            // destination's key.
            app.util.navigateToRoute(extra as androidx.navigation.NavHostController, destination.getKey())
        }
        else -> {
            val enabled = p1 as Boolean
            // Passes the screen from the extra's UI state, together with the given boolean, to the
            // receiver function.
            val screen = (extra as settings.warnings.WarningsSettingsViewModel.TrajectoryWarningUIState).screen
            (receiver as kotlin.jvm.functions.Function2<nl.talririx.models.enums.SignalScreens, Boolean, Unit>).invoke(screen, enabled)
            Unit
        }
    }
}
