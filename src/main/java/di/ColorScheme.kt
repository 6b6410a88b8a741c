package di

/**
 * The GPS connection state: a good fix, a poor one, or none.
 */
enum class ColorScheme {
    GPS,
    BAD_GPS,
    NO_GPS,
}
