/*
 * Defines the catalogue of incident kinds, each tied to a unique integer code, and maps every kind
 * to the drawables and strings used to show or speak it. Server codes are turned into a constant
 * by fromIncidentCode, and the instance methods then pick resources with exhaustive when blocks
 * whose else branches give generic fallbacks. Codes 0x00 to 0x24 are the positive set; the
 * negative codes and UNKNOWN fall into those fallbacks in every lookup. getTTSString differs from
 * the other lookups: it reads strings through a context wrapped by the data repository and can
 * speak text taken from the Incident itself.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import app.location.cache.CountrySettings
import app.services.ServiceLocator
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries

/**
 * Enum of all available incident types mapped to their known integer codes
 */
enum class IncidentType(val incidentCode: Int) {

    /**
     * OTHER is one of only three types whose spoken text comes from the incident's own cause in
     * getTTSString; every other lookup sends it to the generic else branch.
     */
    OTHER(incidentCode = 0x00),
    ROADWORKS(incidentCode = 0x01),
    ACCIDENT(incidentCode = 0x02),
    /**
     * TRAFFIC is shown as common_delay by the name, title and resource lookups but spoken as
     * report_traffic, so changing one does not change the other.
     */
    TRAFFIC(incidentCode = 0x04),
    STATIONARY_VEHICLE(incidentCode = 0x05),
    OBSTACLE(incidentCode = 0x06),
    SLIPPERY_ROAD(incidentCode = 0x07),
    BUMPY_ROAD(incidentCode = 0x08),
    WRONG_WAY_DRIVER(incidentCode = 0x09),
    /**
     * MAJOR_EVENT has its own name string but no icon, symbol or pin branch, so it is drawn with
     * the ic_other drawables.
     */
    MAJOR_EVENT(incidentCode = 0x0f),
    ROAD_CLOSURE(incidentCode = 0x10),
    BRIDGE_OPEN(incidentCode = 0x11),
    ANIMAL_ON_ROAD(incidentCode = 0x13),
    INFORMATIVE(incidentCode = 0x14),
    HEAVY_TRAFFIC(incidentCode = 0x15),
    /**
     * REINDEER_ON_THE_ROAD, WILD_ANIMALS_ON_THE_ROAD and REINDEER_NEAR_THE_ROAD share one drawable
     * in getIcon, getIconSymbol and getPin but keep separate name strings.
     */
    REINDEER_ON_THE_ROAD(incidentCode = 0x16),
    ELKS_ON_THE_ROAD(incidentCode = 0x17),
    WILD_ANIMALS_ON_THE_ROAD(incidentCode = 0x18),
    POOR_VISIBILITY(incidentCode = 0x19),
    SNOW_ON_THE_ROAD(incidentCode = 0x1A),
    HEAVY_WIND(incidentCode = 0x1B),
    ICE_ON_THE_ROAD(incidentCode = 0x1C),
    REINDEER_NEAR_THE_ROAD(incidentCode = 0x1D),
    /**
     * The TM and FM dangerous situations share the dangerous_situation string on screen, yet
     * neither has a getTTSString branch, so both are spoken as common_incident.
     */
    DANGEROUS_SITUATION_TM(incidentCode = 0x1F),
    CLOSURE_WITH_REROUTE(incidentCode = 0x21),
    DANGEROUS_SITUATION_FM(incidentCode = 0x22),
    /**
     * VOICE_ONLY has no branch in any lookup, so it takes every default: empty description,
     * ic_other drawables, common_incident name and a null name with article.
     */
    VOICE_ONLY(incidentCode = 0x23),
    /**
     * PERSON_ON_ROAD is the highest positive code; codes without a constant, such as 0x03 or 0x20,
     * give null from fromIncidentCode.
     */
    PERSON_ON_ROAD(incidentCode = 0x24),
    /**
     * Types the alert radius names (a general danger, winter, roadworks and fog warning, night
     * roadworks, traffic control). No code of theirs appears anywhere, so each has its own negative
     * code and fromIncidentCode, fed from server codes, never gives them.
     */
    GENERAL_DANGER_AHEAD(incidentCode = -2),
    GENERAL_WINTER_SLIPPERY_ROAD(incidentCode = -3),
    GENERAL_ROADWORKS(incidentCode = -4),
    ROADWORKS_NIGHT(incidentCode = -5),
    TRAFFIC_CONTROL(incidentCode = -6),
    GENERAL_FOG(incidentCode = -7),
    /**
     * Types the debug test menu (TestMeisterViewModel) sends as test incidents: a dash camera, a
     * speed trap, a traffic light (VRI), a matrix sign, a traffic sign, a closed or unsecured
     * railway crossing, an emergency vehicle and road workers. No server code of theirs appears, so
     * they get negative codes too.
     */
    DASH(incidentCode = -8),
    SPEED_TRAP(incidentCode = -9),
    VRI(incidentCode = -10),
    MATRIX_SIGN(incidentCode = -11),
    TRAFFIC_SIGN(incidentCode = -12),
    RAILWAY_CROSSING_CLOSED(incidentCode = -13),
    RAILWAY_CROSSING_UNSECURED(incidentCode = -14),
    EMERGENCY(incidentCode = -15),
    WEGWERKERS(incidentCode = -16),
    /**
     * UNKNOWN and all negative-coded constants above have no branch in any lookup, so each gets
     * the else results: ic_other drawables, common_incident text, null with article, and false
     * from isWeatherIncident and canIncidentTypeBeMuted.
     */
    UNKNOWN(incidentCode = -1);

