@file:JvmName("LocationFlowsAccess")

package app.location4

import android.location.Location
import app.eventbus.EventBus
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The location buses of LocationFlowsKt under the names the Kotlin callers use: speedLocation
 * (fixes with a speed), primaryLocation (every accepted fix) and lastLocation (the latest fix).
 */

val speedLocation: EventBus<Location> get() = LocationFlowsKt.getSpeedLocation()

val primaryLocation: EventBus<Location> get() = LocationFlowsKt.getPrimaryLocation()

val lastLocation: EventBus<Location> get() = LocationFlowsKt.getLastLocation()

@JvmName("speedLocationBus")
fun getSpeedLocation(): EventBus<Location> = LocationFlowsKt.getSpeedLocation()

@JvmName("primaryLocationBus")
fun getPrimaryLocation(): EventBus<Location> = LocationFlowsKt.getPrimaryLocation()

@JvmName("lastLocationBus")
fun getLastLocation(): EventBus<Location> = LocationFlowsKt.getLastLocation()

/** Every accepted location fix. */
fun locationUpdates(): EventBus<Location> = LocationFlowsKt.getPrimaryLocation()

object LocationFlows {
    fun locationUpdates(): EventBus<Location> = LocationFlowsKt.getPrimaryLocation()

    /** The latest fix and its speed in km/h (the speed the driver is shown). */
    val lastLocation = MutableStateFlow<Location?>(null)
    val speedKmh: MutableStateFlow<Int> get() = SpeedFlows.liveSpeed

    /** The heading of the latest fix, in degrees. */
    @Suppress("UNCHECKED_CAST")
    val headingValue: EventBus<Float>
        get() = LocationFlowsKt.`headingValue$delegate`.value as EventBus<Float>
}

object LocationBus {
    fun get(): EventBus<Location> = LocationFlowsKt.getPrimaryLocation()
}

/** The speed shown to the driver and the limit of the road, both in km/h; 0 while unknown. */
object SpeedFlows {
    val liveSpeed = MutableStateFlow(0)
    val speedLimit = MutableStateFlow(0)
}
