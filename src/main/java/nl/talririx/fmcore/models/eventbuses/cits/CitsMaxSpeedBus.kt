/*
 * Holds one lazily built EventBus that carries VMSMaxSpeed values, created on first access.
 */
package nl.talririx.fmcore.models.eventbuses.cits

import app.eventbus.EventBus
import nl.talririx.fmcore.models.data.VMSMaxSpeed

object CitsMaxSpeedBus {
    val busCitsMaxSpeed: EventBus<VMSMaxSpeed> by lazy {
        EventBus("CitsMaxSpeedBus", 0)
    }
}