    /**
     * Only WRONG_WAY_DRIVER has a description; every other type returns an empty string, so
     * callers that show the text only when it is non-empty skip all other types.
     */
    fun getDescriptionText(context: Context): String {
        return when (this) {
            WRONG_WAY_DRIVER -> context.getString(R.string.wdw_description_text)
            else -> ""
        }
    }

    /**
     * Large icon for a type; types without a branch, including OTHER, MAJOR_EVENT, INFORMATIVE and
     * the dangerous situations, get ic_other.
     */
    fun getIcon(): Int {
        return when (this) {
            ROADWORKS -> R.drawable.ic_road_works
            ACCIDENT -> R.drawable.ic_accident
            TRAFFIC -> R.drawable.ic_traffic_jam
            STATIONARY_VEHICLE -> R.drawable.ic_stationary_vehicle
            OBSTACLE -> R.drawable.ic_obstacle
            SLIPPERY_ROAD -> R.drawable.ic_slippery_road
            BUMPY_ROAD -> R.drawable.ic_poor_road
            BRIDGE_OPEN -> R.drawable.ic_bridge
            ROAD_CLOSURE -> R.drawable.ic_road_closure
            ANIMAL_ON_ROAD -> R.drawable.ic_animal
            PERSON_ON_ROAD -> R.drawable.ic_person_on_road
            REINDEER_ON_THE_ROAD,
            WILD_ANIMALS_ON_THE_ROAD,
            REINDEER_NEAR_THE_ROAD -> R.drawable.ic_rendier
            ELKS_ON_THE_ROAD -> R.drawable.ic_eland
            POOR_VISIBILITY -> R.drawable.ic_mist
            // Snow and ice share one drawable here, in getIconSymbol and in getPin, while their
            // names stay distinct.
            SNOW_ON_THE_ROAD,
            ICE_ON_THE_ROAD -> R.drawable.ic_snow
            HEAVY_WIND -> R.drawable.ic_wind
            WRONG_WAY_DRIVER -> R.drawable.ic_wdw
            else -> R.drawable.ic_other
        }
    }

