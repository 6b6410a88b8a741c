/*
 * Lazily builds two Boolean event buses, one per URL click kind; each factory call returns a fresh
 * EventBus, so only the properties share one instance.
 */
package nl.talririx.models.eventbuses

import app.eventbus.EventBus

val urlPrivacyClickedBus: EventBus<Boolean> by lazy { createUrlPrivacyClickedBus() }
fun createUrlPrivacyClickedBus(): EventBus<Boolean> {
    return EventBus("urlPrivacyClicked", 1)
}

val urlTermsClickedBus: EventBus<Boolean> by lazy { createUrlTermsClickedBus() }
private fun createUrlTermsClickedBus(): EventBus<Boolean> {
    return EventBus("urlTermsClicked", 1)
}
