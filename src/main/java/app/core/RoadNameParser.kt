/*
 * Classifies and splits road name strings. A road type is a letter from a fixed set followed
 * directly by a digit. hasRoadPrefix and isNumeric test for that, and the other methods build on
 * them to rank a name, check that it is recognised, pull out its number or split a combined name.
 */
package app.core

import android.text.TextUtils
import logging2.AppLogger
import java.util.Locale

object RoadNameParser {
    
    /**
     * Drops parentheses and turns " - " into a space before splitting on single spaces, so "A1
     * (E19)" gives ["A1", "E19"]; a null name gives null.
     */
    fun splitRoadParts(roadName: String?): Array<String>? {
        return if (roadName != null) {
            var actualRoad = roadName.replace("(", "")
            actualRoad = actualRoad.replace(")", "")
            actualRoad = actualRoad.replace(" - ", " ")
            actualRoad.split(" ").toTypedArray()
        } else {
            null
        }
    }
    
    @JvmStatic
    fun parseRoadNumber(road: String): Int {
        // Note: We only check for the first number
        var output = ""
        // Set once a digit is seen, so the loop stops at the first non-digit after the number:
        // "A12b3" yields 12.
        var firstNumber = false
        for (char in road.toCharArray()) {
            val currentChar = "" + char
            val isDigit = TextUtils.isDigitsOnly(currentChar)
            if (isDigit) {
                output += char
                firstNumber = true
            } else if (firstNumber) {
                break
            }
        }
        if (!TextUtils.isEmpty(output)) {
            try {
                // No digits gives -1; a digit run too long for an Int makes parseInt throw, which
                // is logged before -1 is returned.
                return Integer.parseInt(output)
            } catch (ex: Exception) {
                AppLogger.logError("Expected an integer, but no integer found")
            }
        }
        return -1
    }
    
    // Type: A>N>E>R>B>S>M>I>L>D>K
    @JvmStatic
    fun roadClassOf(road: String): Int {
        // Only the first two characters count: "E19" gives 2, "Main" lacks a digit after M and
        // falls through to 6, and an all-digit name gives 8.
        return if (hasRoadPrefix(road, 'A')) {
            0
        } else if (hasRoadPrefix(road, 'N')) {
            1
        } else if (hasRoadPrefix(road, 'E')) {
            2
        } else if (hasRoadPrefix(road, 'R')) {
            3
        } else if (hasRoadPrefix(road, 'B')) {
            4
        } else if (hasRoadPrefix(road, 'S')) {
            5
        } else if (hasRoadPrefix(road, 'M')) {
            9
        } else if (hasRoadPrefix(road, 'I')) {
            10
        } else if (hasRoadPrefix(road, 'L')) {
            11
        } else if (hasRoadPrefix(road, 'D')) {
            12
        } else if (hasRoadPrefix(road, 'K')) {
            13
        } else if ("-" == road) {
            7
        } else if (isNumeric(road)) {
            8
        } else {
            6
        }
    }
    
    fun isCompoundRoad(bestRoadName: String?): Boolean {
        // True only with a space plus either both parentheses or " - ", as in "A1 (E19)" or "A1 -
        // A2".
        return (bestRoadName != null
                && bestRoadName.contains(" ", false)
                && ((bestRoadName.contains("(", false)
                && bestRoadName.contains(")", false)) || bestRoadName.contains(
            " - ",
            false
        )))
    }
    
    @JvmStatic
    fun isKnownRoadType(roadName: String?): Boolean {
        return (hasRoadPrefix(roadName, 'A')
                || hasRoadPrefix(roadName, 'N')
                || hasRoadPrefix(roadName, 'E')
                || hasRoadPrefix(roadName, 'R')
                || hasRoadPrefix(roadName, 'B')
                || hasRoadPrefix(roadName, 'S')
                || hasRoadPrefix(roadName, 'M')
                || hasRoadPrefix(roadName, 'I')
                || hasRoadPrefix(roadName, 'L')
                || hasRoadPrefix(roadName, 'D')
                || hasRoadPrefix(roadName, 'K')
                || isNumeric(roadName))
    }
    
    fun isNumeric(roadName: String?): Boolean {
        // The empty check matters because isDigitsOnly accepts an empty string.
        return !TextUtils.isEmpty(roadName) && TextUtils.isDigitsOnly(roadName)
    }
    
    fun hasRoadPrefix(roadName: String?, character: Char): Boolean {
        var result = false
        // Names shorter than two characters never match, and the letter is compared after
        // upper-casing, so "a7" matches 'A'.
        if (roadName != null && roadName.length > 1) {
            val hasCharacter = roadName.uppercase(Locale.getDefault())[0] == character
            if (hasCharacter) {
                result = TextUtils.isDigitsOnly(roadName.substring(1, 2))
            }
        }
        return result
    }
    
}
