/*
 * Holds one on/off flag per map overlay kind; all are off by default, so callers set only the
 * overlays they enable.
 */
package nl.talririx.fmcore.models.data

data class MapOverlayConfig(
    val roadworks: Boolean = false,
    val speedCam: Boolean = false,
    val galbeZo: Boolean = false,
    val trafficJam: Boolean = false,
    val avgSpeedCheck: Boolean = false,
    val hotspotMap: Boolean = false,
    val incidentReport: Boolean = false
)
