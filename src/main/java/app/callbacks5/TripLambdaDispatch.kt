/*
 * Gathers ten single-argument callbacks behind a kind switch. They cover slide-in transitions, a
 * road-name occurrence threshold, integer negation, geohash encoding, several cast-only branches,
 * and a query that reads every FMTrip row into a list. The query branch resolves all column
 * indices once, then steps through the rows. It turns text columns into dates, addresses and enum
 * values through TripConverters and Gson. Numeric columns are read directly. The statement is
 * closed in a finally block whatever happens.
 */
package app.callbacks5

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.dialogs.CarProfileEvent
import app.notification.RoadNameOccurrence
import com.google.gson.Gson
import converters.GalbeZoEventListType
import converters.TripConverters
import java.util.Date
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.triphistory.domain.model.FMTrip

// Runs one of several single-argument callbacks, chosen by kind.
class TripLambdaDispatch(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up)
        1 -> {
            // Cast-only branches like this check the argument's type, throwing on a mismatch, and
            // otherwise just return Unit.
            p1 as CarProfileEvent
            Unit
        }
        2 -> {
            val statement: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM FMTrip")
            try {
                // Every index is resolved by name before the loop, so a schema lacking any of
                // these columns throws before a single row is read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val versionIndex = getColumnIndexOrThrow(statement, "version")
                val clientIdIndex = getColumnIndexOrThrow(statement, "clientID")
                val startTimeIndex = getColumnIndexOrThrow(statement, "startTime")
                val endTimeIndex = getColumnIndexOrThrow(statement, "endTime")
                val startAddressIndex = getColumnIndexOrThrow(statement, "startAddress")
                val startAddressObjIndex = getColumnIndexOrThrow(statement, "startAddressObj")
                val endAddressIndex = getColumnIndexOrThrow(statement, "endAddress")
                val endAddressObjIndex = getColumnIndexOrThrow(statement, "endAddressObj")
                val distanceKmIndex = getColumnIndexOrThrow(statement, "distanceKm")
                val odoMeterStartIndex = getColumnIndexOrThrow(statement, "odoMeterStart")
                val odoMeterStopIndex = getColumnIndexOrThrow(statement, "odoMeterStop")
                val galbeZoEventsIndex = getColumnIndexOrThrow(statement, "galbeZoEvents")
                val vehicleMetaDataIndex = getColumnIndexOrThrow(statement, "vehicleMetaData")
                val totalCostIndex = getColumnIndexOrThrow(statement, "totalCost")
                val polylineIndex = getColumnIndexOrThrow(statement, "polyline")
                val createdIndex = getColumnIndexOrThrow(statement, "created")
                val updatedIndex = getColumnIndexOrThrow(statement, "updated")
                val typeIndex = getColumnIndexOrThrow(statement, "type")
                val privateDetourDistanceKmIndex = getColumnIndexOrThrow(statement, "privateDetourDistanceKm")
                val noteIndex = getColumnIndexOrThrow(statement, "note")
                val trips = ArrayList<FMTrip>()
                while (statement.step()) {
                    val id = if (statement.isNull(idIndex)) null else statement.getText(idIndex)
                    val version = if (statement.isNull(versionIndex)) null else statement.getText(versionIndex)
                    val clientId = if (statement.isNull(clientIdIndex)) null else statement.getText(clientIdIndex)
                    // Timestamps and structured addresses are stored as text and converted by
                    // TripConverters; a NULL column is passed to the converter as null.
                    val startTime: Date? = TripConverters.parseDate(if (statement.isNull(startTimeIndex)) null else statement.getText(startTimeIndex))
                    val endTime: Date? = TripConverters.parseDate(if (statement.isNull(endTimeIndex)) null else statement.getText(endTimeIndex))
                    val startAddress = if (statement.isNull(startAddressIndex)) null else statement.getText(startAddressIndex)
                    val startAddressObj: FMTrip.TripAddress? = TripConverters.toTripAddress(if (statement.isNull(startAddressObjIndex)) null else statement.getText(startAddressObjIndex))
                    val endAddress = if (statement.isNull(endAddressIndex)) null else statement.getText(endAddressIndex)
                    val endAddressObj: FMTrip.TripAddress? = TripConverters.toTripAddress(if (statement.isNull(endAddressObjIndex)) null else statement.getText(endAddressObjIndex))
                    // Real-valued columns are read with getDouble without a NULL check, so these
                    // trip fields are plain doubles rather than nullable ones.
                    val distanceKm = statement.getDouble(distanceKmIndex)
                    val odoMeterStart = statement.getDouble(odoMeterStartIndex)
                    val odoMeterStop = statement.getDouble(odoMeterStopIndex)
                    // A null value here fails with a NullPointerException.
                    val galbeZoEventsJson: String = (if (statement.isNull(galbeZoEventsIndex)) null else statement.getText(galbeZoEventsIndex))!!
                    // As with galbeZoEvents, a NULL here fails the whole read with a
                    // NullPointerException.
                    val vehicleMetaDataJson: String = (if (statement.isNull(vehicleMetaDataIndex)) null else statement.getText(vehicleMetaDataIndex))!!
                    // Vehicle metadata always goes through Gson, so its stored JSON must match the
                    // shape of FMTrip.VehicleMetaData.
                    val vehicleMetaData = Gson().fromJson(vehicleMetaDataJson, FMTrip.VehicleMetaData::class.java)
                    val totalCost = statement.getDouble(totalCostIndex)
                    val polyline = if (statement.isNull(polylineIndex)) null else statement.getText(polylineIndex)
                    val created: Date? = TripConverters.parseDate(if (statement.isNull(createdIndex)) null else statement.getText(createdIndex))
                    val updated: Date? = TripConverters.parseDate(if (statement.isNull(updatedIndex)) null else statement.getText(updatedIndex))
                    val typeText = if (statement.isNull(typeIndex)) null else statement.getText(typeIndex)
                    // Stored type text must match an FMTrip.Type constant name exactly, because
                    // valueOf throws IllegalArgumentException for any other text; a NULL column
                    // gives a null type.
                    val type: FMTrip.Type? = if (typeText != null) FMTrip.Type.valueOf(typeText) else null
                    val privateDetourDistanceKm = statement.getDouble(privateDetourDistanceKmIndex)
                    val note = if (statement.isNull(noteIndex)) null else statement.getText(noteIndex)
                    // The arguments follow the FMTrip constructor order, not the column order:
                    // type comes fourth, and privateDetourDistanceKm comes before the events list.
                    // The events JSON is decoded here with no fallback, so malformed JSON throws
                    // out of the loop, unlike the empty-list fallback in the GenerateTripData
                    // reader.
                    trips.add(
                        FMTrip(
                            id, version, clientId, type, startTime, endTime, startAddress, startAddressObj,
                            endAddress, endAddressObj, distanceKm, odoMeterStart, odoMeterStop, privateDetourDistanceKm,
                            Gson().fromJson(galbeZoEventsJson, GalbeZoEventListType().type),
                            vehicleMetaData, totalCost, polyline, created, updated, note,
                        )
                    )
                }
                trips
            } finally {
                // Closing in finally releases the statement whether the loop finishes or a row
                // throws, such as on an unknown type name.
                statement.close()
            }
        }
        // True once a road name has at least 5 occurrences: 4 gives false, while 5 and above give
        // true.
        3 -> (p1 as RoadNameOccurrence).occurrences >= 5
        4 -> {
            p1 as Boolean
            Unit
        }
        // Negates the integer, so 3 becomes -3; Int.MIN_VALUE overflows and comes back unchanged.
        5 -> -(p1 as Int)
        6 -> {
            p1 as Boolean
            Unit
        }
        7 -> {
            p1 as Boolean
            Unit
        }
        // A spring with stiffness 200 replaces the default animation spec used by kind 0; any
        // other kind encodes a GeoHash as base-32 text.
        8 -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, spring(stiffness = 200f))
        else -> (p1 as GeoHash).toBase32()
    }
}
