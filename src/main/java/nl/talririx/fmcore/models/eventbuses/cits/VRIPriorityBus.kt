/*
 * Holds a lazily built EventBus of TLCPriority values, plus the string constants rejected and
 * granted.
 */
package nl.talririx.fmcore.models.eventbuses.cits

import landeto.cits.sdk.core.model.response.TLCPriority
import app.eventbus.EventBus

object VRIPriorityBus {
    const val REJECTED = "rejected"
    const val GRANTED = "granted"

    val busVRIPriority: EventBus<TLCPriority> by lazy {
        EventBus("VRIPriorityBus", 1)
    }
}
