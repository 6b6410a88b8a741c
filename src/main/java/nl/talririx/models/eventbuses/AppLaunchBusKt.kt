@file:JvmName("AppLaunchBusKt")

package nl.talririx.models.eventbuses

import app.eventbus.EventBus

/**
 * Contains information about the app launch state
 */
val appLaunchStateBus: EventBus<AppLaunchState> by lazy { EventBus("appLaunchStateBus", 0) }
