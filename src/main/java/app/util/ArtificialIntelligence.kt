package app.util

/**
 * Whether a traffic jam was current at the last location fix (TrafficJamLocationUpdate sets it
 * after each fix and sends the jam's monitoring event only when it was not).
 */
object ArtificialIntelligence {
    @Volatile
    @JvmStatic
    var enabled: Boolean = false
}
