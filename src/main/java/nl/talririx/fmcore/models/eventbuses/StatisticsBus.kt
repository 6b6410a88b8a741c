/*
 * Four driving-statistic buses, two carrying Long and two carrying Int; each property builds its
 * bus once on first read, and Java reaches them through StatisticsBus.
 */
@file:JvmName("StatisticsBus")

package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

fun createSprintChangedBus() = EventBus<Long>("ZeroToHundredChanged", 0)
fun createTotalTimeDrivenBus() = EventBus<Long>("TimeTraveled", 0)
fun createHighestSpeedChangedBus() = EventBus<Int>("HighestSpeedChanged", 0)
fun createTotalDistanceBus() = EventBus<Int>("totalDistance", 0)

val busSprintChanged by lazy { createSprintChangedBus() }
val busHighestSpeedChanged by lazy { createHighestSpeedChangedBus() }
/**
 * The property name gives km as the unit, while the bus's own name string is totalDistance.
 */
val busTotalDistanceInKm by lazy { createTotalDistanceBus() }
val busTotalTimeDrivenInMilliseconds by lazy { createTotalTimeDrivenBus() }
