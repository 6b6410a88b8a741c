/*
 * Holds fixed map zoom thresholds as Double constants.
 */
package nl.talririx.parking.domain.util

object ZoomLevels {
    const val RenderLevel = 11.0
    const val RenderZoneCodeLevel = 15.0
    const val LowDetailLevel = 6.0
    const val ClusterLevelMax = 14.0
}
