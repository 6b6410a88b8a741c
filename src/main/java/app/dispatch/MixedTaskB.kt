/*
 * Picks one of eight actions by id and runs it on target, cast to the type that action needs. A
 * mismatched target throws ClassCastException.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.ble.warnings.DeviceSettingsViewModel
import app.map.incidents.TestMeisterViewModel
import app.overlay.matrix.MatrixSignsOverlay
import kotlinx.coroutines.launch
import nl.talririx.fmcore.managers.test.TestManager
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.parking.data.database.ParkingDatabase_Impl
import nl.talririx.parking.data.database.customer.dao.CustomerDao_Impl
import org.maplibre.android.style.sources.GeoJsonSource

class MixedTaskB(val target: Any, val id: Int) : Function0<Any?> {

    /**
     * Any id outside 0 to 6 finishes target, which must be an Activity.
     */
    override fun invoke(): Any? = when (id) {

        0 -> (target as EarlyWarningReport).iconSymbol

        1 -> {
            (target as DeviceSettingsViewModel).disableCallOut()
            Unit
        }

        // Builds a new DAO instance on each call.
        2 -> CustomerDao_Impl(target as ParkingDatabase_Impl)

        3 -> {
            // Drives the test route with four fixed coordinate values, whatever the current
            // position is.
            TestManager.driveTestRoute((target as TestMeisterViewModel).application.applicationContext, 52.106706, 5.152037, 52.130199, 5.150765)
            Unit
        }

        4 -> {
            (target as NavHostController).popBackStack()
            Unit
        }

        5 -> GeoJsonSource((target as MatrixSignsOverlay).sourceId, (target as MatrixSignsOverlay).pinFeatureCollection)

        // Runs the wrapped function and throws away its result.
        6 -> {
            (target as Function0<*>).invoke()
            Unit
        }

        else -> ((target as Context) as Activity).finish()
    }
}
