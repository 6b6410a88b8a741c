/*
 * Maps report, country, early-warning and navigation-direction values to fixed string keys held as
 * constants, and returns null where no key applies. The four lookups are pure when-expressions
 * that keep no shared state, so they may be called in any order, and @JvmStatic lets Java call
 * them as plain static methods. getFileForReport first branches on the report's runtime class and
 * then on a type enum or a speed value. Its isStart flag picks between start and end keys for
 * traffic jams, section controls and roadworks.
 */
package nl.talririx.models.data.elbenia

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
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed
import nl.talririx.fmcore.models.enums.NavigationDirectionType
import app.routing.NavigationDirection

/**
 * A singleton with only constants and stateless functions, so it needs no setup before use.
 */
object ElbeNiaFiles {

    /**
     * The string values, not the constant names, are what the lookups return. Editing a value
     * changes what every caller receives for that case.
     */
    const val CAUTION_ACCIDENT = "caution_accident"
    const val CAUTION_ANIMAL = "caution_animal"
    const val CAUTION_BRIDGE_OPEN = "caution_bridge_open"
    const val CAUTION_BUMPY_ROAD = "caution_bumpy_road"
    const val CAUTION_CLOSED_LANE = "caution_closed_lane"
    const val CAUTION_OBSTACLE = "caution_obstacle"
    const val CAUTION_ROAD_CLOSURE = "caution_road_closure"
    const val CAUTION_ROADWORKS = "caution_roadworks"
    const val CAUTION_SLIPPERY_ROAD = "caution_slippery_road"
    const val CAUTION_SPEED_TRAP = "caution_speed_trap"
    const val CAUTION_SPEED_TRAP_HOTSPOT = "caution_speed_trap_hotspot"
    const val CAUTION_STATIONARY_VEHICLE = "caution_stationary_vehicle"
    const val CAUTION_TRAFFIC_JAM = "caution_traffic_jam"
    const val END_OF_TRAFFIC_JAM = "end_of_traffic_jam"

    /**
     * Keys for emergency vehicles, service vehicles and railway crossings, returned by
     * getFileForEarlyWarning.
     */
    const val CAUTION_ACTION_CAR = "caution_action_car"
    const val CAUTION_AMBULANCE = "caution_ambulance"
    const val CAUTION_POLICE = "caution_police"
    const val CAUTION_FIRE_BRIGADE = "caution_fire_brigade"
    const val CAUTION_VEHICLE_SERVICE = "caution_service_vehicle"
    const val CAUTION_RAILWAY = "caution_railway_crossing"

    /**
     * Plain SPEEDCAM is the key for variable-speed cameras. Red-light keys stop at 90, and
     * anything higher has no key here.
     */
    const val SPEEDCAM = "speedcam"
    const val SPEEDCAM_30 = "speedcam_30"
    const val SPEEDCAM_50 = "speedcam_50"
    const val SPEEDCAM_60 = "speedcam_60"
    const val SPEEDCAM_70 = "speedcam_70"
    const val SPEEDCAM_80 = "speedcam_80"
    const val SPEEDCAM_90 = "speedcam_90"
    const val SPEEDCAM_100 = "speedcam_100"
    const val SPEEDCAM_110 = "speedcam_110"
    const val SPEEDCAM_120 = "speedcam_120"
    const val SPEEDCAM_130 = "speedcam_130"
    const val SPEEDCAM_RED_LIGHT = "speedcam_red_light"
    const val SPEEDCAM_RED_30 = "speedcam_red_30"
    const val SPEEDCAM_RED_50 = "speedcam_red_50"
    const val SPEEDCAM_RED_60 = "speedcam_red_60"
    const val SPEEDCAM_RED_70 = "speedcam_red_70"
    const val SPEEDCAM_RED_80 = "speedcam_red_80"
    const val SPEEDCAM_RED_90 = "speedcam_red_90"

