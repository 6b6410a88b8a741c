/*
 * Packs a target object and an integer selector into a no-argument function, so a caller can hold
 * one callable and run the chosen action later. On invoke, the selector picks a branch that casts
 * the target to the type that branch expects and acts on it. A target of the wrong type makes that
 * cast throw ClassCastException. Only selector 2 returns a value, the service built from the
 * account manager's context; every other branch returns Unit.
 */
package actions2

import account.AccountService
import androidx.compose.runtime.MutableState
import app.account.AccountManager
import app.dialogs5.EditBirthDateViewModel
import app.map.incidents.TestMeisterViewModel
import app.map2.MapFragment
import com.google.android.gms.maps.model.LatLng
import nl.talririx.controllers.fragments.report.ReportWithDirectionFragment
import nl.talririx.fmcore.managers.test.TestManager
import nl.talririx.fmcore.views.SwipeDownToCloseConstraintLayout

/**
 * Runs one of several small actions on [target], selected by [until].
 */
class DeferredAction(
    val target: Any?,
    val until: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Selectors 0 through 6 have their own branches. Any other value, negatives included,
        // falls to the else branch, which clears a MutableState by setting it to null.
        when (until) {
            0 -> {
                val layout = target as SwipeDownToCloseConstraintLayout
                layout.initialY = layout.y
            }

            1 -> {
                (target as () -> Any?).invoke()
            }

            2 -> {
                return AccountService.ServiceFactory.createDefault((target as AccountManager).context)
            }

            3 -> {
                (target as ReportWithDirectionFragment).submitReport()
            }

            4 -> {
                // Simulates a traffic jam between two fixed test points
                val viewModel = target as TestMeisterViewModel
                val start = LatLng(53.228293, 5.466109)
                val end = LatLng(53.235878, 5.477819)
                val route = viewModel.getCameraRoute()
                val context = viewModel.application.applicationContext
                TestManager.trafficJamTest(
                    context,
                    start.latitude,
                    start.longitude,
                    end.latitude,
                    end.longitude,
                    route,
                    "Sedyk"
                )
            }

            5 -> {
                (target as EditBirthDateViewModel).onBirthDateChanged(null)
            }

            6 -> {
                (target as MapFragment).composeNavController.popBackStack()
            }

            else -> {
                (target as MutableState<Any?>).value = null
            }
        }
        return Unit
    }
}
