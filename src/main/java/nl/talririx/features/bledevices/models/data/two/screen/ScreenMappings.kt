/*
 * Maps report and early-warning models onto the device screens, of type TalririxTwoScreen, that a
 * caller shows for an incoming warning or for a report the user makes. getWarningScreenInfo picks
 * a WarningScreenInfo by the runtime class of a BaseReport, and for Incident and
 * EarlyWarningReport it branches again on a type field. getWarningScreen returns only the single
 * warning screen for an EarlyWarningNotification, and getReportScreenInfo returns the question,
 * confirmation and dismiss screens for a ReportType. The functions keep no state and return null
 * for cases they do not list. The early-warning branches in the first two functions give the same
 * screen for each enum value, so a change to one should be made in the other as well.
 */
package nl.talririx.features.bledevices.models.data.two.screen

import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.fmcore.models.enums.ReportType

/**
 * Returns the screen set for a received report, or null when the report's class is not listed or
 * when an early-warning type has no screen. Not every set has every screen. GalbeZo and SpeedCam
 * get a speed limit screen but no finish screen. AvgSpeedCheck has no question, confirmation or
 * dismiss screens, but it is the only branch that sets avgSpeedScreen. CitsLaneClosed gets only a
 * warning screen.
 */
fun BaseReport.getWarningScreenInfo(): WarningScreenInfo? {
    // The `is` branches are tried in order and the first match wins, so a class that extends a
    // listed class takes the earlier branch.
    return when (this) {
        is GalbeZo -> WarningScreenInfo(
            warningScreen = TalririxTwoScreen.WARNING_SPEED_TRAP,
            questionScreen = TalririxTwoScreen.WARNING_SPEED_TRAP_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_SPEED_TRAP_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_SPEED_TRAP_DISMISS,
            speedLimitScreen = TalririxTwoScreen.WARNING_SPEED_TRAP_SPEED_LIMIT,
        )

        is SpeedCam -> WarningScreenInfo(
            warningScreen = TalririxTwoScreen.WARNING_SPEED_CAM,
            questionScreen = TalririxTwoScreen.WARNING_SPEED_CAM_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_SPEED_CAM_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_SPEED_CAM_DISMISS,
            speedLimitScreen = TalririxTwoScreen.WARNING_SPEED_CAM_SPEED_LIMIT,
        )

        is AvgSpeedCheck -> WarningScreenInfo(
            warningScreen = TalririxTwoScreen.WARNING_AVG_SPEED_CHECK,
            speedLimitScreen = TalririxTwoScreen.WARNING_AVG_SPEED_CHECK_SPEED_LIMIT,
            avgSpeedScreen = TalririxTwoScreen.WARNING_AVG_SPEED_CHECK_AVERAGE_SPEED,
            finishScreen = TalririxTwoScreen.WARNING_AVG_SPEED_CHECK_FINISH,
        )

        is TrafficJam -> WarningScreenInfo(
            warningScreen = TalririxTwoScreen.WARNING_TRAFFIC,
            questionScreen = TalririxTwoScreen.WARNING_TRAFFIC_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_TRAFFIC_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_TRAFFIC_DISMISS,
            finishScreen = TalririxTwoScreen.WARNING_TRAFFIC_FINISH,
        )

        is CitsLaneClosed -> WarningScreenInfo(
            warningScreen = TalririxTwoScreen.WARNING_CLOSED_LANE,
        )

        is Incident -> when (incidentType) {
            // Incident has no single screen set, so incidentType picks one. ROADWORKS is the only
            // incident type that sets both speedLimitScreen and finishScreen.
            IncidentType.ROADWORKS -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_ROADWORKS,
                questionScreen = TalririxTwoScreen.WARNING_ROADWORKS_QUESTION,
                confirmationScreen = TalririxTwoScreen.WARNING_ROADWORKS_CONFIRM,
                dismissScreen = TalririxTwoScreen.WARNING_ROADWORKS_DISMISS,
                speedLimitScreen = TalririxTwoScreen.WARNING_ROADWORKS_SPEED_LIMIT,
                finishScreen = TalririxTwoScreen.WARNING_ROADWORKS_FINISH,
            )

            // The explicit nulls here and in the branches below equal the constructor defaults, so
            // passing them or leaving them out gives the same result.
            IncidentType.ACCIDENT -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_ACCIDENT,
                questionScreen = TalririxTwoScreen.WARNING_ACCIDENT_QUESTION,
                confirmationScreen = TalririxTwoScreen.WARNING_ACCIDENT_CONFIRM,
                dismissScreen = TalririxTwoScreen.WARNING_ACCIDENT_DISMISS,
                speedLimitScreen = null,
                finishScreen = null,
            )

            // These are the same screens as the TrafficJam branch, including the finish screen, so
            // a traffic incident and a traffic jam report run the same screen flow on the device.
            IncidentType.TRAFFIC -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_TRAFFIC,
                questionScreen = TalririxTwoScreen.WARNING_TRAFFIC_QUESTION,
                confirmationScreen = TalririxTwoScreen.WARNING_TRAFFIC_CONFIRM,
                dismissScreen = TalririxTwoScreen.WARNING_TRAFFIC_DISMISS,
                speedLimitScreen = null,
                finishScreen = TalririxTwoScreen.WARNING_TRAFFIC_FINISH,
            )

            IncidentType.STATIONARY_VEHICLE -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_STATIONARY_VEHICLE,
                questionScreen = TalririxTwoScreen.WARNING_STATIONARY_VEHICLE_QUESTION,
                confirmationScreen = TalririxTwoScreen.WARNING_STATIONARY_VEHICLE_CONFIRM,
                dismissScreen = TalririxTwoScreen.WARNING_STATIONARY_VEHICLE_DISMISS,
                speedLimitScreen = null,
                finishScreen = null
            )

            IncidentType.OBSTACLE -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_OBJECT,
                questionScreen = TalririxTwoScreen.WARNING_OBJECT_QUESTION,
                confirmationScreen = TalririxTwoScreen.WARNING_OBJECT_CONFIRM,
                dismissScreen = TalririxTwoScreen.WARNING_OBJECT_DISMISS,
                speedLimitScreen = null,
                finishScreen = null
            )

            IncidentType.SLIPPERY_ROAD -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_SLIPPERY_ROAD,
                questionScreen = TalririxTwoScreen.WARNING_SLIPPERY_ROAD_QUESTION,
                confirmationScreen = TalririxTwoScreen.WARNING_SLIPPERY_ROAD_CONFIRM,
                dismissScreen = TalririxTwoScreen.WARNING_SLIPPERY_ROAD_DISMISS,
                speedLimitScreen = null,
                finishScreen = null,
            )

            IncidentType.BUMPY_ROAD -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_BUMPY_ROAD,
                questionScreen = TalririxTwoScreen.WARNING_BUMPY_ROAD_QUESTION,
                confirmationScreen = TalririxTwoScreen.WARNING_BUMPY_ROAD_CONFIRM,
                dismissScreen = TalririxTwoScreen.WARNING_BUMPY_ROAD_DISMISS,
                speedLimitScreen = null,
                finishScreen = null,
            )

            IncidentType.ROAD_CLOSURE -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_ROAD_CLOSURE,
                questionScreen = TalririxTwoScreen.WARNING_ROAD_CLOSURE_QUESTION,
                confirmationScreen = TalririxTwoScreen.WARNING_ROAD_CLOSURE_CONFIRM,
                dismissScreen = TalririxTwoScreen.WARNING_ROAD_CLOSURE_DISMISS,
                speedLimitScreen = null,
                finishScreen = null,
            )

            // Only a warning screen is set, so no question, confirmation or dismiss step follows.
            // WARNING_BRIDGE is also used for EarlyWarningTypeEnum.BRIDGE_CLOSED, so the screen
            // alone does not tell an open bridge from a closed one.
            IncidentType.BRIDGE_OPEN -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_BRIDGE,
            )

            // The four animal types share one screen set. The trailing comma before the arrow is
            // allowed in a Kotlin multi-value when branch.
            IncidentType.REINDEER_NEAR_THE_ROAD,
            IncidentType.ELKS_ON_THE_ROAD,
            IncidentType.WILD_ANIMALS_ON_THE_ROAD,
            IncidentType.ANIMAL_ON_ROAD,
                -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_ANIMAL,
                questionScreen = TalririxTwoScreen.WARNING_ANIMAL_QUESTION,
                confirmationScreen = TalririxTwoScreen.WARNING_ANIMAL_CONFIRM,
                dismissScreen = TalririxTwoScreen.WARNING_ANIMAL_DISMISS,
                speedLimitScreen = null,
                finishScreen = null,
            )

            // WARNING_INFORMATION is also the warning screen for EarlyWarningTypeEnum.ADVICE, but
            // only this incident branch adds the question, confirmation and dismiss screens.
            IncidentType.INFORMATIVE -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_INFORMATION,
                questionScreen = TalririxTwoScreen.WARNING_INFORMATION_QUESTION,
                confirmationScreen = TalririxTwoScreen.WARNING_INFORMATION_CONFIRM,
                dismissScreen = TalririxTwoScreen.WARNING_INFORMATION_DISMISS,
                speedLimitScreen = null,
                finishScreen = null
            )

            // A wrong-way driver gets only the warning screen, with no follow-up question.
            IncidentType.WRONG_WAY_DRIVER -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_GHOST,
            )

            IncidentType.POOR_VISIBILITY -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_FOG,
                questionScreen = TalririxTwoScreen.WARNING_FOG_QUESTION,
                confirmationScreen = TalririxTwoScreen.WARNING_FOG_CONFIRM,
                dismissScreen = TalririxTwoScreen.WARNING_FOG_DISMISS,
                speedLimitScreen = null,
                finishScreen = null
            )

            // Any incident type not listed above falls to the else branch and gets the generic
            // WARNING_ALERT set, so a new IncidentType value shows the alert flow until it has its
            // own branch.
            IncidentType.PERSON_ON_ROAD -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_PERSON,
                questionScreen = TalririxTwoScreen.WARNING_PERSON_QUESTION,
                confirmationScreen = TalririxTwoScreen.WARNING_PERSON_CONFIRM,
                dismissScreen = TalririxTwoScreen.WARNING_PERSON_DISMISS,
                speedLimitScreen = null,
                finishScreen = null
            )

            else -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_ALERT,
                questionScreen = TalririxTwoScreen.WARNING_ALERT_QUESTION,
                confirmationScreen = TalririxTwoScreen.WARNING_ALERT_CONFIRM,
                dismissScreen = TalririxTwoScreen.WARNING_ALERT_DISMISS,
                speedLimitScreen = null,
                finishScreen = null,
            )
        }

        is PoliceHotspot -> WarningScreenInfo(
            warningScreen = TalririxTwoScreen.WARNING_HOTSPOT,
            speedLimitScreen = TalririxTwoScreen.WARNING_HOTSPOT_SPEED_LIMIT,
        )

        is EarlyWarningReport -> when (earlyWarningTypeEnum) {
            // Every early-warning branch sets only warningScreen. Unlike Incident, an unlisted
            // enum value here returns null rather than a generic alert.
            EarlyWarningTypeEnum.FIRE_DEPARTMENT -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_FIRE_DEPARTMENT,
            )

            EarlyWarningTypeEnum.AMBULANCE -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_AMBULANCE,
            )

            // Three vehicle kinds share the road assist screen.
            EarlyWarningTypeEnum.SERVICE_CAR,
            EarlyWarningTypeEnum.ACTION_CAR,
            EarlyWarningTypeEnum.ROAD_SERVICE,
                -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_ROAD_ASSIST,
            )

            // Secured, unsecured and BE-prefixed crossings all map to the same railway screen.
            EarlyWarningTypeEnum.RAILWAY_CROSSING,
            EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING,
            EarlyWarningTypeEnum.BE_RAILWAY_CROSSING,
            EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING,
                -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_RAILWAY,
            )

            // This is the same screen as IncidentType.BRIDGE_OPEN.
            EarlyWarningTypeEnum.BRIDGE_CLOSED -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_BRIDGE,
            )

            // ADVICE reuses the information screen, without the follow-up screens that
            // IncidentType.INFORMATIVE gets.
            EarlyWarningTypeEnum.ADVICE -> WarningScreenInfo(
                warningScreen = TalririxTwoScreen.WARNING_INFORMATION,
            )

            else -> null
        }

        else -> null
    }
}

