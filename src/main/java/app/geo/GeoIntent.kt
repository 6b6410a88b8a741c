/*
 * Pulls coordinates or a place query out of geo and navigation intents, parses coordinate strings
 * into a Location, pads alarm sound durations and reports screen orientation.
 * coordinatesFromIntent yields latitude and longitude as strings, which hasCoordinates checks and
 * toLocation parses; nothing is shared between calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.geo

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import java.util.ArrayList
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import logging2.AppLogger as ErrorReporter

private val Intent.isGeoAction get() = data?.scheme == "geo" || data?.scheme == "google.navigation"
private val Intent.isRouteToCoordinateAction get() = data?.path == "/start-route-to-coordinate"

/**
 * For geo or google.navigation data, the scheme-specific part loses its query and any q= prefix,
 * so "geo:52.1,4.3?z=10" gives ["52.1", "4.3"]; if either of the first two parts is not a number,
 * the result is empty.
 */
fun Intent.coordinatesFromIntent(): Array<String> = when {
    isGeoAction -> {
        val location = (data?.schemeSpecificPart ?: "")
            .substringBefore("?") // remove query
            .removePrefix("q=") // google.navigation:q=52.1,4.3
            .split(',')
        when {
            location.getOrNull(0)?.toDoubleOrNull() == null -> emptyList()
            location.getOrNull(1)?.toDoubleOrNull() == null -> emptyList()
            else -> location
        }.toTypedArray()
    }

    isRouteToCoordinateAction -> {
        val latitude = data?.getQueryParameter("lat")
        val longitude = data?.getQueryParameter("long")
        when {
            // A missing lat or long yields "0" and "0", which hasCoordinates reads as no
            // coordinates.
            latitude == null || longitude == null -> arrayOf("0", "0")
            else -> arrayOf(latitude, longitude)
        }
    }

    else -> emptyArray()
}


fun ArrayList<AlarmSounds>?.toDurations(): ArrayList<Long> {
    val durations = ArrayList<Long>()
    // A null list gives an empty result; the last sound gets 500 extra, so durations 1000 and 2000
    // become 1000 and 2500.
    this?.forEachIndexed { index, sound ->
        if (index == this.lastIndex) {
            durations.add(sound.duration + 500)
        } else {
            durations.add(sound.duration)
        }
    }
    return durations
}

val Intent.geoQueryValue
    get() = when {
        data == null -> ""
        data?.query != null && data?.scheme == "geo" -> {
            val query = data?.query ?: ""
            // The place is the q parameter's value: "q=Amsterdam" gives "Amsterdam"; "z=12" names none.
            query.split('&').firstOrNull { it.startsWith("q=") }?.substring(2) ?: ""
        }

        else -> ""
    }

/**
 * Index 0 is latitude and index 1 is longitude; a short or non-numeric array throws, which is
 * logged and yields null.
 */
fun Array<String>.toLocation(): Location? = try {
    Location("").apply {
        longitude = this@toLocation[1].toDouble()
        latitude = this@toLocation[0].toDouble()
    }
} catch (e: Exception) {
    ErrorReporter.logError(ErrorReporter.getLogger(), "Geo intent obtained, but no location could be parsed:", e)
    null
}

fun Intent.hasCoordinates(): Boolean {
    val coordinates = coordinatesFromIntent()
    // Only the exact string "0" counts as a missing value here.
    return coordinates.size > 1 && coordinates[0] != "0" && coordinates[1] != "0"
}

/**
 * A null context is neither landscape nor portrait.
 */
fun Context?.isLandscape(): Boolean =
    this != null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Context?.isPortrait(): Boolean =
    this != null && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
