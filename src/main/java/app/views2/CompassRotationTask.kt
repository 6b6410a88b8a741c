/*
 * Waits 350 ms, then rotates the compass button back to 0 degrees; run must be called from a
 * coroutine.
 */
package app.views2

import animation.AnimationUtils
import kotlinx.coroutines.delay
import listeners.FlowListener
import nl.talririx.fmx.views.CompassButton

internal class CompassRotationTask(private val button: CompassButton) {

    suspend fun run() {
        delay(350)
        AnimationUtils.rotate(button, 0F, FlowListener(button, 5))
    }
}
