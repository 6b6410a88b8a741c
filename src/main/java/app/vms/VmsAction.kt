/*
 * Turns a target object and an integer kind into a no-argument action. invoke casts target to the
 * type that kind requires and runs one fixed operation on it, so the pair must match or the cast
 * throws. Because the class is itself a () -> Any? function, an instance can be passed straight to
 * a callback, as VmsPortal does with kind 0.
 */
package app.vms

import androidx.compose.runtime.MutableState
import nl.talririx.controllers.activities.solvotix.SolvotixActivity
import nl.talririx.controllers.fragments.solvotix.SolvotixWebViewFragment
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.managers.test.TestManager
import nl.talririx.fmx.activities.main.MainActivity
import app.map.incidents.TestMeisterViewModel as TestToolsViewModel
import settings.general.CalendarViewModel
import location.LocationUtil
import com.google.android.gms.maps.model.LatLng
import java.util.UUID

class VmsAction(val target: Any, val kind: Int) : () -> Any? {

    /**
     * Any kind outside 0 to 4 treats target as a plain () -> Unit and runs it. The return value is
     * whatever the chosen branch yields, such as the activity or null for kind 1.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> setState(target as MutableState<Boolean>, true)
        1 -> (target as SolvotixWebViewFragment).activity as? SolvotixActivity
        2 -> {
            val viewModel = target as CalendarViewModel
            val uiStateValue = viewModel.uiState.value
            // copy gets only its first argument, Initial, so every other field of the current
            // state carries over into the new value.
            viewModel.uiState.value = (
                uiStateValue.copy(CalendarViewModel.CalendarState.Initial)
            )
        }
        3 -> (target as MainActivity).startHud(HUDActivity.AutoStartMode.MANUAL)
        4 -> {
            val viewModel = target as TestToolsViewModel
            val policeHotspot = PoliceHotspot().apply {
                // The id is the first five characters of a random UUID string, which makes it a
                // short hex string.
                id = UUID.randomUUID().toString().substring(0, 5)
                location = LocationUtil.createLocation(
                    51.84733,
                    5.11475
                )
                road = "A15"
                hmp = 107.3f
                directionText = "Dordt - Dordt"
                city = "Dordt"
                bearing1 = 75.0f
                bearing2 = 255.0f
                country = 0
                // The geohash is built at five-character precision from the location set just
                // above, so location must be assigned first or the !! throws.
                geoHash = GeoHash.withCharacterPrecision(
                    location!!.latitude,
                    location!!.longitude,
                    5
                )
                count = 0
            }
            TestManager.policeHotspotTest(
                viewModel.application.applicationContext,
                LatLng(51.844702, 5.102372),
                LatLng(51.847913, 5.119987),
                policeHotspot
            )
        }
        else -> (target as () -> Unit).invoke()
    }

    private fun setState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
