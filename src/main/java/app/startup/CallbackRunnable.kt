/*
 * Runs one of two tasks by index. Index 0 invokes a no-argument function. Any other index clears
 * the car map screen's reached destination state and name, redraws it, and cancels a fixed
 * notification id.
 */
package app.startup

import androidx.core.app.NotificationManagerCompat
import app.car.screens.CarMapScreen

class CallbackRunnable(val target: Any?, val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> (target as Function0<*>).invoke()
            else -> {
                target as CarMapScreen
                // Clear destination state and invalidate
                target.destinationReached = false
                target.destinationName = null
                target.invalidate()

                // Cancel the notification
                val notificationManager = NotificationManagerCompat.from(target.carContext)
                notificationManager.cancel(9758)
            }
        }
    }
}
