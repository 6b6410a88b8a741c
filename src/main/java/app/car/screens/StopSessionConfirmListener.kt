/*
 * Confirm handler that stops the session with userInteract set to true.
 */
package app.car.screens

import androidx.car.app.model.OnClickListener

class StopSessionConfirmListener(private val screen: StopSessionScreen) : OnClickListener {

    override fun onClick() {
        screen.stopSession(screen.carContext, true)
    }
}
