/*
 * Routes one argument to one of eight handlers picked by kind, each casting target and the
 * argument to its own types. Only kind 5 returns a real result, that of
 * Parking4411Service.onLocationUpdate. The last branch syncs a ParkingPinOverlay with a parking
 * update. A changed session either clears the selection or launches
 * selectSessionLocationCoroutine. The first update marks the overlay ready and adds the selected
 * pin image, and callbackEnabled is set false every time.
 */
package app.reports.ui

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import app.dispatch2.ReportCategory
import app.dispatch2.ReportsListViewModel
import app.dashboard2.BusSubscriptionJob
import app.dashboard2.RoadInfoViewModel
import app.car.screens.CarMapScreen
import vehicle3.VehicleProfileManager
import nl.talririx.features.talvera.onboarding.TalveRaOnBoardingActivity
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.parking.domain.bus.Parking4411Update
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.services.parking.Parking4411Service
import overlays.parking.ParkingPinOverlay
import overlays.parking.selectSessionLocationCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ValueCallback(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> (target as ReportsListViewModel).selectReportTab(p as ReportCategory)
            // The coordinates are turned into a window-relative offset before the target receives
            // them.
            1 -> (target as (Offset) -> Unit).invoke((p as LayoutCoordinates).positionInWindow())
            // Any previous job is cancelled before the new one is stored, so activeJob only ever
            // holds the newest BusSubscriptionJob from this path.
            2 -> { val v = target as RoadInfoViewModel; v.cachedRoadInfo.value = p; v.activeJob?.cancel(); v.activeJob = v.viewModelScope.launch { BusSubscriptionJob(v).run() } }
            // Only a null profile causes work: the view model then receives the manager's current
            // profile. A non-null profile is ignored.
            3 -> { val profile = p as BaseVehicleProfile?; if (profile == null) { val activity = target as TalveRaOnBoardingActivity; activity.viewModelLazy.value.vehicleProfile.value = VehicleProfileManager.getInstance(activity).currentProfile } }
            4 -> (target as CarMapScreen).mapRenderer.setSpeedLimit(p as Int)
            5 -> return Parking4411Service.onLocationUpdate(target as Parking4411Service, p as Location)
            6 -> (target as MutableState<IntSize>).value = p as IntSize
            else -> { val u = p as Parking4411Update; val s: Parking4411Session? = u.activeParkingSession; val t = target as ParkingPinOverlay; if (t.activeSession != s) { t.activeSession = s; if (s == null) t.selectLocation(null) else CoroutineLauncher.launch(Dispatchers.Default) { selectSessionLocationCoroutine(t, s) } }; if (!t.ready) { t.ready = true; t.addSelectedPinImage(t.selectedLocation) }; t.callbackEnabled = false }
        }
        // Shared result for every kind except 5, which returns earlier.
        return Unit
    }
}
