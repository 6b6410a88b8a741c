/*
 * Maps numeric database camera type ids to a fixed set of camera kinds. Each kind carries a speed
 * limit (0 when none is fixed), a display-name string resource and a spoken-text string resource.
 * Incoming ids are resolved through fromDbTypeId, and the resulting constant then supplies its
 * localized name, its TTS phrase and its classification checks. Several checks read the constant's
 * own name, so constant names and their group prefixes carry meaning. Muting works per category
 * rather than per constant: category numbers are stored as strings in one preference set, and
 * isSpeedCamTypeMutedFromCategory maps constants onto those categories.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import androidx.annotation.StringRes
import nl.talririx.R
import app.prefs.PreferenceValue

/**
 * When two constants list the same id, fromDbTypeId returns the one declared earlier, so
 * declaration order matters. maxSpeed is a bare number and is never converted here;
 * getLocalizedName only swaps the unit text in the label.
 */
enum class SpeedCamType(
        val maxSpeed : Int,
        @StringRes val localizedName: Int,
        @StringRes val localizedTTS: Int,
        vararg val dbSpeedCamTypes: Int) {
    /**
     * Lists no database ids, so no id resolves to it by matching. It is what fromDbTypeId returns
     * for unknown ids, and it is the only constant for which firstDbTypeId gives null.
     */
    OTHER(0, R.string.speed_cam_type_unknown, R.string.speed_cam_type_unknown),
    /**
     * SPEED_10 through SPEED_140 are the only constants for which hasExtraPropertiesBesidesSpeed
     * reports false. A new plain speed constant must also be added to that list.
     */
    SPEED_10(10, R.string.speed_cam_type_10, R.string.speed_cam_type_10_tts, 54),
    SPEED_20(20, R.string.speed_cam_type_20, R.string.speed_cam_type_20_tts, 68),
    SPEED_30(30, R.string.speed_cam_type_30, R.string.speed_cam_type_30_tts, 42),
    SPEED_40(40, R.string.speed_cam_type_40, R.string.speed_cam_type_40_tts, 44),
    SPEED_50(50, R.string.speed_cam_type_50, R.string.speed_cam_type_50_tts, 34),
    SPEED_60(60, R.string.speed_cam_type_60, R.string.speed_cam_type_60_tts, 43),
    SPEED_70(70, R.string.speed_cam_type_70, R.string.speed_cam_type_70_tts, 40),
    SPEED_80(80, R.string.speed_cam_type_80, R.string.speed_cam_type_80_tts, 38),
    SPEED_90(90, R.string.speed_cam_type_90, R.string.speed_cam_type_90_tts, 47),
    SPEED_100(100, R.string.speed_cam_type_100, R.string.speed_cam_type_100_tts, 37),
    SPEED_110(110, R.string.speed_cam_type_110, R.string.speed_cam_type_110_tts, 48),
    SPEED_120(120, R.string.speed_cam_type_120, R.string.speed_cam_type_120_tts, 49),
    SPEED_130(130, R.string.speed_cam_type_130, R.string.speed_cam_type_130_tts, 52),
    SPEED_140(140, R.string.speed_cam_type_140, R.string.speed_cam_type_140_tts, 111),
    /**
     * maxSpeed 0 here means the limit varies. It is not in the plain-speed list, so
     * hasExtraPropertiesBesidesSpeed returns true, and its TTS is prefixed with the speed cam
     * word.
     */
    SPEED_VARIABLE(0,R.string.speed_cam_type_variable_speed, R.string.speed_cam_type_variable_speed, 35),

    // Red light speed cams
    RED_LIGHT(0, R.string.speed_cam_type_red_light, R.string.speed_cam_type_red_light, 39),
    RED_LIGHT_20(20, R.string.speed_cam_type_red_light_20, R.string.speed_cam_type_red_light_20_tts, 74),
    RED_LIGHT_30(30, R.string.speed_cam_type_red_light_30, R.string.speed_cam_type_red_light_30_tts, 57),
    RED_LIGHT_40(40, R.string.speed_cam_type_red_light_40, R.string.speed_cam_type_red_light_40_tts, 45),
    RED_LIGHT_50(50, R.string.speed_cam_type_red_light_50, R.string.speed_cam_type_red_light_50_tts, 46),
    RED_LIGHT_60(60, R.string.speed_cam_type_red_light_60, R.string.speed_cam_type_red_light_60_tts, 36),
    RED_LIGHT_70(70, R.string.speed_cam_type_red_light_70, R.string.speed_cam_type_red_light_70_tts, 53),
    RED_LIGHT_80(80, R.string.speed_cam_type_red_light_80, R.string.speed_cam_type_red_light_80_tts, 83),
    RED_LIGHT_90(90, R.string.speed_cam_type_red_light_90, R.string.speed_cam_type_red_light_90_tts, 82),
    /**
     * Matches two database ids, so isDbSpeedCamType accepts 73 or 113, while firstDbTypeId returns
     * 73. Its display name is the same common speed cam string that getLocalizedTTS uses as a
     * prefix.
     */
    RED_LIGHT_SPEED(0, R.string.common_speed_cam, R.string.speed_cam_type_red_light_speed, 73, 113),

    //Traffic control types - never has a maxspeed associated
    WEIGHT_CONTROL(0, R.string.speed_cam_type_weight_control, R.string.speed_cam_type_weight_control, 51),
    HEIGHT_CONTROL(0, R.string.speed_cam_type_height_control, R.string.speed_cam_type_height_control, 55),
    TOLL_CONTROL(0, R.string.speed_cam_type_toll_control, R.string.speed_cam_type_toll_control, 114),
    ENTRANCE_CONTROL(0, R.string.speed_cam_type_entrance_control, R.string.speed_cam_type_entrance_control, 56),
    BUSLANE_CONTROL(0, R.string.speed_cam_type_buslane_control, R.string.speed_cam_type_buslane_control, 58),
    PASSING_CONTROL(0, R.string.speed_cam_type_passing_control, R.string.speed_cam_type_passing_control, 77),
    DRIVEWAY_CONTROL(0, R.string.speed_cam_type_driveway_control, R.string.speed_cam_type_driveway_control, 78),
    CHECKPOINT(0, R.string.speed_cam_type_checkpoint, R.string.speed_cam_type_checkpoint, 79),
    CROSSWALK_CONTROL(0, R.string.speed_cam_type_crosswalk_control, R.string.speed_cam_type_crosswalk_control, 80),
    DISTANCE_CONTROL(0, R.string.speed_cam_type_distance_control, R.string.speed_cam_type_distance_control, 81),

    //Dummy cams
    DUMMY(0,R.string.speed_cam_type_dummy,R.string.speed_cam_type_dummy, 72),
    DUMMY_30(30,R.string.speed_cam_type_dummy_30,R.string.speed_cam_type_dummy_30_tts, 112),
    DUMMY_50(50,R.string.speed_cam_type_dummy_50,R.string.speed_cam_type_dummy_50_tts, 64),
    DUMMY_70(70,R.string.speed_cam_type_dummy_70,R.string.speed_cam_type_dummy_70_tts, 41),
    DUMMY_80(80,R.string.speed_cam_type_dummy_80,R.string.speed_cam_type_dummy_80_tts, 62),

    //Start section types
    SECTION_START(0, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section, 84),
    /**
     * All SECTION_START_* constants share one display name, so the speed exists only in maxSpeed
     * and the TTS text. getLocalizedName gives the same label for 20 and 130, and the SECTION_
     * name keeps the speed cam word out of the spoken text.
     */
    SECTION_START_20(20, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section_20_tts, 76),
    SECTION_START_30(30, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section_30_tts, 67),
    SECTION_START_40(40, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section_40_tts, 50),
    SECTION_START_50(50, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section_50_tts, 64),
    SECTION_START_60(60, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section_60_tts, 61),
    SECTION_START_70(70, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section_70_tts, 71),
    SECTION_START_80(80, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section_80_tts, 60),
    SECTION_START_90(90, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section_90_tts, 75),
    SECTION_START_100(100, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section_100_tts, 59),
    SECTION_START_110(110, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section_110_tts, 69),
    SECTION_START_120(120, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section_120_tts, 70),
    SECTION_START_130(130, R.string.speed_cam_type_start_section, R.string.speed_cam_type_start_section_130_tts, 66),
    SECTION_START_VARIABLE(0,R.string.speed_cam_type_start_section_variable_speed, R.string.speed_cam_type_start_section_variable_speed, 63),

    //End section types
    SECTION_END(0, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section, 109),
    /**
     * As with section starts, every SECTION_END_* constant shares one label and differs only in
     * maxSpeed and the TTS resource.
     */
    SECTION_END_20(20, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section_20_tts, 98),
    SECTION_END_30(30, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section_30_tts, 99),
    SECTION_END_40(40, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section_40_tts, 105),
    SECTION_END_50(50, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section_50_tts, 104),
    SECTION_END_60(60, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section_60_tts, 101),
    SECTION_END_70(70, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section_70_tts, 100),
    SECTION_END_80(80, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section_80_tts, 96),
    SECTION_END_90(90, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section_90_tts, 106),
    SECTION_END_100(100, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section_100_tts, 97),
    SECTION_END_110(110, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section_110_tts, 103),
    SECTION_END_120(120, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section_120_tts, 108),
    SECTION_END_130(130, R.string.speed_cam_type_end_section, R.string.speed_cam_type_end_section_130_tts, 102),
    SECTION_END_VARIABLE(0,R.string.speed_cam_type_end_section_variable_speed, R.string.speed_cam_type_end_section_variable_speed, 107),

    //Tunnel types
    TUNNEL(0, R.string.speed_cam_type_tunnel, R.string.speed_cam_type_tunnel, 93),
    /**
     * Tunnel constants also share one display name. Unlike section types, they do get the speed
     * cam prefix in TTS, because their names do not start with SECTION_.
     */
    TUNNEL_30(30, R.string.speed_cam_type_tunnel, R.string.speed_cam_type_tunnel_30_tts, 91),
    TUNNEL_40(40, R.string.speed_cam_type_tunnel, R.string.speed_cam_type_tunnel_40_tts, 110),
    TUNNEL_50(50, R.string.speed_cam_type_tunnel, R.string.speed_cam_type_tunnel_50_tts, 85),
    TUNNEL_60(60, R.string.speed_cam_type_tunnel, R.string.speed_cam_type_tunnel_60_tts, 88),
    TUNNEL_70(70, R.string.speed_cam_type_tunnel, R.string.speed_cam_type_tunnel_70_tts, 89),
    TUNNEL_80(80, R.string.speed_cam_type_tunnel, R.string.speed_cam_type_tunnel_80_tts, 86),
    TUNNEL_90(90, R.string.speed_cam_type_tunnel, R.string.speed_cam_type_tunnel_90_tts, 90),
    TUNNEL_100(100, R.string.speed_cam_type_tunnel, R.string.speed_cam_type_tunnel_100_tts, 87),
    TUNNEL_110(110, R.string.speed_cam_type_tunnel, R.string.speed_cam_type_tunnel_110_tts, 94),
    TUNNEL_130(130, R.string.speed_cam_type_tunnel, R.string.speed_cam_type_tunnel_130_tts, 92),
    TUNNEL_VARIABLE(0,R.string.speed_cam_type_tunnel_variable_speed, R.string.speed_cam_type_tunnel_variable_speed, 95),

    /**
     * The semicolon ends the constant list. This constant is kept out of the TTS prefix by an
     * explicit check, not by a name pattern.
     */
    TRAFFIC_CAMERA(0, R.string.speed_cam_type_traffic_camera, R.string.speed_cam_type_traffic_camera_tts, 116);

    /**
     * Only the label text changes: every occurrence of the metric unit string inside the localized
     * name is replaced with the miles unit string. For example, "<n> <metric unit>" becomes "<n>
     * <miles unit>" with the same n. A label without the metric text comes back unchanged.
     */
    fun getLocalizedName(context : Context, usesMiles : Boolean = false) : String {
        return if(usesMiles) {
            context.getString(localizedName).replace(context.getString(R.string.view_statistics_speed_metric), context.getString(R.string.view_statistics_speed_metric_miles))
        } else {
            context.getString(localizedName)
        }
    }

    fun getLocalizedTTS(context : Context) : String {
        // Joins the optional prefix and the TTS string with one space. When the prefix is skipped,
        // the empty string still comes before that space. So SECTION_START_50 yields a space
        // followed by its TTS text, while SPEED_50 yields the speed cam word, a space, then its
        // TTS text.
        return "${(if(shouldPrefixTTSWithSpeedcam()) context.getString(R.string.common_speed_cam) else "")} ${context.getString(localizedTTS)}"
    }

    /**
     * Decides section types by constant name and the rest by identity. All SECTION_START* and
     * SECTION_END* constants, the ten traffic control types and TRAFFIC_CAMERA return false; OTHER
     * and the speed, red light, dummy and tunnel constants return true. Renaming a section
     * constant away from the SECTION_ prefix changes its spoken text, and any new control type
     * needs its own line here.
     */
    private fun shouldPrefixTTSWithSpeedcam() : Boolean {
        return when {
            name.startsWith("SECTION_") -> false
            this == WEIGHT_CONTROL -> false
            this == HEIGHT_CONTROL -> false
            this == TOLL_CONTROL -> false
            this == ENTRANCE_CONTROL -> false
            this == BUSLANE_CONTROL -> false
            this == PASSING_CONTROL -> false
            this == DRIVEWAY_CONTROL -> false
            this == CHECKPOINT -> false
            this == CROSSWALK_CONTROL -> false
            this == DISTANCE_CONTROL -> false
            this == TRAFFIC_CAMERA -> false
            else -> true
        }
    }

    /**
     * Returns the first database type id of this speed cam, or null when it has none.
     */
    fun firstDbTypeId() : Int? {
        return if(dbSpeedCamTypes.isNotEmpty()) { dbSpeedCamTypes[0] } else { null }
    }

    /**
     * Returns false only for the fourteen fixed-limit SPEED_ constants. Every other constant,
     * including OTHER and SPEED_VARIABLE, returns true, because the when lists constants
     * explicitly instead of matching a name pattern.
     */
    fun hasExtraPropertiesBesidesSpeed() : Boolean = when(this) {
        SPEED_10,SPEED_20,SPEED_30,SPEED_40,SPEED_50,SPEED_60,SPEED_70,SPEED_80,SPEED_90,SPEED_100,SPEED_110,SPEED_120,SPEED_130,SPEED_140 -> false
        else -> true
    }

    /**
     * Membership test over this constant's ids. For RED_LIGHT_SPEED, both 73 and 113 return true;
     * for OTHER, every id returns false.
     */
    fun isDbSpeedCamType(dbTypeId : Int) : Boolean {
        return dbSpeedCamTypes.contains(dbTypeId)
    }

    /** [isRedLight] in the property form some callers read. */
    @get:JvmName("redLight")
    val isRedLight: Boolean get() = isRedLight()

    /**
     * Matches by substring of the constant name, so all ten RED_LIGHT* constants return true,
     * RED_LIGHT_SPEED included, and any constant added with RED_LIGHT in its name would also
     * count. The isRedLight property above reads this function. Its getter is renamed to redLight
     * on the JVM, because a getter named isRedLight would clash with this function's signature.
     */
    fun isRedLight() : Boolean {
        return name.contains("RED_LIGHT")
    }

    companion object {

        @JvmStatic
        fun fromDbTypeId(dbTypeId : Int) : SpeedCamType {
            // Does a linear scan over values(), which builds a new array on each call, in
            // declaration order. The first constant listing the id wins. An id that no constant
            // lists, such as 0, gives OTHER.
            return values().firstOrNull { it.dbSpeedCamTypes.contains(dbTypeId) } ?: OTHER
        }

        /**
         * Category numbers are kept in the preference set as decimal strings, so 0, 1 and 2 become
         * "0", "1" and "2".
         */
        const val CATEGORY_TRAFFIC_FILTERS = 0
        const val CATEGORY_TRUCKS = 1
        const val CATEGORY_REDLIGHT = 2
        /**
         * The set passed with the key holds "0" and "1", the traffic filter and truck categories,
         * but not "2" for red light.
         */
        val mutedCategoriesPreference = PreferenceValue("pref_muted_speed_cam_categories", hashSetOf("0", "1"))
        @JvmStatic
        fun getMutedCategories(context : Context) : MutableSet<String> = mutedCategoriesPreference.getStringSet(context)
        @JvmStatic
        fun isMutedCategory(context : Context, speedCamCategory : Int) : Boolean {
            // Converts the Int to the same string form used in the set, so
            // isMutedCategory(context, CATEGORY_REDLIGHT) looks for "2".
            return getMutedCategories(context).contains(speedCamCategory.toString())
        }
        @JvmStatic
        fun muteCategory(context : Context, speedCamCategory : Int, mute : Boolean) {
            // Reads the current set, changes it and writes it back. Adding a category already
            // present, or removing one that is absent, leaves the contents as they were, yet the
            // write still happens. The first also returns the same set it changed, so the second
            // writes the updated contents.
            getMutedCategories(context).also { mutedCats ->
                if (mute) {
                    mutedCats.add(speedCamCategory.toString())
                } else {
                    mutedCats.remove(speedCamCategory.toString())
                }
            }.also { mutedCatsNow -> mutedCategoriesPreference.putStringSet(context, mutedCatsNow) }
        }
    }

    /**
     * Maps constants onto muting categories. Only DRIVEWAY_CONTROL belongs to traffic filters;
     * WEIGHT_CONTROL, HEIGHT_CONTROL and TOLL_CONTROL belong to trucks; and the same ten
     * RED_LIGHT* constants that isRedLight accepts belong to red light. Every other constant,
     * including the remaining control types, returns false and cannot be muted by category. Each
     * call reads the preference again.
     */
    fun isSpeedCamTypeMutedFromCategory(context: Context) : Boolean = when(this) {
        SpeedCamType.DRIVEWAY_CONTROL -> isMutedCategory(context, CATEGORY_TRAFFIC_FILTERS)
        SpeedCamType.WEIGHT_CONTROL   -> isMutedCategory(context, CATEGORY_TRUCKS)
        SpeedCamType.HEIGHT_CONTROL   -> isMutedCategory(context, CATEGORY_TRUCKS)
        SpeedCamType.TOLL_CONTROL     -> isMutedCategory(context, CATEGORY_TRUCKS)
        SpeedCamType.RED_LIGHT        -> isMutedCategory(context, CATEGORY_REDLIGHT)
        SpeedCamType.RED_LIGHT_20     -> isMutedCategory(context, CATEGORY_REDLIGHT)
        SpeedCamType.RED_LIGHT_30     -> isMutedCategory(context, CATEGORY_REDLIGHT)
        SpeedCamType.RED_LIGHT_40     -> isMutedCategory(context, CATEGORY_REDLIGHT)
        SpeedCamType.RED_LIGHT_50     -> isMutedCategory(context, CATEGORY_REDLIGHT)
        SpeedCamType.RED_LIGHT_60     -> isMutedCategory(context, CATEGORY_REDLIGHT)
        SpeedCamType.RED_LIGHT_70     -> isMutedCategory(context, CATEGORY_REDLIGHT)
        SpeedCamType.RED_LIGHT_80     -> isMutedCategory(context, CATEGORY_REDLIGHT)
        SpeedCamType.RED_LIGHT_90     -> isMutedCategory(context, CATEGORY_REDLIGHT)
        SpeedCamType.RED_LIGHT_SPEED  -> isMutedCategory(context, CATEGORY_REDLIGHT)
        else                          -> false
    }
}
