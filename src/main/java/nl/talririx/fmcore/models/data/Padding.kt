package nl.talririx.fmcore.models.data

/** Padding around what the map camera shows, in pixels. */
data class Padding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)
