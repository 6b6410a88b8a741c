package nl.talririx.fmcore.models.eventbuses.cits

import app.eventbus.EventBus

/**
 * Top-level bus, created lazily; each event pairs advice with an added flag.
 */
val busVRISpeedAdvice: EventBus<CitsSpeedAdviceWrapper> by lazy {
    getBus()
}

/** Creates the speed-advice bus that [busVRISpeedAdvice] holds. */
fun getBus() = EventBus<CitsSpeedAdviceWrapper>("busVRISpeedAdvice", 0)
