package nl.talririx.fmcore.models.eventbuses

import app.eventbus.EventBus

/**
 * Subscribe on this bus to receive media player actions
 */
val busMediaPlayer: EventBus<MediaPlayerAction> by lazy {
    // Named after its payload type, not after this property.
    createMediaPlayerBus()
}

fun createMediaPlayerBus() = EventBus<MediaPlayerAction>("MediaPlayerAction", 1)
