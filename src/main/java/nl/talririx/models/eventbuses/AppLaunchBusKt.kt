@file:JvmName("AppLaunchBusKt")

package nl.talririx.models.eventbuses

import app.eventbus.EventBus

/**
 * Contains information about the app launch state
 */
val appLaunchStateBus: EventBus<AppLaunchState> by lazy { createAppLaunchStateBus() }

fun createAppLaunchStateBus(): EventBus<AppLaunchState> = EventBus("appLaunchStateBus", 0)
