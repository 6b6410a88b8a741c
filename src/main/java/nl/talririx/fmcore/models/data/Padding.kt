package nl.talririx.fmcore.models.data

/**
 * Extra map padding in pixels on each side, added to the map's own padding when the camera moves.
 */
data class Padding(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0,
)
