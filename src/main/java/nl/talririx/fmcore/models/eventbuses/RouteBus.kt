/*
 * Two route buses, one for alternative routes and one for route updates, each built once on first
 * read.
 */
@file:JvmName("RouteBus")

package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

fun createAlternativeRoutesBus() = EventBus<AlternativeRouteEvent>("AlternativeRouteEvent", 1)
val busAlternativeRoutes by lazy { createAlternativeRoutesBus() }

fun createUpdatedBus() = EventBus<RouteEvent>("RouteEventUpdated", 1)
val busUpdated by lazy { createUpdatedBus() }
