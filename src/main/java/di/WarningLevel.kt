package di

/**
 * The data-connection warning: none, a warning, or a warning that has lasted long.
 */
enum class WarningLevel {
    NO_WARNING,
    WARNING,
    WARNING_LONG,
}