    /**
     * Mirrors getIcon branch for branch with the symbol variants, so a type added to one should be
     * added to the other to keep icon and symbol matching.
     */
    fun getIconSymbol(): Int {
        return when (this) {
            ROADWORKS -> R.drawable.ic_road_works_symbol
            ACCIDENT -> R.drawable.ic_accident_symbol
            TRAFFIC -> R.drawable.ic_traffic_jam_symbol
            STATIONARY_VEHICLE -> R.drawable.ic_stationary_vehicle_symbol
            OBSTACLE -> R.drawable.ic_obstacle_symbol
            SLIPPERY_ROAD -> R.drawable.ic_slippery_road_symbol
            BUMPY_ROAD -> R.drawable.ic_poor_road_symbol
            BRIDGE_OPEN -> R.drawable.ic_bridge_symbol
            ROAD_CLOSURE -> R.drawable.ic_road_closure_symbol
            ANIMAL_ON_ROAD -> R.drawable.ic_animal_symbol
            PERSON_ON_ROAD -> R.drawable.ic_person_on_road_symbol
            REINDEER_ON_THE_ROAD,
            WILD_ANIMALS_ON_THE_ROAD,
            REINDEER_NEAR_THE_ROAD -> R.drawable.ic_rendier_icon
            ELKS_ON_THE_ROAD -> R.drawable.ic_eland_icon
            POOR_VISIBILITY -> R.drawable.ic_mist_icon
            SNOW_ON_THE_ROAD,
            ICE_ON_THE_ROAD -> R.drawable.ic_snow_symbol
            HEAVY_WIND -> R.drawable.ic_wind_symbol
            WRONG_WAY_DRIVER -> R.drawable.ic_wdw_symbol
            else -> R.drawable.ic_other_symbol
        }
    }

    /**
     * Gives the same string as getLocalizedRes for every type, resolved right away; the two when
     * blocks must be edited together or the text and the resource id drift apart.
     */
    fun getLocalizedName(context: Context): String {
        return when (this) {
            ROADWORKS -> context.getString(R.string.report_roadworks_singleline)
            ACCIDENT -> context.getString(R.string.report_accident)
            TRAFFIC -> context.getString(R.string.common_delay)
            STATIONARY_VEHICLE -> context.getString(R.string.report_stationary)
            OBSTACLE -> context.getString(R.string.report_obstacle)
            SLIPPERY_ROAD -> context.getString(R.string.report_slippery_road)
            BUMPY_ROAD -> context.getString(R.string.report_bumpy_road)
            BRIDGE_OPEN -> context.getString(R.string.cits_bridge_open)
            MAJOR_EVENT -> context.getString(R.string.major_event)
            ROAD_CLOSURE -> context.getString(R.string.wegafsluiting)
            ANIMAL_ON_ROAD -> context.getString(R.string.report_animal_on_road)
            PERSON_ON_ROAD -> context.getString(R.string.report_person_on_road)
            // CLOSURE_WITH_REROUTE and INFORMATIVE are both named important_message here and in
            // getTitle and getLocalizedRes.
            CLOSURE_WITH_REROUTE,
            INFORMATIVE -> context.getString(R.string.important_message)
            DANGEROUS_SITUATION_TM,
            DANGEROUS_SITUATION_FM -> context.getString(R.string.dangerous_situation)
            REINDEER_ON_THE_ROAD -> context.getString(R.string.report_reindeer_on_road)
            ELKS_ON_THE_ROAD -> context.getString(R.string.report_elks_on_road)
            WILD_ANIMALS_ON_THE_ROAD -> context.getString(R.string.report_wild_animals_on_road)
            POOR_VISIBILITY -> context.getString(R.string.report_weather_poor_visibility)
            SNOW_ON_THE_ROAD -> context.getString(R.string.report_weather_snow)
            HEAVY_WIND -> context.getString(R.string.report_weather_heavy_wind)
            ICE_ON_THE_ROAD -> context.getString(R.string.report_ice_on_the_road)
            REINDEER_NEAR_THE_ROAD -> context.getString(R.string.report_reindeer_near_road)
            WRONG_WAY_DRIVER -> context.getString(R.string.wdw_close)
            else -> context.getString(R.string.common_incident)
        }
    }

