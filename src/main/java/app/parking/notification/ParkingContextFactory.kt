/*
 * A single shared factory, reachable only through instance, that builds a new
 * TopNotificationManager for each Context passed to invoke.
 */
package app.parking.notification

import android.content.Context

class ParkingContextFactory private constructor() : (Context) -> TopNotificationManager {

    companion object {
        val instance: ParkingContextFactory = ParkingContextFactory()
    }

    override fun invoke(context: Context): TopNotificationManager {
        return TopNotificationManager(context)
    }
}
