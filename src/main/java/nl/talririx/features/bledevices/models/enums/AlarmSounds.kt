/*
 * Maps warnings to alarm patterns. Each constant carries a light value and count, a tone value and
 * count, and a duration. The companion functions take a report or early-warning type plus a start
 * flag and return a list of one or two constants, or null when nothing should sound. The start
 * flag separates the alert when a warning begins from the one when it ends. Every two-element list
 * pairs a pattern with CLUSTER_K.
 */
package nl.talririx.features.bledevices.models.enums

import app.util.isNotEmpty
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.feature.trafficsign.model.TrafficSignReport
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport

enum class AlarmSounds(
    val light: Int,
    val lightCount: Int,
    val tone: Int,
    val toneCount: Int,
    val duration: Long
) {

    CLUSTER_A(56, 20, 15, 3, 550),
    CLUSTER_B(3, 5, 15, 3, 550),
    CLUSTER_C(2, 5, 19, 1, 500),
    CLUSTER_D(40, 20, 14, 3, 800),
    CLUSTER_E(64, 20, 14, 3, 800),
    CLUSTER_F(4, 5, 14, 3, 800),
    /**
     * CLUSTER_G has the longest duration, 5500, and is chosen only for the listed early-warning
     * types.
     */
    CLUSTER_G(75, 12, 6, 3, 5500),
    CLUSTER_H(48, 2, 19, 2, 750),
    CLUSTER_I(2, 3, 1, 1, 600),
    CLUSTER_J(40, 20, 13, 5, 3500),
    /**
     * CLUSTER_K is never returned alone; it appears only as the second entry of an end list.
     */
    CLUSTER_K(2, 2, 19, 2, 550);

    companion object {
        /**
         * At start, fire department, ambulance and police give CLUSTER_G and every other type
         * gives CLUSTER_D. At end the result is always null.
         */
        fun getAlarmSoundForEarlyWarning(ew: EarlyWarningTypeEnum, start: Boolean): ArrayList<AlarmSounds>? =
            if (start) {
                when (ew) {
                    EarlyWarningTypeEnum.FIRE_DEPARTMENT,
                    EarlyWarningTypeEnum.AMBULANCE,
                    EarlyWarningTypeEnum.POLICE -> arrayListOf(CLUSTER_G)
                    else -> arrayListOf(CLUSTER_D)
                }
            } else {
                null
            }

        /**
         * Dispatch is by runtime type. Any report type not listed returns null regardless of
         * start.
         */
        fun getAlarmSoundForBaseReport(baseReport: BaseReport, start: Boolean): ArrayList<AlarmSounds>? =
            when (baseReport) {
                is GalbeZo,
                is PoliceHotspot,
                -> {
                    // GalbeZo and PoliceHotspot ignore start and give CLUSTER_A at both start and
                    // end.
                    arrayListOf(CLUSTER_A)
                }
                is SpeedCam -> {
                    // Only TRAFFIC_CAMERA gets CLUSTER_D; every other speed camera type gets
                    // CLUSTER_A, start or end.
                    if (baseReport.speedCamType == SpeedCamType.TRAFFIC_CAMERA) {
                        arrayListOf(CLUSTER_D)
                    } else {
                        arrayListOf(CLUSTER_A)
                    }
                }
                is AvgSpeedCheck -> {
                    if (start) {
                        arrayListOf(CLUSTER_B)
                    } else {
                        arrayListOf(CLUSTER_B, CLUSTER_K)
                    }
                }
                is Incident -> {
                    when (baseReport.incidentType) {
                        // Wrong-way drivers get CLUSTER_J at both start and end, unlike other
                        // incident types.
                        IncidentType.WRONG_WAY_DRIVER -> arrayListOf(CLUSTER_J)
                        IncidentType.ROADWORKS -> {
                            // Roadworks with a non-empty gpsPath end with [CLUSTER_F, CLUSTER_K].
                            // Without a path, only the start sounds, with CLUSTER_E.
                            if (!baseReport.gpsPath.isNullOrEmpty()) {
                                if (start) {
                                    arrayListOf(CLUSTER_F)
                                } else {
                                    arrayListOf(CLUSTER_F, CLUSTER_K)
                                }
                            } else {
                                if (start) {
                                    arrayListOf(CLUSTER_E)
                                } else {
                                    null
                                }
                            }
                        }
                        else -> {
                            if (start) {
                                arrayListOf(CLUSTER_D)
                            } else {
                                // For example, the end of a non-roadworks incident with a path
                                // gives [CLUSTER_D, CLUSTER_K]; with no path it gives null.
                                if (baseReport.gpsPath.isNotEmpty()) {
                                    arrayListOf(CLUSTER_D, CLUSTER_K)
                                } else {
                                    null
                                }
                            }
                        }
                    }
                }
                is TrafficJam -> {
                    if (start) {
                        arrayListOf(CLUSTER_F)
                    } else {
                        arrayListOf(CLUSTER_F, CLUSTER_K)
                    }
                }
                is EarlyWarningReport -> {
                    if (start) {
                        // This group adds SERVICE_CAR and ROAD_SERVICE to CLUSTER_G. So a service
                        // car starts with CLUSTER_G here but with CLUSTER_D through
                        // getAlarmSoundForEarlyWarning.
                        when (baseReport.earlyWarningTypeEnum) {
                            EarlyWarningTypeEnum.FIRE_DEPARTMENT,
                            EarlyWarningTypeEnum.AMBULANCE,
                            EarlyWarningTypeEnum.POLICE,
                            EarlyWarningTypeEnum.SERVICE_CAR,
                            EarlyWarningTypeEnum.ROAD_SERVICE -> arrayListOf(CLUSTER_G)
                            else -> arrayListOf(CLUSTER_D)
                        }
                    } else {
                        null
                    }
                }

                is CitsLaneClosed -> {
                    // Lane closures, and the traffic signs below, sound only at start with
                    // CLUSTER_D.
                    if (start) {
                        arrayListOf(CLUSTER_D)
                    } else {
                        null
                    }
                }
                is TrafficSignReport -> {
                    if (start) {
                        arrayListOf(CLUSTER_D)
                    } else {
                        null
                    }
                }
                else -> null
            }
    }

    /**
     * Replaces the enum's default, which would print the constant name, so output shows the five
     * values and not the name.
     */
    override fun toString(): String =
        "AlarmSounds(" +
                "light= $light, " +
                "lightCount= $lightCount, " +
                "tone= $tone, " +
                "toneCount= $toneCount, " +
                "duration= $duration"
}
