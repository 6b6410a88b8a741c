package app.car.callbacks

/**
 * The app's in-memory feature switches (Android Auto map, trip info, alerts and matrix signs), as the
 * debug screen (about.AboutAndroidAutoContent) names them. Nothing persists them: each process starts
 * from the defaults below. The car screens, notifications and overlays read the same switches under
 * their own names; those names read and write the switch they stand for.
 */
object FeatureFlags {
    var enableMapZoomButtons: Boolean = true
    var enableMapDebugText: Boolean = false
    var enableMapWithContentTemplates: Boolean = true
    var enableLaneGuidanceJunctionImage: Boolean = true
    var enableRatings: Boolean = true
    var enableAlerts: Boolean = true
    var enableAlertsForRating: Boolean = true
    var enableMatrixSignsInMap: Boolean = true
    var enableMatrixSignsFakes: Boolean = false
    var enableMatrixSignsHideAllGreen: Boolean = true
    var enableMatrixSignsLarge: Boolean = false

    var zoomControlsEnabled: Boolean
        get() = enableMapZoomButtons
        set(value) { enableMapZoomButtons = value }
    var debugCanvasOverlay: Boolean
        get() = enableMapDebugText
        set(value) { enableMapDebugText = value }
    var useMapWithContentTemplate: Boolean
        get() = enableMapWithContentTemplates
        set(value) { enableMapWithContentTemplates = value }
    val isMapContentEnabled: Boolean get() = enableMapWithContentTemplates
    val mapTemplate: Boolean get() = enableMapWithContentTemplates
    val junctionImages: Boolean get() = enableLaneGuidanceJunctionImage
    val ratingsEnabled: Boolean get() = enableRatings
    val reportRatingEnabled: Boolean get() = enableRatings
    /** Rating prompts for a rateable report in the car. */
    val carEnabled: Boolean get() = enableAlertsForRating
    /** Alerts and notifications shown through Android Auto. */
    val androidAutoEnabled: Boolean get() = enableAlerts
    val carSupported: Boolean get() = enableAlerts
    val matrixSignsEnabled: Boolean get() = enableMatrixSignsInMap
    val dummyMatrixSignsEnabled: Boolean get() = enableMatrixSignsFakes
    val filterInactiveMatrixSigns: Boolean get() = enableMatrixSignsHideAllGreen
    val largeMatrixSigns: Boolean get() = enableMatrixSignsLarge

    /** Average-speed section check in the car's trip info. */
    var avgSpeedCheck: Boolean = true
    /** A test travel estimate in the car's route preview (debug toggle). */
    @JvmField var testCustomTravelEstimate: Boolean = false

    // Switches the debug screens' toggle callbacks mirror their state into.
    var firstSwitchEnabled: Boolean = false
    var secondSwitchEnabled: Boolean = false
    var thirdSwitchEnabled: Boolean = false
    var fourthSwitchEnabled: Boolean = false
    var toggleState: Boolean = false
    var enabled: Boolean = false
    var animatedIconsEnabled: Boolean = false
    @JvmField var lastToggleValue: Boolean = false
    @JvmField var flagJ: Boolean = false
    @JvmField var flagK: Boolean = false
    @JvmField var flagL: Boolean = false
}
