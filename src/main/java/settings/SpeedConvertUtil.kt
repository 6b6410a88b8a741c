package settings

/** Speed values of the average speed check rows (km/h). */
object SpeedConvertUtil {
    /**
     * The lowest limit an average speed check has by default (the urban 50 km/h); an average at
     * or below it is never shown as too fast.
     */
    const val lowestDefaultAverageSpeedCamera = 50
}
