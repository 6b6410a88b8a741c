package app.sunmode

/** Which sun position counts as sunrise and sunset, as the sun's zenith angle in degrees. */
enum class SunriseMode(val zenith: Double) {
    /** The sun's upper edge on the horizon, refraction included. */
    SUNRISE(90.833),
}
