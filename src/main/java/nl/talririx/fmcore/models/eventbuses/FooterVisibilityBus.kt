package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

/**
 * Subscribe on this bus when you want to know the footer to become visible or not
 */
val busFooterVisibility: EventBus<Boolean> by lazy { createFooterVisibilityBus() }

fun createFooterVisibilityBus() = EventBus<Boolean>("FooterVisibility", 1)
