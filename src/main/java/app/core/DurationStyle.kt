package app.core

/** How the minutes of a duration are labelled: the short label, the long one, or the shortest. */
enum class DurationStyle {
    DEFAULT,
    LONG,
    SHORT,
}