/**
 * Gives the same enum-to-screen mapping as the EarlyWarningReport branch above, but reads the
 * notification's `type` and returns only the screen, because neither function assigns early
 * warnings any follow-up screens. For example, a notification of type ROAD_SERVICE yields
 * WARNING_ROAD_ASSIST, and an unlisted type yields null.
 */
fun EarlyWarningNotification.getWarningScreen(): TalririxTwoScreen? {
    return when (type) {
        EarlyWarningTypeEnum.FIRE_DEPARTMENT -> TalririxTwoScreen.WARNING_FIRE_DEPARTMENT
        EarlyWarningTypeEnum.AMBULANCE -> TalririxTwoScreen.WARNING_AMBULANCE
        // SERVICE_CAR, ACTION_CAR and ROAD_SERVICE share the road assist screen, the same grouping
        // used in getWarningScreenInfo.
        EarlyWarningTypeEnum.SERVICE_CAR,
        EarlyWarningTypeEnum.ACTION_CAR,
        EarlyWarningTypeEnum.ROAD_SERVICE,
            -> TalririxTwoScreen.WARNING_ROAD_ASSIST

        // These four crossing types match the railway grouping in getWarningScreenInfo.
        EarlyWarningTypeEnum.RAILWAY_CROSSING,
        EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING,
        EarlyWarningTypeEnum.BE_RAILWAY_CROSSING,
        EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING,
            -> TalririxTwoScreen.WARNING_RAILWAY

        EarlyWarningTypeEnum.BRIDGE_CLOSED -> TalririxTwoScreen.WARNING_BRIDGE
        EarlyWarningTypeEnum.ADVICE -> TalririxTwoScreen.WARNING_INFORMATION
        else -> null
    }
}

