/*
 * Turns route step strings into NavigationDirectionType values. directionFromBanner reads a
 * banner's type and modifier and either maps them itself or passes the modifier to
 * directionFromModifier or turnDirectionFromModifier, while directionFromGuidance maps a list of
 * guidance strings. The object holds no state; its only outside input is CountrySettings.country,
 * read for straight merges. Most unmatched strings fall back to NONE or CONTINUE rather than
 * throwing.
 */
package app.navigation.direction

import app.location.cache.CountrySettings
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.enums.NavigationDirectionType
import org.maplibre.navigation.android.navigation.v5.models.BannerText

object DirectionMapper {

    /**
     * Collapses modifiers to a side. Every left variant, sharp and slight included, gives
     * KEEP_LEFT, and a null or unknown modifier such as "straight" gives CONTINUE.
     */
    fun directionFromModifier(modifier: String?): NavigationDirectionType {
        return when (modifier) {
            "left","sharp left","slight left" -> NavigationDirectionType.KEEP_LEFT
            "right","slight right", "sharp right" -> NavigationDirectionType.KEEP_RIGHT
            else -> NavigationDirectionType.CONTINUE
        }
    }

    /**
     * Unlike directionFromModifier, this keeps slight turns apart as BEAR_LEFT or BEAR_RIGHT, and
     * a null or unknown modifier gives NONE rather than CONTINUE; "uturn" maps to U_TURN_LEFT.
     */
    fun turnDirectionFromModifier(modifier: String?): NavigationDirectionType {
        return when (modifier) {
            "left","sharp left" -> NavigationDirectionType.TURN_LEFT
            "slight left" -> NavigationDirectionType.BEAR_LEFT
            "right","sharp right" -> NavigationDirectionType.TURN_RIGHT
            "slight right" -> NavigationDirectionType.BEAR_RIGHT
            "straight" -> NavigationDirectionType.STRAIGHT
            "uturn" -> NavigationDirectionType.U_TURN_LEFT
            else -> NavigationDirectionType.NONE
        }
    }

    /**
     * The same modifier can map differently by type: "fork" with "slight right" goes through
     * directionFromModifier to KEEP_RIGHT, while "turn" with "slight right" gives BEAR_RIGHT.
     */
    fun directionFromBanner(text: BannerText): NavigationDirectionType {
        return when (text.type()) {
            "turn" -> turnDirectionFromModifier(text.modifier())
            "continue" -> directionFromModifier(text.modifier())
            "arrive" -> NavigationDirectionType.FINISH
            "depart" -> NavigationDirectionType.START
            "fork" -> directionFromModifier(text.modifier())
            "off ramp" -> {
                // Off ramps only carry a side, so a straight, null or unknown modifier gives NONE.
                when (text.modifier()) {
                    "left","sharp left","slight left" -> NavigationDirectionType.EXIT_LEFT
                    "right","slight right", "sharp right" -> NavigationDirectionType.EXIT_RIGHT
                    else -> NavigationDirectionType.NONE
                }
            }
            "on ramp" -> turnDirectionFromModifier(text.modifier())
            "roundabout" -> {
                // Any left modifier gives ROUNDABOUT_CLOCKWISE; everything else, null included,
                // gives ROUNDABOUT_ANTICLOCKWISE.
                when (text.modifier()) {
                    "left","sharp left","slight left" -> NavigationDirectionType.ROUNDABOUT_CLOCKWISE
                    else -> NavigationDirectionType.ROUNDABOUT_ANTICLOCKWISE
                }
            }
            "merge" -> {
                when (text.modifier()) {
                    "left","sharp left","slight left" -> NavigationDirectionType.JOIN_LEFT
                    "right","slight right", "sharp right" -> NavigationDirectionType.JOIN_RIGHT
                    "straight","continue" -> {
                        // A straight merge takes its side from the current country: JOIN_LEFT when
                        // drivesRightHandSide is true, JOIN_RIGHT otherwise.
                        when (UserCountries.drivesRightHandSide(CountrySettings.country)) {
                            true -> NavigationDirectionType.JOIN_LEFT
                            else -> NavigationDirectionType.JOIN_RIGHT
                        }
                    }
                    else -> NavigationDirectionType.NONE
                }
            }
            else -> {
                // Unknown banner types are logged with their type and modifier before the NONE
                // fallback.
                AppLogger.logStub("DIRECTION NONE: type: ${text.type()}, modifier: ${text.modifier()}")
                NavigationDirectionType.NONE
            }
        }
    }

    fun directionFromGuidance(guidance: List<String>): NavigationDirectionType {
        if (guidance.isEmpty()) return NavigationDirectionType.NONE
        // A single entry maps like a turn, except that "straight" gives CONTINUE and "uturn" is
        // not matched, so it gives NONE.
        if (guidance.count() == 1) {
            return when (guidance.first()) {
                "left", "sharp left" -> NavigationDirectionType.TURN_LEFT
                "slight left" -> NavigationDirectionType.BEAR_LEFT
                "right", "sharp right" -> NavigationDirectionType.TURN_RIGHT
                "slight right" -> NavigationDirectionType.BEAR_RIGHT
                "straight" -> NavigationDirectionType.CONTINUE
                else -> NavigationDirectionType.NONE
            }
        }
        else {
            // Checks run from the widest set down, so a list holding all three gives
            // STRAIGHT_LEFT_RIGHT. Extra entries are ignored: ["straight","left","slight right"]
            // gives STRAIGHT_LEFT.
            if (guidance.containsAll(listOf("straight","left","right"))) return NavigationDirectionType.STRAIGHT_LEFT_RIGHT
            if (guidance.containsAll(listOf("straight","left"))) return NavigationDirectionType.STRAIGHT_LEFT
            if (guidance.containsAll(listOf("straight","right"))) return NavigationDirectionType.STRAIGHT_RIGHT
        }
        // Reached by multi-entry lists without "straight", e.g. ["left","right"].
        return NavigationDirectionType.NONE
    }
}