    /**
     * Name with an article for use inside a sentence; returns null for types without a branch, so
     * callers must handle null for OTHER, VOICE_ONLY, UNKNOWN and the negative codes.
     */
    fun getLocalizedNameWithArticle(context: Context): String? {
        return when (this) {
            // Some branches here, such as roadworks, slippery road, major event, elks and the
            // weather types, reuse the plain name string because no article variant is used for
            // them.
            ROADWORKS -> context.getString(R.string.report_roadworks_singleline)
            ACCIDENT -> context.getString(R.string.an_report_accident)
            TRAFFIC -> context.getString(R.string.an_common_delay)
            STATIONARY_VEHICLE -> context.getString(R.string.an_report_stationary)
            OBSTACLE -> context.getString(R.string.an_report_obstacle)
            SLIPPERY_ROAD -> context.getString(R.string.report_slippery_road)
            BUMPY_ROAD -> context.getString(R.string.an_report_bumpy_road)
            BRIDGE_OPEN -> context.getString(R.string.an_cits_bridge_open)
            MAJOR_EVENT -> context.getString(R.string.major_event)
            ROAD_CLOSURE -> context.getString(R.string.an_wegafsluiting)
            ANIMAL_ON_ROAD -> context.getString(R.string.an_report_animal_on_road)
            PERSON_ON_ROAD -> context.getString(R.string.an_report_person_on_road)
            CLOSURE_WITH_REROUTE,
            INFORMATIVE -> context.getString(R.string.important_message)
            DANGEROUS_SITUATION_TM,
            DANGEROUS_SITUATION_FM -> context.getString(R.string.dangerous_situation)
            REINDEER_ON_THE_ROAD -> context.getString(R.string.an_report_reindeer_on_road)
            ELKS_ON_THE_ROAD -> context.getString(R.string.report_elks_on_road)
            WILD_ANIMALS_ON_THE_ROAD -> context.getString(R.string.an_report_wild_animals_on_road)
            POOR_VISIBILITY -> context.getString(R.string.report_weather_poor_visibility)
            SNOW_ON_THE_ROAD -> context.getString(R.string.report_weather_snow)
            HEAVY_WIND -> context.getString(R.string.report_weather_heavy_wind)
            ICE_ON_THE_ROAD -> context.getString(R.string.report_ice_on_the_road)
            REINDEER_NEAR_THE_ROAD -> context.getString(R.string.an_report_reindeer_near_road)
            WRONG_WAY_DRIVER -> context.getString(R.string.a_wdw_close)
            else -> null
        }
    }

    // String resource id of the localized name
    fun getLocalizedRes(): Int {
        // Resource id form of getLocalizedName, for callers that resolve the string later or
        // through another context.
        return when (this) {
            ROADWORKS -> R.string.report_roadworks_singleline
            ACCIDENT -> R.string.report_accident
            TRAFFIC -> R.string.common_delay
            STATIONARY_VEHICLE -> R.string.report_stationary
            OBSTACLE -> R.string.report_obstacle
            SLIPPERY_ROAD -> R.string.report_slippery_road
            BUMPY_ROAD -> R.string.report_bumpy_road
            BRIDGE_OPEN -> R.string.cits_bridge_open
            MAJOR_EVENT -> R.string.major_event
            ROAD_CLOSURE -> R.string.wegafsluiting
            ANIMAL_ON_ROAD -> R.string.report_animal_on_road
            PERSON_ON_ROAD -> R.string.report_person_on_road
            CLOSURE_WITH_REROUTE,
            INFORMATIVE -> R.string.important_message
            DANGEROUS_SITUATION_TM,
            DANGEROUS_SITUATION_FM -> R.string.dangerous_situation
            REINDEER_ON_THE_ROAD -> R.string.report_reindeer_on_road
            ELKS_ON_THE_ROAD -> R.string.report_elks_on_road
            WILD_ANIMALS_ON_THE_ROAD -> R.string.report_wild_animals_on_road
            POOR_VISIBILITY -> R.string.report_weather_poor_visibility
            SNOW_ON_THE_ROAD -> R.string.report_weather_snow
            HEAVY_WIND -> R.string.report_weather_heavy_wind
            ICE_ON_THE_ROAD -> R.string.report_ice_on_the_road
            REINDEER_NEAR_THE_ROAD -> R.string.report_reindeer_near_road
            WRONG_WAY_DRIVER -> R.string.wdw_close
            else -> R.string.common_incident
        }
    }