    /**
     * The speeds here are 30, 50, 70, 80, 90, 100, 120 and 130, with no 60 or 110. They line up
     * one-to-one with the getMaxSpeed branches in getFileForReport.
     */
    const val SECTION_CONTROL_30 = "section_control_30"
    const val SECTION_CONTROL_50 = "section_control_50"
    const val SECTION_CONTROL_70 = "section_control_70"
    const val SECTION_CONTROL_80 = "section_control_80"
    const val SECTION_CONTROL_90 = "section_control_90"
    const val SECTION_CONTROL_100 = "section_control_100"
    const val SECTION_CONTROL_120 = "section_control_120"
    const val SECTION_CONTROL_130 = "section_control_130"
    const val END_OF_SECTION_CONTROL = "end_of_section_control"

    const val STARTUP = "startup"
    const val SHUTDOWN = "shutdown"
    const val HOPPA = "hoppa"

    /**
     * Returned by getFileForCountry, which selects one of them from an integer country code.
     */
    const val WELCOME_NL = "welcome_nl"
    const val WELCOME_DE = "welcome_de"
    const val WELCOME_FR = "welcome_fr"
    const val WELCOME_LU = "welcome_lu"
    const val WELCOME_BE = "welcome_be"

    const val NAVI_RIGHT_TURN = "navi_right_turn"
    const val NAVI_LEFT_TURN = "navi_left_turn"
    const val NAVI_TURN_AROUND = "navi_turn_around"

    /**
     * Keys returned by getFileForNavigationDirection, including the two "straight" and the two
     * "stay or keep" variants that it tells apart.
     */
    const val NAVI_DEPART = "navi_depart"
    const val NAVI_ARRIVED_DESTINATION = "navi_arrived_destination"
    const val NAVI_STRAIGHT_AHEAD = "navi_straight_ahead"
    const val NAVI_STRAIGHT_ON = "navi_straight_on"
    const val NAVI_KEEP_LEFT = "navi_keep_left"
    const val NAVI_KEEP_RIGHT = "navi_keep_right"
    const val NAVI_STAY_LEFT = "navi_stay_left"
    const val NAVI_STAY_RIGHT = "navi_stay_right"

    const val NAVI_TAKE_LEFT_EXIT = "navi_take_left_exit"
    const val NAVI_TAKE_RIGHT_EXIT = "navi_take_right_exit"
    const val NAVI_HIGHWAY = "navi_highway"
    const val NAVI_HIGHWAY_LEFT = "navi_highway_left"
    const val NAVI_HIGHWAY_RIGHT = "navi_highway_right"

    /**
     * Only the first five exits have keys, so a higher exit number yields null.
     */
    const val NAVI_ROUNDABOUT_FIRST_EXIT = "navi_roundabout_first_exit"
    const val NAVI_ROUNDABOUT_SECOND_EXIT = "navi_roundabout_second_exit"
    const val NAVI_ROUNDABOUT_THIRD_EXIT = "navi_roundabout_third_exit"
    const val NAVI_ROUNDABOUT_FOURTH_EXIT = "navi_roundabout_fourth_exit"
    const val NAVI_ROUNDABOUT_FIFTH_EXIT = "navi_roundabout_fifth_exit"

    const val NAVI_TAKE_FERRY = "navi_take_ferry"
    const val NAVI_REACHED_STOP = "navi_reached_stop"

