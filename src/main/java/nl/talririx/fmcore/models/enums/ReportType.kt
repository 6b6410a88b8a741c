/*
 * Defines report types, each tying a server id to two icons, a label and a colour, and converts
 * them to and from server ids, Intent extras and analytics labels. An Intent round trip goes
 * through saveToIntent, which stores the constant name, and then loadFromIntent, which reads it
 * back with valueOf. Server data goes through fromTypeId, which matches on typeId. The ids are not
 * in declaration order and have gaps.
 */
package nl.talririx.fmcore.models.enums

import android.content.Intent
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.talririx.R

/**
 * typeId is the value fromTypeId matches; iconSymbol and iconRes are two drawables per type,
 * stringRes is the label and colorRes is the colour. Declaration order, not typeId, sets each
 * ordinal and the order of values().
 */
enum class ReportType(val typeId: Int, @DrawableRes val iconSymbol: Int, @DrawableRes val iconRes: Int, @StringRes val stringRes: Int, @ColorRes val colorRes: Int) {
    SPEED_TRAP(0, R.drawable.ic_speed_trap_symbol, R.drawable.ic_speed_trap, R.string.report_speed_trap,R.color.report_type_speed_trap),
    SPEED_CAM(12,R.drawable.ic_speed_cam_symbol, R.drawable.ic_speed_cam, R.string.common_speed_cam,R.color.report_type_speed_cam),
    ACCIDENT(1, R.drawable.ic_accident_symbol, R.drawable.ic_accident, R.string.report_accident,R.color.report_type_accident),
    TRAFFIC_JAM(2, R.drawable.ic_traffic_jam_symbol, R.drawable.ic_traffic_jam, R.string.report_traffic,R.color.report_type_traffic_jam),
    STATIONARY_VEHICLE(3, R.drawable.ic_stationary_vehicle_symbol, R.drawable.ic_stationary_vehicle, R.string.report_stationary,R.color.report_type_stationary_vehicle),
    ROADWORKS(4, R.drawable.ic_road_works_symbol, R.drawable.ic_road_works, R.string.report_roadworks_singleline,R.color.report_type_roadworks),
    OBSTACLE(5, R.drawable.ic_obstacle_symbol, R.drawable.ic_obstacle, R.string.report_obstacle,R.color.report_type_obstacle),
    SLIPPERY_ROAD(6, R.drawable.ic_slippery_road_symbol, R.drawable.ic_slippery_road, R.string.report_slippery_road,R.color.report_type_slippery_road),
    BUMPY_ROAD(7, R.drawable.ic_poor_road_symbol, R.drawable.ic_poor_road, R.string.report_bumpy_road,R.color.report_type_bumpy_road),
    GHOST_DRIVER(9, R.drawable.ic_wdw_symbol, R.drawable.ic_wdw, R.string.report_ghost_driver,R.color.report_type_ghost_driver),
    MAX_SPEED(10, R.drawable.report_max_speed, R.drawable.report_max_speed_big, R.string.report_max_speed,R.color.report_type_max_speed),
    ANIMAL_ON_ROAD(19, R.drawable.ic_animal_symbol, R.drawable.ic_animal, R.string.report_animal_on_road,R.color.report_type_animal_on_road),
    OTHER(11, R.drawable.ic_other_symbol, R.drawable.ic_other, R.string.report_other,R.color.report_type_other),
    /**
     * Shares the obstacle colour but keeps its own icons.
     */
    PERSON_ON_ROAD(36, R.drawable.ic_person_on_road_symbol, R.drawable.ic_person_on_road, R.string.report_person_on_road,R.color.report_type_obstacle),
    /**
     * Reuses the OTHER icons with its own colour; TRAFFIC_CAM below reuses the OTHER colour.
     */
    DANGEROUS_SITUATION(34, R.drawable.ic_other_symbol, R.drawable.ic_other, R.string.dangerous_situation,R.color.report_type_other_incident),
    TRAFFIC_CAM(39, R.drawable.ic_traffic_cam_symbol, R.drawable.ic_traffic_cam, R.string.speed_cam_type_traffic_camera,R.color.report_type_other),
    /**
     * Roadside assistance, a tile of the report type grid where it is enabled. It is no report the
     * server knows, so it has no server id (-1, which fromTypeId never meets).
     */
    ROAD_ASSIST(-1, R.drawable.ic_road_assist_symbol, R.drawable.ic_road_assist, R.string.report_road_assist,R.color.report_type_road_assist),;

    /**
     * Only twelve types get their own label; GHOST_DRIVER, OTHER, DANGEROUS_SITUATION, TRAFFIC_CAM
     * and ROAD_ASSIST all fall to else and report as "Other".
     */
    val analyticsType:String
        get() {
            return when (this) {
                SPEED_TRAP -> "Galbezo"
                SPEED_CAM -> "Speedcam"
                ACCIDENT -> "Accident"
                TRAFFIC_JAM -> "Trafficjam"
                STATIONARY_VEHICLE -> "Stationary vehicle"
                ROADWORKS -> "Roadworks"
                OBSTACLE -> "Obstacle"
                SLIPPERY_ROAD -> "Slippery Road"
                BUMPY_ROAD -> "Bumpy Road"
                MAX_SPEED -> "Max speed"
                ANIMAL_ON_ROAD -> "Animal on the road"
                PERSON_ON_ROAD -> "Person on the road"
                else -> "Other"
            }
        }

    /**
     * Stores the constant name, not typeId, so an Intent written before a constant is renamed no
     * longer loads.
     */
    fun saveToIntent(intent: Intent) {
        intent.putExtra(EXTRA_REPORT_TYPE, name)
    }

    companion object {
        const val EXTRA_REPORT_TYPE = "reportType"
        /**
         * first scans values() and throws NoSuchElementException when no constant matches, e.g.
         * for 8; -1 returns ROAD_ASSIST.
         */
        fun fromTypeId(typeId: Int) = ReportType.values().first { it.typeId == typeId }

        /**
         * A missing Intent or extra falls back to OTHER; an extra that is present but null, or
         * that names no constant, makes valueOf throw IllegalArgumentException.
         */
        fun loadFromIntent(intent: Intent?): ReportType {
            if (intent != null && intent.hasExtra(EXTRA_REPORT_TYPE)) {
                return valueOf(intent.getStringExtra(EXTRA_REPORT_TYPE) ?: "")
            }

            return OTHER
        }
    }
}
