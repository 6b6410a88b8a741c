/*
 * Routes one untyped argument to one of six actions, chosen by the integer kind fixed when the
 * object is built, and returns Unit in every case. Each branch casts target and p1 to the types
 * that branch needs, so a target or argument that doesn't match its kind fails with
 * ClassCastException only when invoked. Kinds 0 to 4 have their own branches, and any other value
 * goes to the bottom-sheet busy branch.
 */
package app.adapters

import android.app.Application
import app.coroutines.CoroutineLauncher
import app.map2.MapFragment
import app.map2.ParkingNavigationCoroutine
import app.map2.ParkingPinOverlayCoroutine
import app.util.formatDate
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment
import nl.talririx.models.enums.SignalScreens
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.views.nightmode.NightmodeTextInputEditText
import parking.ui.ParkingBottomSheetViewModel
import settings.general.SettingsHomeViewModel
import java.util.Date

/**
 * Works as a one-argument function object. The pair of target and kind decides what a call does,
 * and both stay fixed for the object's lifetime.
 */
class FeatureDispatch(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (target as NightmodeTextInputEditText).applyNightmode(p1 as Boolean)
            }

            1 -> {
                // p1 must be a non-null millisecond timestamp, because the !! below throws
                // NullPointerException on null.
                val millis = p1 as Long?
                val viewModel = (target as PribeTraListFragment).viewModel
                val date = Date(millis!!)
                val selectedDate = viewModel.selectedDate
                val current = selectedDate.value
                // Reload only when the formatted date differs from the selected one
                if (current?.formatDate() != date.formatDate()) {
                    // Two dates count as the same when their formatDate strings match, and then
                    // nothing reloads. Otherwise the speed traps are reloaded for the new date
                    // with the view model's maxYear.
                    viewModel.loadSpeedTraps(
                        viewModel.getApplication<Application>(),
                        viewModel.maxYear,
                        date
                    )
                    // The selection is updated after the reload starts, and any selected item is
                    // cleared because it belonged to the previous date's list.
                    selectedDate.value = date
                    viewModel.selectedItem.value = null
                }
            }

            2 -> {
                (target as SettingsHomeViewModel).setBannerVisible(visible = p1 as Boolean)
            }

            3 -> {
                val location = p1 as Parking4411Location?
                val fragment = target as MapFragment
                val context = fragment.context
                // Nothing is launched if the fragment has no context or the location is null.
                if (context != null && location != null) {
                    CoroutineLauncher.launchIn(
                        Dispatchers.Main,
                        ParkingPinOverlayCoroutine(fragment, context, location)
                    )
                    // The pin overlay runs on the main dispatcher through CoroutineLauncher.
                    // Navigation runs in the fragment's lifecycleScope, so it is cancelled when
                    // the fragment's lifecycle is destroyed.
                    fragment.lifecycleScope.launch(
                        block = ParkingNavigationCoroutine(fragment, location)
                    )
                }
            }

            4 -> {
                val callback =
                    target as Function2<SignalScreens, Boolean, Unit>
                val signal = p1 as Boolean
                // The callback always receives WRONG_WAY_DRIVER, together with the boolean from
                // p1.
                callback(SignalScreens.WRONG_WAY_DRIVER, signal)
            }

            else -> {
                (target as ParkingBottomSheetViewModel).setBusy(busy = p1 as Boolean)
            }
        }

        return Unit
    }
}