    @JvmStatic
    @JvmOverloads
    @Suppress("CyclomaticComplexMethod")
    fun getFileForReport(
        report: BaseReport,
        isStart: Boolean = true,
    ): String? = when (report) {
        is SpeedCam -> when (report.speedCamType) {
            SpeedCamType.SPEED_30 -> SPEEDCAM_30
            SpeedCamType.SPEED_50 -> SPEEDCAM_50
            SpeedCamType.SPEED_60 -> SPEEDCAM_60
            SpeedCamType.SPEED_70 -> SPEEDCAM_70
            SpeedCamType.SPEED_80 -> SPEEDCAM_80
            SpeedCamType.SPEED_90 -> SPEEDCAM_90
            SpeedCamType.SPEED_100 -> SPEEDCAM_100
            SpeedCamType.SPEED_110 -> SPEEDCAM_110
            SpeedCamType.SPEED_120 -> SPEEDCAM_120
            SpeedCamType.SPEED_130 -> SPEEDCAM_130
            // Variable-speed cameras fall back to the generic key. Any camera type not listed
            // reaches the else branch and returns null.
            SpeedCamType.SPEED_VARIABLE -> SPEEDCAM
            SpeedCamType.RED_LIGHT -> SPEEDCAM_RED_LIGHT
            SpeedCamType.RED_LIGHT_30 -> SPEEDCAM_RED_30
            SpeedCamType.RED_LIGHT_50 -> SPEEDCAM_RED_50
            SpeedCamType.RED_LIGHT_60 -> SPEEDCAM_RED_60
            SpeedCamType.RED_LIGHT_70 -> SPEEDCAM_RED_70
            SpeedCamType.RED_LIGHT_80 -> SPEEDCAM_RED_80
            SpeedCamType.RED_LIGHT_90 -> SPEEDCAM_RED_90
            else -> null
        }
        is GalbeZo -> CAUTION_SPEED_TRAP
        is PoliceHotspot -> CAUTION_SPEED_TRAP_HOTSPOT
        is TrafficJam -> if (isStart) CAUTION_TRAFFIC_JAM else END_OF_TRAFFIC_JAM
        is AvgSpeedCheck -> {
            // An end call returns END_OF_SECTION_CONTROL whatever the speed, and the speed is only
            // checked at the start. For example, a start with getMaxSpeed 100 gives
            // SECTION_CONTROL_100, while 60 or 110 gives null.
            if (!isStart) END_OF_SECTION_CONTROL else {
                when (report.getMaxSpeed()) {
                    30 -> SECTION_CONTROL_30
                    50 -> SECTION_CONTROL_50
                    70 -> SECTION_CONTROL_70
                    80 -> SECTION_CONTROL_80
                    90 -> SECTION_CONTROL_90
                    100 -> SECTION_CONTROL_100
                    120 -> SECTION_CONTROL_120
                    130 -> SECTION_CONTROL_130
                    else -> null
                }
            }
        }
        is Incident -> when (report.incidentType) {
            // Roadworks return a key only at the start, and an end call returns null. The other
            // incident types return the same key whatever isStart is, so ACCIDENT with isStart
            // false still gives CAUTION_ACCIDENT.
            IncidentType.ROADWORKS -> if (isStart) CAUTION_ROADWORKS else null
            IncidentType.ACCIDENT -> CAUTION_ACCIDENT
            IncidentType.STATIONARY_VEHICLE -> CAUTION_STATIONARY_VEHICLE
            IncidentType.OBSTACLE -> CAUTION_OBSTACLE
            IncidentType.SLIPPERY_ROAD -> CAUTION_SLIPPERY_ROAD
            IncidentType.BUMPY_ROAD -> CAUTION_BUMPY_ROAD
            IncidentType.ROAD_CLOSURE -> CAUTION_ROAD_CLOSURE
            IncidentType.BRIDGE_OPEN -> CAUTION_BRIDGE_OPEN
            IncidentType.ANIMAL_ON_ROAD -> CAUTION_ANIMAL
            else -> null
        }
        is CitsLaneClosed -> CAUTION_CLOSED_LANE
        else -> null
    }

    /**
     * Only the five codes listed have a welcome key. Any other integer, including negative ones,
     * returns null.
     */
    @JvmStatic
    fun getFileForCountry(country: Int): String? =
        when (country) {
            0 -> WELCOME_NL // NL
            1 -> WELCOME_BE // BE
            12 -> WELCOME_FR // FR
            13 -> WELCOME_DE // DE
            23 -> WELCOME_LU // LU
            else -> null
        }

