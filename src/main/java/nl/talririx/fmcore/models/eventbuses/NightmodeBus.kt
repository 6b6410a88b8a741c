/*
 * One shared Boolean bus, built on first read of the property.
 */
package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

fun createNightmodeActiveBus() = EventBus<Boolean>("NightmodeActiveBus", 0)
val busNightmodeActive by lazy { createNightmodeActiveBus() }
