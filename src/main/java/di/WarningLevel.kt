package di

/**
 * How long the app has gone without fresh data from its servers: no warning, a warning, or a
 * warning after a long while.
 */
enum class WarningLevel {
    NO_WARNING,
    WARNING,
    WARNING_LONG,
}