    /**
     * The return type is inferred as String?, because the else branch yields null for warning
     * types not listed.
     */
    @JvmStatic
    @SuppressWarnings("CyclomaticComplexMethod")
    fun getFileForEarlyWarning(earlyWarningType: EarlyWarningTypeEnum) =
        when (earlyWarningType) {
            EarlyWarningTypeEnum.FIRE_DEPARTMENT -> CAUTION_FIRE_BRIGADE
            EarlyWarningTypeEnum.AMBULANCE -> CAUTION_AMBULANCE
            EarlyWarningTypeEnum.POLICE -> CAUTION_POLICE
            EarlyWarningTypeEnum.BRIDGE_CLOSED -> CAUTION_BRIDGE_OPEN
            EarlyWarningTypeEnum.ACTION_CAR -> CAUTION_ACTION_CAR
            // Two separate warning types share one key, so the caller cannot tell them apart from
            // the result.
            EarlyWarningTypeEnum.SERVICE_CAR, EarlyWarningTypeEnum.ROAD_SERVICE -> CAUTION_VEHICLE_SERVICE
            EarlyWarningTypeEnum.RAILWAY_CROSSING -> CAUTION_RAILWAY
            else -> null
        }

    /**
     * The type parameters R, T and N only pass through. The body reads just
     * navigationDirectionType and roundaboutExitNumber.
     */
    @JvmStatic
    @Suppress("CyclomaticComplexMethod")
    fun <R, T, N> getFileForNavigationDirection(navigationDirection: NavigationDirection<R, T, N>): String? {
        // Direction types not listed fall to the else branch and return null.
        return when (navigationDirection.navigationDirectionType) {
            NavigationDirectionType.START -> NAVI_DEPART
            NavigationDirectionType.FINISH -> NAVI_ARRIVED_DESTINATION
            NavigationDirectionType.CONTINUE -> NAVI_STRAIGHT_AHEAD
            NavigationDirectionType.STRAIGHT -> NAVI_STRAIGHT_ON
            NavigationDirectionType.BEAR_LEFT -> NAVI_STAY_LEFT
            NavigationDirectionType.BEAR_RIGHT -> NAVI_STAY_RIGHT
            NavigationDirectionType.KEEP_LEFT -> NAVI_KEEP_LEFT
            NavigationDirectionType.KEEP_RIGHT -> NAVI_KEEP_RIGHT
            NavigationDirectionType.TURN_LEFT -> NAVI_LEFT_TURN
            NavigationDirectionType.TURN_RIGHT -> NAVI_RIGHT_TURN
            // Both U-turn sides map to the same key, so the left/right distinction is dropped.
            NavigationDirectionType.U_TURN_LEFT -> NAVI_TURN_AROUND
            NavigationDirectionType.U_TURN_RIGHT -> NAVI_TURN_AROUND
            NavigationDirectionType.EXIT_LEFT -> NAVI_TAKE_LEFT_EXIT
            NavigationDirectionType.EXIT_RIGHT -> NAVI_TAKE_RIGHT_EXIT
            // Joining on either side gives the same NAVI_HIGHWAY key.
            NavigationDirectionType.JOIN_LEFT -> NAVI_HIGHWAY
            NavigationDirectionType.JOIN_RIGHT -> NAVI_HIGHWAY
            // Clockwise and anticlockwise roundabouts share the same exit keys, so only the exit
            // number decides the result.
            NavigationDirectionType.ROUNDABOUT_CLOCKWISE, NavigationDirectionType.ROUNDABOUT_ANTICLOCKWISE -> {
                // Exits 1 to 5 map to their ordinal key, so exit 3 gives
                // NAVI_ROUNDABOUT_THIRD_EXIT. Exit 0, exit 6 and above, or a number matching none
                // of these all return null.
                when (navigationDirection.roundaboutExitNumber) {
                    1 -> NAVI_ROUNDABOUT_FIRST_EXIT
                    2 -> NAVI_ROUNDABOUT_SECOND_EXIT
                    3 -> NAVI_ROUNDABOUT_THIRD_EXIT
                    4 -> NAVI_ROUNDABOUT_FOURTH_EXIT
                    5 -> NAVI_ROUNDABOUT_FIFTH_EXIT
                    else -> null
                }
            }
            NavigationDirectionType.TAKE_FERRY -> NAVI_TAKE_FERRY
            NavigationDirectionType.WAYPOINT_REACHED -> NAVI_REACHED_STOP
            else -> null
        }
    }
}
