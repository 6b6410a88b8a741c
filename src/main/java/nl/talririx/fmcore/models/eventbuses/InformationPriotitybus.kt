package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

/**
 * Subscribe on this bus when you are interested in information priority changes
 */
val busInformationPriority: EventBus<Boolean> by lazy {
    // Created lazily on first access; the payload is a plain on/off flag.
    EventBus("busInformationPriority", 1)
}
