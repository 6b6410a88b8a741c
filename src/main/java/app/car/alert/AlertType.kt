package app.car.alert

/** The kinds of car alert the data-warning alert is shown as: a warning, with a subtitle, or resolved. */
enum class AlertType {
    WARNING,
    WARNING_WITH_SUBTITLE,
    RESOLVED,
}
