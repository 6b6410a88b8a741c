/*
 * Runs one of eight no-argument actions on a stored target, with the action picked by the integer
 * kind fixed at construction, and casts the target to the type that kind expects. Most actions are
 * side effects that return Unit, but kind 3 builds and returns a configured navigation engine and
 * kind 5 returns a DAO built from the given database. Kinds 0 to 6 are explicit, and any other
 * kind treats the target as a no-argument function and calls it.
 */
package app.callbacks5

import android.view.ViewGroup
import app.contacts2.ContactsViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.map.controller.FasterRouteChecker
import app.navigation.NavigationManager2
import app.navigation.ResilientMapLibreNavigation
import app.notification.PreferenceKeys
import app.util.openUrl
import activities.NorsavexHistoryViewModel
import composables.dialogs.exit.ExitSheetEvent
import app.navigation5.RouteRequestManager as DriveNavigationManager
import nl.talririx.R
import nl.talririx.parking.data.database.ParkingDatabase_Impl
import nl.talririx.views.BlueGradientButton
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigation
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigationOptions

/** No-argument callback acting on [target]; the action is selected by [kind]. */
class MultiActionRunnable(
    val target: Any,
    val kind: Int,
) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as ConfirmationDialogViewModel).hideDialog()
            Unit
        }
        1 -> {
            val context = (target as NorsavexHistoryViewModel).context
            val url = context.getString(R.string.url_norsavex_onboarding_more_information)
            context.openUrl(url)
            Unit
        }
        2 -> {
            val view = target as BlueGradientButton
            // The current measured width is written back as a fixed layout width, pinning the
            // button at its present size; before the first layout the width is 0, so the button
            // would be pinned at zero width.
            val width = view.width
            val layoutParams: ViewGroup.LayoutParams = view.layoutParams
            layoutParams.width = width
            view.layoutParams = layoutParams
            Unit
        }
        3 -> {
            val navigationManager = target as NavigationManager2
            val context = navigationManager.context
            // Faster-route detection follows the stored preference read through the manager's
            // context, and off-route detection is always turned on below.
            val builder = MapLibreNavigationOptions.builder()
                .enableFasterRouteDetection(
                    PreferenceKeys.FASTER_ROUTE_DETECTION.isEnabled((navigationManager as DriveNavigationManager).context)
                )
            val notification = navigationManager.voiceController
            // The notification is attached only when a voice controller exists; otherwise the
            // options keep their default notification.
            if (notification != null) {
                builder.navigationNotification(notification)
            }
            val mapLibreNavigationOptions = builder.enableOffRouteDetection(true).build()
            val mapLibreNavigation: MapLibreNavigation = ResilientMapLibreNavigation(context, mapLibreNavigationOptions)
            // The location and faster-route engines are set after construction but before the
            // engine is returned, so the caller gets a fully wired instance.
            mapLibreNavigation.setLocationEngine(navigationManager.defaultLocationEngine)
            mapLibreNavigation.setFasterRouteEngine(
                FasterRouteChecker(navigationManager.context, 3 * 60, navigationManager::checkIfETANeedsUpdate)
            )
            mapLibreNavigation
        }
        4 -> {
            val d = (target as ContactsViewModel).mutableState
            val value = d.value
            // Builds a copy of the current state with its first parameter set to Idle and all
            // other fields kept, then replaces the state with it.
            d.value = value.copy(ContactsViewModel.ContactsState.Idle)
            Unit
        }
        5 -> ParkingDatabase_Impl.createDao(target as ParkingDatabase_Impl)
        6 -> {
            (target as (Any) -> Any).invoke(ExitSheetEvent.DismissEvent.INSTANCE)
            Unit
        }
        else -> {
            (target as () -> Any).invoke()
            Unit
        }
    }
}
