package nl.talririx.fmcore.models.eventbuses

/**
 * Actions that can be dispatched over [busMediaPlayer]
 */
enum class MediaPlayerAction {
    /**
     * These three values are the whole set the bus can carry.
     */
    RESUME,
    PAUSE,
    STOP
}
