@file:JvmName("MainDrawerBusKt")

package nl.talririx.models.eventbuses

import app.eventbus.EventBus

/**
 * Passes 0, unlike the buses whose comments say 1 keeps the latest item.
 */
val MainDrawerBus: EventBus<Boolean> by lazy { EventBus("MainDrawerBus", 0) }