    /**
     * Map pin drawable; CLOSURE_WITH_REROUTE is named but gives the same ic_other_pin as the else
     * branch.
     */
    fun getPin(): Int {
        return when (this) {
            ROADWORKS -> R.drawable.ic_road_works_pin
            ACCIDENT -> R.drawable.ic_accident_pin
            TRAFFIC -> R.drawable.ic_traffic_jam_pin
            STATIONARY_VEHICLE -> R.drawable.ic_stationary_vehicle_pin
            OBSTACLE -> R.drawable.ic_obstacle_pin
            SLIPPERY_ROAD -> R.drawable.ic_slippery_road_pin
            BUMPY_ROAD -> R.drawable.ic_poor_road_pin
            BRIDGE_OPEN -> R.drawable.ic_bridge_pin
            ROAD_CLOSURE -> R.drawable.ic_road_closure_pin
            ANIMAL_ON_ROAD -> R.drawable.ic_animal_pin
            PERSON_ON_ROAD -> R.drawable.ic_person_on_road_pin
            CLOSURE_WITH_REROUTE -> R.drawable.ic_other_pin
            REINDEER_ON_THE_ROAD,
            WILD_ANIMALS_ON_THE_ROAD,
            REINDEER_NEAR_THE_ROAD -> R.drawable.ic_pin_rendier
            ELKS_ON_THE_ROAD -> R.drawable.ic_pin_eland
            POOR_VISIBILITY -> R.drawable.ic_pin_mist
            SNOW_ON_THE_ROAD,
            ICE_ON_THE_ROAD -> R.drawable.ic_snow_pin
            HEAVY_WIND -> R.drawable.ic_wind_pin
            WRONG_WAY_DRIVER -> R.drawable.ic_wdw_pin
            else -> R.drawable.ic_other_pin
        }
    }

    // Returns a Pair of (String, Boolean)
    // 'String' is the text of the incident type to be spoken
    // 'Boolean' is true when the text is the incident's own cause instead of a string resource
    fun getTTSString(context: Context, incident: Incident): Pair<String, Boolean> {
        // Every string below is read through the context returned by wrapContext rather than the
        // caller's context, unlike the other lookups in this enum.
        val localizedContext = ServiceLocator.getDataRepository().wrapContext(context)
        return when (this) {
            ROADWORKS -> Pair(localizedContext.getString(R.string.report_roadworks_singleline), false)
            ACCIDENT -> Pair(localizedContext.getString(R.string.report_accident), false)
            TRAFFIC -> Pair(localizedContext.getString(R.string.report_traffic), false)
            STATIONARY_VEHICLE -> Pair(localizedContext.getString(R.string.report_stationary), false)
            // OBSTACLE is spoken as report_obstacle_on_road but shown as report_obstacle.
            OBSTACLE -> Pair(localizedContext.getString(R.string.report_obstacle_on_road), false)
            SLIPPERY_ROAD -> Pair(localizedContext.getString(R.string.report_slippery_road), false)
            BUMPY_ROAD -> Pair(localizedContext.getString(R.string.report_bumpy_road), false)
            BRIDGE_OPEN -> Pair(localizedContext.getString(R.string.cits_bridge_open), false)
            // These three types speak the incident's cause from getCause with the wrapped context,
            // and the flag is true so callers can tell the text came from the incident; every
            // other branch ignores the incident argument and returns false.
            MAJOR_EVENT,
            INFORMATIVE,
            OTHER -> Pair(incident.getCause(localizedContext, true), true)
            ROAD_CLOSURE -> Pair(localizedContext.getString(R.string.wegafsluiting), false)
            ANIMAL_ON_ROAD -> Pair(localizedContext.getString(R.string.report_animal_on_road), false)
            PERSON_ON_ROAD -> Pair(localizedContext.getString(R.string.report_person_on_road), false)
            REINDEER_ON_THE_ROAD -> Pair(localizedContext.getString(R.string.report_reindeer_on_road), false)
            ELKS_ON_THE_ROAD -> Pair(localizedContext.getString(R.string.report_elks_on_road), false)
            WILD_ANIMALS_ON_THE_ROAD -> Pair(localizedContext.getString(R.string.report_wild_animals_on_road), false)
            POOR_VISIBILITY -> Pair(localizedContext.getString(R.string.report_weather_poor_visibility), false)
            SNOW_ON_THE_ROAD -> Pair(localizedContext.getString(R.string.report_weather_snow), false)
            HEAVY_WIND -> Pair(localizedContext.getString(R.string.report_weather_heavy_wind), false)
            ICE_ON_THE_ROAD -> Pair(localizedContext.getString(R.string.report_ice_on_the_road), false)
            REINDEER_NEAR_THE_ROAD -> Pair(localizedContext.getString(R.string.report_reindeer_near_road), false)
            WRONG_WAY_DRIVER -> {
                // Countries that drive on the left get a different phrasing
                var billboardText = localizedContext.getString(R.string.report_wdw)
                // For example, if drivesRightHandSide returns false for CountrySettings.country,
                // report_wdw is replaced by report_wdw_uk; the flag stays false in both cases.
                if (!UserCountries.drivesRightHandSide(CountrySettings.country)) {
                    billboardText = localizedContext.getString(R.string.report_wdw_uk)
                }
                Pair(billboardText, false)
            }
            else -> Pair(localizedContext.getString(R.string.common_incident), false)
        }
    }

