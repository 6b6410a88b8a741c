/*
 * Has three branches chosen by kind: a customer insert through the DAO, starting navigation on the
 * car map screen, and a raw SQL read of incidents that match geohash filters. The navigation
 * branch builds a fallback destination from the route's end when none is given, then posts work to
 * the car context's main executor. The query branch prepares a statement on the connection passed
 * as arg and binds both captured strings. It looks up every column index once, maps each row to an
 * IncidentDto and closes the statement in a finally block.
 */
package app.cache.lambdas

import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.drm.j
import androidx.room.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import app.car.screens.CarMapScreen
import app.db.incidents.IncidentDto
import app.route2.TalririxRoute
import com.google.gson.Gson
import location.LocationUtil
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.parking.data.database.customer.dao.CustomerDao_Impl
import nl.talririx.parking.domain.model.Parking4411CustomerDto

class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> CustomerDao_Impl.insert(first as CustomerDao_Impl, second as Parking4411CustomerDto, arg as SQLiteConnection)
        1 -> {
            val screen = first as CarMapScreen
            // A null argument means no destination was given, so one is built from the captured
            // route's end address and, when present, its end location.
            var destination = arg as Destination?
            if (destination == null) {
                val route = (second as TalririxRoute).route
                destination = Destination().apply {
                    locationName = route.endAddress
                    // When endLocation is null, location keeps whatever default Destination()
                    // gives it.
                    route.endLocation?.let { location = LocationUtil.toLocation(it) }
                }
            }
            // The work is queued on the car context's main executor, and this branch returns Unit
            // before that work runs.
            ContextCompat.getMainExecutor(screen.carContext)
                .execute(j(2, screen, destination))
            Unit
        }
        else -> {
            // first is the prefix that deepGeoHash must start with, and second is text that
            // geoHashes must contain anywhere; matching either one is enough.
            val deepGeoHashPrefix = first as String
            val geoHashFilter = second as String
            val connection = arg as SQLiteConnection
            // SQLite's || binds tighter than LIKE, so the patterns become prefix% and %filter%.
            // For example, prefix u17 matches deepGeoHash u17abc. Any % or _ inside the bound
            // strings also acts as a wildcard. Only rows with type 1 are returned.
            val statement = connection.prepare("SELECT * FROM incidents WHERE type = 1 AND (deepGeoHash LIKE ? || '%' OR geoHashes LIKE '%'|| ? || '%' )")
            try {
                statement.bindText(1, deepGeoHashPrefix)
                statement.bindText(2, geoHashFilter)
                // Indexes are looked up by name once, before the loop. If any column is missing,
                // getColumnIndexOrThrow throws before a row is read.
                val idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")
                val latitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latitude")
                val longitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "longitude")
                val bearing1Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bearing1")
                val bearing2Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bearing2")
                val cityIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "city")
                val roadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "road")
                val directionTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directionText")
                val polylineJsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "polylineJson")
                val countryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "country")
                val geoHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "geoHash")
                val typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type")
                val alertCodesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "alertCodes")
                val freeTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "freeText")
                val updateCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updateCount")
                val isRateAbleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isRateAble")
                val shouldSignalIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "shouldSignal")
                val extraJsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extraJson")
                val maxSpeedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "maxSpeed")
                val voiceOnlyTextIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "voiceOnlyText")
                val apiSourceIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "apiSource")
                val deepGeoHashIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deepGeoHash")
                val geoHashesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "geoHashes")
                val list = ArrayList<IncidentDto>()
                // Maps each row to an incident; list columns are stored as JSON string arrays.
                while (statement.step()) {
                    val id = statement.getText(idIndex)
                    val latitude = statement.getDouble(latitudeIndex)
                    val longitude = statement.getDouble(longitudeIndex)
                    // Nullable columns are checked with isNull first; the others are read
                    // directly.
                    val bearing1 = if (statement.isNull(bearing1Index)) null else statement.getDouble(bearing1Index)
                    val bearing2 = if (statement.isNull(bearing2Index)) null else statement.getDouble(bearing2Index)
                    val city = if (statement.isNull(cityIndex)) null else statement.getText(cityIndex)
                    val road = if (statement.isNull(roadIndex)) null else statement.getText(roadIndex)
                    val directionText = if (statement.isNull(directionTextIndex)) null else statement.getText(directionTextIndex)
                    val polylineJson = statement.getText(polylineJsonIndex)
                    // Integer columns are read as Long and narrowed with toInt, so only values in
                    // the Int range come through unchanged.
                    val country = statement.getLong(countryIndex).toInt()
                    val rowGeoHash = statement.getText(geoHashIndex)
                    val type = statement.getLong(typeIndex).toInt()
                    val alertCodesJson = statement.getText(alertCodesIndex)
                    // The column holds a JSON string array; for example ["A","B"] becomes a list
                    // of two strings.
                    val alertCodes = Gson().fromJson(alertCodesJson, Array<String>::class.java).toList()
                    val freeText = if (statement.isNull(freeTextIndex)) null else statement.getText(freeTextIndex)
                    val updateCount = statement.getLong(updateCountIndex).toInt()
                    // Booleans are stored as integers, so any non-zero value such as 1 or 2 reads
                    // as true.
                    val isRateAble = statement.getLong(isRateAbleIndex).toInt() != 0
                    val shouldSignal = statement.getLong(shouldSignalIndex).toInt() != 0
                    val extraJson = if (statement.isNull(extraJsonIndex)) null else statement.getText(extraJsonIndex)
                    val maxSpeed: Int? = if (statement.isNull(maxSpeedIndex)) null else statement.getLong(maxSpeedIndex).toInt()
                    val voiceOnlyText = if (statement.isNull(voiceOnlyTextIndex)) null else statement.getText(voiceOnlyTextIndex)
                    val apiSource = statement.getLong(apiSourceIndex).toInt()
                    val rowDeepGeoHash = statement.getText(deepGeoHashIndex)
                    val geoHashesJson = statement.getText(geoHashesIndex)
                    val geoHashes = Gson().fromJson(geoHashesJson, Array<String>::class.java).toList()
                    list.add(
                        IncidentDto(
                            id, latitude, longitude, bearing1, bearing2, city, road, directionText, polylineJson,
                            country, rowGeoHash, type, alertCodes, freeText, updateCount, isRateAble, shouldSignal,
                            extraJson, maxSpeed, voiceOnlyText, apiSource, rowDeepGeoHash, geoHashes
                        )
                    )
                }
                // A query with no matching rows returns an empty list.
                list
            } finally {
                // The finally block closes the statement even when binding, a column lookup or
                // JSON parsing throws.
                statement.close()
            }
        }
    }
}
