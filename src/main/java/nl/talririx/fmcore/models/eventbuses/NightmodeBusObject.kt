package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

/**
 * The night-mode bus of NightmodeBus.kt as one object, for Kotlin callers that name it
 * NightmodeBus.busNightmodeActive and Java callers that call NightmodeBus.getBusNightmodeActive().
 */
object NightmodeBus {
    @get:JvmName("busNightmodeActiveValue")
    val busNightmodeActive: EventBus<Boolean> get() = nl.talririx.fmcore.models.eventbuses.busNightmodeActive

    @JvmStatic
    fun getBusNightmodeActive(): EventBus<Boolean> = busNightmodeActive
}
