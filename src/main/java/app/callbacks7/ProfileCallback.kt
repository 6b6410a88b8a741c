/*
 * Bundles four actions behind one single-argument function, with the branch picked by the kind
 * given at construction. Kind 0 runs a parking-location query on a connection. Kind 1 is a suspend
 * operation: the call argument is the caller's continuation, and the result may be the suspension
 * marker rather than a value. Kind 2 launches a traffic-sign setting save in a scope. Every other
 * kind records a chosen pro type and starts the purchase flow for it. Some branches create other
 * callbacks, such as DaoActionCallback, that do their work inside a database transaction.
 */
package app.callbacks7

import androidx.compose.runtime.MutableState
import androidx.room.DeleteAllCarProfilesStatement
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.actions.ProfileWriteCallback
import app.actions2.ClearTableCallback
import app.actions2.DeleteRowsCallback
import app.bottomsheet2.SettingsTrafficSignToggleLambda
import app.bottomsheet2.TrafficSignSettingsViewModel
import app.callbacks5.ProfileCallback as PurchaseCallback
import app.galvivio.VehicleProfileDao_Impl
import app.vehicles.ProfileInsertCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmx.activities.pro.ProPricingActivity
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.fmx.activities.pro.startPurchaseFlow
import nl.talririx.parking.data.database.location.dao.ParkingLocationDao_Impl
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs one of several callbacks, chosen by [kind], with the two captured values. */
class ProfileCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val vehicle: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind)
        {
            0 -> {
                // The query result is returned unchanged, so its type depends on the DAO helper.
                ParkingLocationDao_Impl.queryByIds(target as String, vehicle as List<*>, p1 as SQLiteConnection)
            }
            1 -> {
                // The argument is the continuation that resumes whoever suspended on this call.
                @Suppress("UNCHECKED_CAST")
                val continuation = p1 as Continuation<Unit>
                val dao = target as VehicleProfileDao_Impl
                // Clears the stored profiles, then stores the current one; the insert may suspend.
                val replaceProfile: suspend () -> Unit = {
                    performBlocking(dao.database, false, true, DeleteAllCarProfilesStatement(1)) as Int
                    val database = dao.database
                    performBlocking(database, false, true, ClearTableCallback(2)) as Int
                    performBlocking(database, false, true, DeleteRowsCallback(2)) as Int
                    val profile = vehicle as BaseVehicleProfile?
                    if (profile is TruckVehicleProfile) {
                        val profiles = arrayOf<TruckVehicleProfile>(profile)
                        performSuspending(database, false, true, ProfileWriteCallback(2, dao, profiles))
                    } else if (profile is MotorcycleVehicleProfile) {
                        val profiles = arrayOf<MotorcycleVehicleProfile>(profile)
                        // Kind 1 of DaoActionCallback inserts the array through the DAO's
                        // motorcycle adapter.
                        performSuspending(database, false, true, DaoActionCallback(1, dao, profiles))
                    } else if (profile is CarVehicleProfile) {
                        val profiles = arrayOf<CarVehicleProfile>(profile)
                        performSuspending(database, false, true, ProfileInsertCallback(1, dao, profiles))
                    }
                }
                // Starts the lambda on the caller's continuation without a dispatcher. If the
                // lambda suspends, COROUTINE_SUSPENDED is returned and the continuation is resumed
                // later; otherwise the result comes back directly.
                replaceProfile.startCoroutineUninterceptedOrReturn(continuation)
            }
            2 -> {
                val enabled = p1 as Boolean
                // The toggle is built here with the switch state, so the launched coroutine sees
                // the value from the moment of the click.
                val toggle = SettingsTrafficSignToggleLambda(vehicle as TrafficSignSettingsViewModel, enabled)
                (target as CoroutineScope).launch { toggle.invoke() }
                Unit
            }
            else -> {
                val proType = p1 as ProType
                @Suppress("UNCHECKED_CAST")
                (vehicle as MutableState<ProType>).value = proType
                val activity = target as ProPricingActivity
                // The purchase result goes to callback kind 2, which holds the activity and the
                // chosen type.
                val onPurchase = PurchaseCallback(2, activity, proType)
                activity.startPurchaseFlow(proType, activity.purchaseHandler) { onPurchase(it) }
                Unit
            }
        }

    }
}
