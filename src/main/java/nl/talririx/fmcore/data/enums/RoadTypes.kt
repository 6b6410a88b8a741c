/*
 * Defines the integer road-type codes and picks colour resources for a road badge from a road type
 * and a country code. The background, border, dotted and text functions are independent, but they
 * share one pattern. E, and in most cases NUMBERED, is checked first and wins in every country.
 * After that, the Netherlands, Belgium and Germany have their own rules, and a general default
 * covers the rest. The text colour also depends on the global RoadWarningState.hmpAlerting flag,
 * so it can change between calls with the same arguments.
 */
package nl.talririx.fmcore.data.enums

import androidx.annotation.ColorRes
import app.location.cache.RoadWarningState

object RoadTypes {
    const val A = 0
    const val N = 1
    const val E = 2
    const val R = 3
    const val B = 4
    const val S = 5
    const val OTHER = 6
    const val OTHER_DASH = 7

    /**
     * Values 8 and up follow the first eight codes; the functions below give NUMBERED its own
     * colours ahead of any country rule.
     */
    const val NUMBERED = 8
    const val M = 9

    const val I = 10
    const val L = 11
    const val D = 12
    const val K = 13

    /**
     * Because the E and NUMBERED checks come before the country checks, NUMBERED gets the Belgian
     * A colour even in the Netherlands. For example, N in Belgium gives road_type_default_be,
     * while N in the Netherlands gives road_type_n_nl.
     */
    @JvmStatic
    @ColorRes
    fun getBackgroundColorResource(@RoadType roadType: Int, country: Int): Int =
        when {
            roadType == E -> nl.talririx.R.color.road_type_e
            roadType == NUMBERED -> nl.talririx.R.color.road_type_a_be
            UserCountries.isNetherlands(country) -> when (roadType) {
                A, OTHER_DASH -> nl.talririx.R.color.road_type_a_nl
                N -> nl.talririx.R.color.road_type_n_nl
                else -> nl.talririx.R.color.road_type_default_nl
            }
            UserCountries.isBelgium(country) -> when (roadType) {
        A, R -> nl.talririx.R.color.road_type_a_be
        else -> nl.talririx.R.color.road_type_default_be
            }
            // In Germany a B road reuses the Dutch N colour; every other German type gets the
            // general default.
            UserCountries.isGermany(country) ->when (roadType) {
                B ->  nl.talririx.R.color.road_type_n_nl
                else -> nl.talririx.R.color.road_type_default
            }
            else -> nl.talririx.R.color.road_type_default
        }

    /**
     * Returns transparent wherever a road should have no visible border.
     */
    @JvmStatic
    @ColorRes
    fun getBorderColorResource(@RoadType roadType: Int, country: Int): Int {
        // E and NUMBERED share one border colour in every country, the Netherlands included.
        return if (roadType ==  E || roadType ==  NUMBERED ) {
            nl.talririx.R.color.road_type_b_border_be
        } else if (UserCountries.isNetherlands(country)) {
            android.R.color.transparent
        } else if (UserCountries.isBelgium(country)) {
            if (roadType == A || roadType == R) {
                nl.talririx.R.color.road_type_a_border_be
            } else {
                android.R.color.transparent
            }
        } else if (UserCountries.isGermany(country)) {
            // Germany inverts the Belgian pattern: B roads are borderless and all other types are
            // bordered.
            if (roadType == B) {
                android.R.color.transparent
            } else {
                nl.talririx.R.color.road_type_b_border_be
            }
        } else {
            nl.talririx.R.color.road_type_b_border_be
        }
    }

    /**
     * Unlike the other functions, this one has no NUMBERED case, so NUMBERED in the Netherlands or
     * Belgium gets road_type_urban_background.
     */
    @JvmStatic
    @ColorRes
    fun getDottedColorResource(@RoadType roadType: Int, country: Int): Int {
        return if (roadType == E) {
            nl.talririx.R.color.road_type_e
        } else if (UserCountries.isNetherlands(country)) {
            when (roadType) {
                A -> nl.talririx.R.color.road_type_a_nl
                N -> nl.talririx.R.color.road_type_n_nl
                OTHER_DASH -> nl.talririx.R.color.road_type_a_nl
                else -> nl.talririx.R.color.road_type_urban_background
            }
        } else if (UserCountries.isBelgium(country)) {
            when (roadType) {
                A, R -> nl.talririx.R.color.road_type_a_be
                else -> nl.talririx.R.color.road_type_urban_background
            }
        } else {
            // Every other country, Germany included, uses one dotted colour whatever the type.
            nl.talririx.R.color.road_type_b_text_be
        }
    }

    /**
     * The order of checks matters: E, then NUMBERED, then country, so E's alert handling applies
     * in every country.
     */
    @JvmStatic
    @ColorRes
    fun getTextColorResource(@RoadType roadType: Int, country: Int): Int {
        return if (roadType == E) {
            // Read on every call, so an E badge switches to black while the alert flag is set.
            if (RoadWarningState.hmpAlerting) {
                nl.talririx.R.color.fm_black
            } else {
                nl.talririx.R.color.road_type_e_text
            }
        } else if (roadType == NUMBERED) {
            nl.talririx.R.color.road_type_a_text_be
        } else if (UserCountries.isNetherlands(country)) {
            when (roadType) {
                A, OTHER_DASH -> nl.talririx.R.color.road_type_a_text_nl
                N -> nl.talririx.R.color.road_type_n_text_nl
                else -> nl.talririx.R.color.road_type_urban_text
            }
        } else if (UserCountries.isBelgium(country)) {
            if (roadType == A || roadType == R) {
                nl.talririx.R.color.road_type_a_text_be
            } else {
                nl.talririx.R.color.road_type_urban_text
            }
        } else {
            // Germany has no text case of its own, so even a German B road gets this colour.
            nl.talririx.R.color.road_type_b_text_be
        }
    }

}
