package app.core.services.parking

import android.content.Context
import app.core.sdk.parking.ParkingComponent

/** Hands out the app's one parking component, made from the application context on first use. */
object ComponentProvider {
    private var component: ParkingComponent? = null

    @JvmStatic
    @Synchronized
    fun getComponent(context: Context): ParkingComponent =
        component ?: ParkingComponent(context.applicationContext).also { component = it }
}