    /**
     * Same as getLocalizedName except WRONG_WAY_DRIVER, which gets wdw_settings_button here
     * instead of wdw_close.
     */
    fun getTitle(context: Context): String {
        return when (this) {
            ROADWORKS -> context.getString(R.string.report_roadworks_singleline)
            ACCIDENT -> context.getString(R.string.report_accident)
            TRAFFIC -> context.getString(R.string.common_delay)
            STATIONARY_VEHICLE -> context.getString(R.string.report_stationary)
            OBSTACLE -> context.getString(R.string.report_obstacle)
            SLIPPERY_ROAD -> context.getString(R.string.report_slippery_road)
            BUMPY_ROAD -> context.getString(R.string.report_bumpy_road)
            BRIDGE_OPEN -> context.getString(R.string.cits_bridge_open)
            MAJOR_EVENT -> context.getString(R.string.major_event)
            ROAD_CLOSURE -> context.getString(R.string.wegafsluiting)
            ANIMAL_ON_ROAD -> context.getString(R.string.report_animal_on_road)
            PERSON_ON_ROAD -> context.getString(R.string.report_person_on_road)
            CLOSURE_WITH_REROUTE,
            INFORMATIVE -> context.getString(R.string.important_message)
            DANGEROUS_SITUATION_TM,
            DANGEROUS_SITUATION_FM -> context.getString(R.string.dangerous_situation)
            REINDEER_ON_THE_ROAD -> context.getString(R.string.report_reindeer_on_road)
            ELKS_ON_THE_ROAD -> context.getString(R.string.report_elks_on_road)
            WILD_ANIMALS_ON_THE_ROAD -> context.getString(R.string.report_wild_animals_on_road)
            POOR_VISIBILITY -> context.getString(R.string.report_weather_poor_visibility)
            SNOW_ON_THE_ROAD -> context.getString(R.string.report_weather_snow)
            HEAVY_WIND -> context.getString(R.string.report_weather_heavy_wind)
            ICE_ON_THE_ROAD -> context.getString(R.string.report_ice_on_the_road)
            REINDEER_NEAR_THE_ROAD -> context.getString(R.string.report_reindeer_near_road)
            WRONG_WAY_DRIVER -> context.getString(R.string.wdw_settings_button)
            else -> context.getString(R.string.common_incident)
        }
    }

    /**
     * Only these four constants return true; GENERAL_FOG and GENERAL_WINTER_SLIPPERY_ROAD, for
     * example, return false because they have no branch.
     */
    fun isWeatherIncident(): Boolean {
        return when (this) {
            POOR_VISIBILITY,
            SNOW_ON_THE_ROAD,
            HEAVY_WIND,
            ICE_ON_THE_ROAD -> true
            else -> false
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers call it on IncidentType directly. Only ROADWORKS and
         * BUMPY_ROAD return true; GENERAL_ROADWORKS and ROADWORKS_NIGHT return false.
         */
        @JvmStatic
        fun canIncidentTypeBeMuted(incidentType: IncidentType): Boolean {
            return when (incidentType) {
                ROADWORKS, BUMPY_ROAD -> true
                else -> false
            }
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code equals the
         * argument; codes are unique, so at most one matches. A null argument or an unlisted code
         * such as 3 returns null, not UNKNOWN, while a negative argument such as -2 matches
         * GENERAL_DANGER_AHEAD like any other code.
         */
        internal fun fromIncidentCode(incidentCode: Int?): IncidentType? = values().firstOrNull {
            it.incidentCode == incidentCode
        }
    }
}
