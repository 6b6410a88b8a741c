package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

/**
 * Subscribe on this bus to receive media player actions
 */
val busMediaPlayer: EventBus<MediaPlayerAction> by lazy {
    // Named after its payload type, not after this property.
    EventBus(name = "MediaPlayerAction", replayToSize = 1)
}
