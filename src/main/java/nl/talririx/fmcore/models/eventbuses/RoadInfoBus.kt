/*
 * Three road-data buses: a nullable Int for users ahead, RoadInfoBundle, and an Int max speed;
 * each property builds its bus once, on first read.
 */
@file:JvmName("RoadInfoBus")

package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus
import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle

/*
 * Available data:
 * - RoadInfo
 * - UsersAhead
 * - MaxSpeed
 */
fun createUsersAheadBus() = EventBus<Int?>("UsersAheadUpdated", 0)
/**
 * Kept private, so outside this file busRoadInfo is the only road info bus.
 */
private fun createRoadInfoBus() = EventBus<RoadInfoBundle>("RoadInfoUpdated", 0)
fun createMaxSpeedBus() = EventBus<Int>("MaxSpeed", 0)

val busMaxSpeed by lazy { createMaxSpeedBus() }

val busUsersAhead by lazy { createUsersAheadBus() }

val busRoadInfo by lazy { createRoadInfoBus() }
