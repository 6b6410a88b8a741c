package app.trafficsign

/** How large the alert for a passed traffic sign is (AlertTypeResolver): none, small or large. */
enum class AlertType {
    NONE,
    SMALL,
    LARGE,
}
