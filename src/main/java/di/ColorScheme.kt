package di

/**
 * Quality of the GPS fix, as the location service reports it and the screens colour it: a good
 * fix, a fix too inaccurate to use, or none at all.
 */
enum class ColorScheme {
    GPS,
    BAD_GPS,
    NO_GPS,
}
