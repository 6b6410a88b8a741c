package overlays.base

/**
 * Pins shown on the map by the overlays.
 */
object MapPins {
    /** A pin: the style image drawn at a position, with what it stands for (if anything). */
    data class PinItem(
        val id: Int,
        val image: String,
        val latitude: Double,
        val longitude: Double,
        val payload: Any?,
    )
}
