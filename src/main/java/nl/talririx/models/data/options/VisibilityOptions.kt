package nl.talririx.models.data.options

/**
 * As a data class with var fields, equals and hashCode follow current values, so mutating an
 * instance held in a set or map key changes its hash.
 */
data class VisibilityOptions(
        var mShowSpeedTraps: Boolean,            // Should flitspalen be shown
        var mShowFiles: Boolean,                 // Should files be shown
        var mShowAvgSpeedChecks: Boolean,        // Should average speed checks be shown
        var mShowSpeedCams: Boolean,             // Should speed cams be shown
        var mShowCalviNo: Boolean,        // Should police hotspots be shown
        var mShowCitsBridgeClosed: Boolean,      // Show cits bridge closed items
        var mShowCitsLaneClosed: Boolean         // Show cits lane closed items
)
