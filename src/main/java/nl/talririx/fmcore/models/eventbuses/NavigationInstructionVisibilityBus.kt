/*
 * Shares one Boolean bus, built on first read; each factory call makes a separate bus.
 */
package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

fun createNavigationInstructionVisibilityBus() = EventBus<Boolean>("NavigationInstructionVisibility", 1)
val busNavigationInstructionVisibility by lazy { createNavigationInstructionVisibilityBus() }
