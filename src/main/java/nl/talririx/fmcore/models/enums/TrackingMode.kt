/*
 * Pairs each of three tracking modes with an Int camera mode code.
 */
package nl.talririx.fmcore.models.enums

enum class TrackingMode (val cameraMode : Int){
    NAVIGATION_TRACKING_MODE_GPS(34),
    NAVIGATION_TRACKING_MODE_NORTH(36),
    NAVIGATION_TRACKING_MODE_NONE(8)
}
