package nl.talririx.fmcore.models.eventbuses.cits

import app.eventbus.EventBus

/**
 * Top-level bus, created lazily; each event pairs advice with an added flag.
 */
val busVRISpeedAdvice: EventBus<CitsSpeedAdviceWrapper> by lazy {
    EventBus("busVRISpeedAdvice", 0)
}