/**
 * Returns the screens for a report the user makes: only question, confirmation and dismiss, with
 * no warning, speed limit or finish screen. The screens are taken from the matching warning sets,
 * so a report and a received warning of the same kind share their follow-up screens. Unlisted
 * ReportType values return null.
 */
fun ReportType.getReportScreenInfo(): ReportScreenInfo? {
    return when (this) {
        // SPEED_TRAP uses the same follow-up screens as the GalbeZo branch of
        // getWarningScreenInfo.
        ReportType.SPEED_TRAP -> ReportScreenInfo(
            questionScreen = TalririxTwoScreen.WARNING_SPEED_TRAP_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_SPEED_TRAP_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_SPEED_TRAP_DISMISS,
        )

        ReportType.SPEED_CAM -> ReportScreenInfo(
            questionScreen = TalririxTwoScreen.WARNING_SPEED_CAM_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_SPEED_CAM_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_SPEED_CAM_DISMISS,
        )

        // ACCIDENT matches the follow-up screens of IncidentType.ACCIDENT.
        ReportType.ACCIDENT -> ReportScreenInfo(
            questionScreen = TalririxTwoScreen.WARNING_ACCIDENT_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_ACCIDENT_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_ACCIDENT_DISMISS,
        )

        // TRAFFIC_JAM uses the WARNING_TRAFFIC screens, the same ones shown for TrafficJam reports
        // and IncidentType.TRAFFIC.
        ReportType.TRAFFIC_JAM -> ReportScreenInfo(
            questionScreen = TalririxTwoScreen.WARNING_TRAFFIC_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_TRAFFIC_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_TRAFFIC_DISMISS,
        )

        ReportType.STATIONARY_VEHICLE -> ReportScreenInfo(
            questionScreen = TalririxTwoScreen.WARNING_STATIONARY_VEHICLE_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_STATIONARY_VEHICLE_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_STATIONARY_VEHICLE_DISMISS,
        )

        ReportType.ROADWORKS -> ReportScreenInfo(
            questionScreen = TalririxTwoScreen.WARNING_ROADWORKS_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_ROADWORKS_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_ROADWORKS_DISMISS,
        )

        // OBSTACLE maps to the WARNING_OBJECT screens, as IncidentType.OBSTACLE does.
        ReportType.OBSTACLE -> ReportScreenInfo(
            questionScreen = TalririxTwoScreen.WARNING_OBJECT_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_OBJECT_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_OBJECT_DISMISS,
        )

        ReportType.SLIPPERY_ROAD -> ReportScreenInfo(
            questionScreen = TalririxTwoScreen.WARNING_SLIPPERY_ROAD_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_SLIPPERY_ROAD_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_SLIPPERY_ROAD_DISMISS,
        )

        ReportType.BUMPY_ROAD -> ReportScreenInfo(
            questionScreen = TalririxTwoScreen.WARNING_BUMPY_ROAD_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_BUMPY_ROAD_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_BUMPY_ROAD_DISMISS,
        )

        // ANIMAL_ON_ROAD uses the animal screens that the four animal incident types share.
        ReportType.ANIMAL_ON_ROAD -> ReportScreenInfo(
            questionScreen = TalririxTwoScreen.WARNING_ANIMAL_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_ANIMAL_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_ANIMAL_DISMISS,
        )

        ReportType.PERSON_ON_ROAD -> ReportScreenInfo(
            questionScreen = TalririxTwoScreen.WARNING_PERSON_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_PERSON_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_PERSON_DISMISS,
        )

        // DANGEROUS_SITUATION has no dedicated screens, so it reuses the generic WARNING_ALERT
        // set, the same set the Incident else branch falls back to.
        ReportType.DANGEROUS_SITUATION -> ReportScreenInfo(
            questionScreen = TalririxTwoScreen.WARNING_ALERT_QUESTION,
            confirmationScreen = TalririxTwoScreen.WARNING_ALERT_CONFIRM,
            dismissScreen = TalririxTwoScreen.WARNING_ALERT_DISMISS,
        )

        else -> null
    }
}
