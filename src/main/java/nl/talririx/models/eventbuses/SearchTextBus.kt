/*
 * Holds one app-wide String bus for search text, made lazily by its factory.
 */
@file:JvmName("SearchTextBus")

package nl.talririx.models.eventbuses

import app.eventbus.EventBus

val searchTextBus: EventBus<String> by lazy { createSearchTextBus() }
fun createSearchTextBus() = EventBus<String>("searchTextBus", 0)
