/*
 * Bundles two one-argument callbacks behind a kind switch, casting source, target and handler to
 * whatever the chosen branch needs. Kind 0 takes a Boolean result: true stores an onboarding
 * preference and navigates to the confirm destination, false reports an unknown error to the view
 * model. Any other kind takes a Location, starts background work with it on the IO dispatcher,
 * then removes an event-bus subscription held in a shared reference.
 */
package app.callbacks5

import android.content.Context
import android.location.Location
import androidx.navigation.NavHostController
import app.coroutines.CoroutineLauncher
import app.talnelio.TalneLioHost
import app.talnelio.TalneLioLambda
import app.talnelio.TalneLioService
import app.eventbus.EventBusSubscription
import app.features.shared.Activate4411ViewModel
import app.notification.PreferenceKeys
import app.callbacks5.NorsavexDestination
import app.util.navigateToRoute
import kotlin.jvm.internal.Ref
import nl.talririx.parking.domain.model.Parking4411Error
import kotlinx.coroutines.Dispatchers

// Runs one of several single-argument callbacks, chosen by kind.
class LocationLambdaDispatch(
    val source: Any?,
    val target: Any?,
    val kind: Int,
    val handler: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            if (p1 as Boolean) {
                PreferenceKeys.fmReturnFormBrowserOnboarding.putPreference(source as Context, true)
                (target as NavHostController).navigateToRoute(route = NorsavexDestination.ConfirmDestination)
            } else {
                (handler as Activate4411ViewModel).setError(error = Parking4411Error.UnknownException)
            }
            Unit
        }
        else -> {
            val location = p1 as Location
            val task = TalneLioLambda(target as TalneLioService, location, null)
            CoroutineLauncher.launch(Dispatchers.IO, task)
            // The subscription is read from the Ref when the callback runs, not when this object
            // is built, so a value stored later is still seen; a null element means there is
            // nothing to remove.
            val subscription = (source as Ref.ObjectRef<*>).element as EventBusSubscription?
            if (subscription != null) {
                (handler as TalneLioHost).removeSubscription(subscription)
            }
            Unit
        }
    }
}
