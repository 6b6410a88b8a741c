package app.settings

/**
 * User-level switches the look-ahead reads. precisePolylineEnabled matches a report's start and end
 * on the look-ahead polyline instead of using the report's own points; nothing turns it off.
 */
object UserSettings {
    @Volatile
    var precisePolylineEnabled: Boolean = true
}
