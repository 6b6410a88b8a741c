/*
 * Maps police hotspot API records to PoliceHotspotDto rows, stores them, and maps stored rows to
 * PoliceHotspot models. saveToDatabase converts the records on the Default dispatcher, passes the
 * whole list to the DAO's updateCalviNo on IO, and then writes a report version entry for the
 * country. Records that throw while converting are logged and skipped. A last helper widens a list
 * of geohashes to their neighbouring cells.
 */
package nl.talririx.fmcore.data.api.util

import crashlytics.CrashlyticsLogger
import geohash.expandNeighbours
import police.hotspot.PoliceHotspotDto
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationUtil
import logging2.AppLogger
import nl.talririx.fmcore.data.api.PoliceHotspotData
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import app.data.reportversion.ReportVersionEntity

suspend fun List<PoliceHotspotData>.saveToDatabase(database: DbReportsDatabase, country: Int) {
    withContext(Dispatchers.IO) {
        val policeHotspotDao = database.policeHotspotDao()
        // Conversion is CPU work, so it switches to Default and returns to IO for the DAO calls.
        val policeHotSpotDtoList = withContext(Dispatchers.Default) {
            this@saveToDatabase.toPoliceHotSpotDtoList()
        }
        policeHotspotDao.updateCalviNo(policeHotSpotDtoList)

        val reportVersionDao = database.reportVersionDao()
        // The version row is written only after updateCalviNo returns without throwing, stamped
        // with the current wall-clock time in milliseconds.
        reportVersionDao.insertReportVersion(ReportVersionEntity(6, country, System.currentTimeMillis()))
    }
}

fun List<PoliceHotspotData>.toPoliceHotSpotDtoList(): List<PoliceHotspotDto> {
    return mapNotNull {
        try {
            // country comes from each record's cc through UserCountries, not from saveToDatabase's
            // country parameter; deepGeoHash is computed from the coordinates rather than read
            // from the record.
            PoliceHotspotDto(
                id = it.id,
                latitude = it.la,
                longitude = it.lo,
                bearing1 = it.b1,
                bearing2 = it.b2,
                city = it.c,
                directionText = it.r,
                road = it.road,
                country = UserCountries.fromCountryCode(it.cc),
                geoHash = it.geo,
                deepGeoHash = GeoHash.deepPrecision(it.la, it.lo).toBase32(),
                hmp = it.hmp,
                count = it.count
            )
        } catch (e: Exception) {
            // Cancellation is rethrown; any other failure drops only this record.
            if (e is CancellationException) {
                throw e
            }

            CrashlyticsLogger.getInstance().logException(FMParsingException("Error parsing hot spot: $it", e))
            AppLogger.logErrorLabeledException("ParsePoliceHotspotUtil", "Error parsing hot spot: $it", e)
            null
        }
    }
}

fun PoliceHotspotDto.toPoliceHotspot(): PoliceHotspot {
    val hotspot = PoliceHotspot()
    hotspot.id = this@toPoliceHotspot.id
    hotspot.location = LocationUtil.createLocation(this@toPoliceHotspot.latitude, this@toPoliceHotspot.longitude)
    hotspot.country = this@toPoliceHotspot.country
    hotspot.bearing1 = this@toPoliceHotspot.bearing1?.toFloat()
    hotspot.bearing2 = this@toPoliceHotspot.bearing2?.toFloat()
    hotspot.city = this@toPoliceHotspot.city
    // A missing direction text becomes an empty string, while city and road stay nullable.
    hotspot.directionText = this@toPoliceHotspot.directionText ?: ""
    hotspot.road = this@toPoliceHotspot.road
    hotspot.geoHash = GeoHash.fromGeohashString(this@toPoliceHotspot.geoHash)
    hotspot.hmp = this@toPoliceHotspot.hmp?.toFloat()
    hotspot.count = this@toPoliceHotspot.count
    return hotspot
}

/**
 * Maps on the Default dispatcher, one model per row, keeping the input order.
 */
suspend fun List<PoliceHotspotDto>.toPoliceHotspotList(): List<PoliceHotspot> = withContext(Dispatchers.Default) {
    map {
        it.toPoliceHotspot()
    }
}

/**
 * Expands each geohash in the receiver list to its neighbours (range 1)
 * and returns the distinct base32 encoded geohashes.
 *
 * @return A `List` of `String` where each element is a base32 geohash.
 */
fun List<String>.withGeoHashNeighbours(): List<String> {
    // An empty receiver yields an empty list.
    val neighbours = mutableListOf<String>()
    forEach { current ->
        neighbours.addAll(GeoHash.fromGeohashString(current).expandNeighbours(1).map { it.toBase32() })
    }
    // Inputs whose expanded cells overlap contribute each shared cell once, kept at its first
    // position.
    return neighbours.distinct()
}
