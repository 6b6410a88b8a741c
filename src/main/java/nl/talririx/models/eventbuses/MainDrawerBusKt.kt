/*
 * Holds one shared Boolean drawer bus, built by its factory on first use.
 */
@file:JvmName("MainDrawerBusKt")

package nl.talririx.models.eventbuses

import app.eventbus.EventBus

fun createMainDrawerBus() = EventBus<Boolean>("MainDrawerBus", 0)

val MainDrawerBus: EventBus<Boolean> by lazy { createMainDrawerBus() }
