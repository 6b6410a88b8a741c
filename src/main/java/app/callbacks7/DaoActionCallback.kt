/*
 * Packs three unrelated actions into one single-argument function, so any of them can be passed
 * where a Function1 is expected. The kind fixed at construction picks the branch, and inner and
 * argument are cast to the types that branch needs; a wrong type throws ClassCastException. Kinds
 * 0 and 1 treat the call argument as a database connection, and every other kind treats it as a
 * settings destination.
 */
package app.callbacks7

import androidx.navigation.NavHostController
import androidx.sqlite.SQLiteConnection
import app.navigation4.SettingsDestination
import app.galvivio.VehicleProfileDao_Impl
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.parking.data.database.location.dao.ParkingLocationDao_Impl
import settings.general.SettingsHomeViewModel
import app.util.navigateToRoute

/** Runs one of several callbacks, chosen by [kind], with the two captured values. */
class DaoActionCallback(
    @JvmField val kind: Int,
    @JvmField val inner: Any?,
    @JvmField val argument: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind)
        {
            0 -> {
                // Returns the delete's result unchanged to the caller.
                ParkingLocationDao_Impl.deleteByIds(inner as String, argument as List<*>, p1 as SQLiteConnection)
            }
            1 -> {
                val connection = p1 as SQLiteConnection
                (inner as VehicleProfileDao_Impl).motorcycleInsertAdapter.insert(
                    connection,
                    argument as Array<MotorcycleVehicleProfile>
                )
                Unit
            }
            else -> {
                // The view model is told about the destination first, and then the controller
                // navigates to the destination's key.
                val destination = p1 as SettingsDestination
                (inner as SettingsHomeViewModel).navigateTo(destination)
                val route = destination.key
                navigateToRoute(argument as NavHostController, route)
                Unit
            }
        }
    }
}
