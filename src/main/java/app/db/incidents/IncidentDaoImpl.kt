/*
 * Stores and queries incident rows in the incidents table through Room's suspending helpers. Each
 * reader builds its SQL text, often with one placeholder per list element, and hands it to a query
 * object that performSuspending runs as a read-only call outside a transaction. Inserts and
 * deletes run as write transactions. List fields are written as JSON text, so geohash lookups
 * match that text with LIKE. The two replace methods wrap the interface's own steps in a single
 * transaction.
 */
package app.db.incidents

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.reportlist.ReportListLambda
import com.google.gson.Gson

/**
 * Room implementation of [IncidentDao] on the reports database: reads map rows through
 * [ReportListLambda] and [IncidentListByIdsQuery], writes go through the insert adapter below.
 */
class IncidentDaoImpl(
    __db: RoomDatabase,
) : IncidentDao {
    private val __db: RoomDatabase = __db

    /**
     * Writes each entity into the 23 listed columns in order. INSERT OR REPLACE means a row whose
     * id, type and country match an existing row replaces it instead of failing, so inserting a
     * report again updates it.
     */
    val __insertAdapterOfIncidentDto: EntityInsertAdapter<IncidentDto> = object : EntityInsertAdapter<IncidentDto>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `incidents` (`id`,`latitude`,`longitude`,`bearing1`,`bearing2`,`city`,`road`,`directionText`,`polylineJson`,`country`,`geoHash`,`type`,`alertCodes`,`freeText`,`updateCount`,`isRateAble`,`shouldSignal`,`extraJson`,`maxSpeed`,`voiceOnlyText`,`apiSource`,`deepGeoHash`,`geoHashes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Bind indices start at 1 and must follow the column order in createQuery. Each nullable
        // field binds SQL NULL when it is absent.
        override fun bind(statement: SQLiteStatement, entity: IncidentDto) {
            statement.bindText(1, entity.id)
            statement.bindDouble(2, entity.latitude)
            statement.bindDouble(3, entity.longitude)
            entity.bearing1.let { if (it == null) statement.bindNull(4) else statement.bindDouble(4, it) }
            entity.bearing2.let { if (it == null) statement.bindNull(5) else statement.bindDouble(5, it) }
            entity.city.let { if (it == null) statement.bindNull(6) else statement.bindText(6, it) }
            entity.road.let { if (it == null) statement.bindNull(7) else statement.bindText(7, it) }
            entity.directionText.let { if (it == null) statement.bindNull(8) else statement.bindText(8, it) }
            statement.bindText(9, entity.polylineJson)
            statement.bindLong(10, entity.country.toLong())
            statement.bindText(11, entity.geoHash)
            statement.bindLong(12, entity.type.toLong())
            // Lists are stored as JSON string arrays, the form the readers parse back.
            statement.bindText(13, Gson().toJson(entity.alertCodes))
            entity.freeText.let { if (it == null) statement.bindNull(14) else statement.bindText(14, it) }
            statement.bindLong(15, entity.updateCount.toLong())
            // Booleans are stored as 1 or 0.
            statement.bindLong(16, if (entity.isRateAble) 1L else 0L)
            statement.bindLong(17, if (entity.shouldSignal) 1L else 0L)
            entity.extraJson.let { if (it == null) statement.bindNull(18) else statement.bindText(18, it) }
            entity.maxSpeed.let { if (it == null) statement.bindNull(19) else statement.bindLong(19, it.toLong()) }
            entity.voiceOnlyText.let { if (it == null) statement.bindNull(20) else statement.bindText(20, it) }
            // The entity's source field fills the apiSource column.
            statement.bindLong(21, entity.source.toLong())
            statement.bindText(22, entity.deepGeoHash)
            // Stored as JSON text such as ["u17ab","u17ac"], which getIncidentsByGeoHashPrefixes
            // searches with a substring LIKE.
            statement.bindText(23, Gson().toJson(entity.connectedGeoHashes))
        }
    }

    /**
     * Adds one placeholder per id, so three ids give "SELECT * FROM incidents WHERE id IN
     * (?,?,?)". The ids are passed along with the SQL to fill those placeholders.
     */
    override suspend fun getIncidentsByIds(ids: ArrayList<String>): List<IncidentDto> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM incidents WHERE id IN (")
        appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        return performSuspending(__db, true, false, ReportListLambda(_stringBuilder.toString(), ids))
    }

    override suspend fun getIncidentsByGeoHashes(geoHashes: List<String>): List<IncidentDto> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM incidents WHERE geoHash IN (")
        appendPlaceholders(_stringBuilder, geoHashes.size)
        _stringBuilder.append(")")
        // ReportListLambda takes an ArrayList, so the list is copied into one.
        return performSuspending(__db, true, false, ReportListLambda(_stringBuilder.toString(), ArrayList(geoHashes)))
    }

    /**
     * The type placeholders come first and the geohash prefix last. For example, types [3, 7] with
     * "u17" give "... type IN (?,?) AND deepGeoHash LIKE ? || '%'", which matches deep geohashes
     * starting with u17. Rows of types 1, 21 and 35 are left out even when those types are
     * enabled.
     */
    override suspend fun getIncidentsByTypeAndGeoHash(geoHash: String, enabledTypes: List<Int>): List<IncidentDto> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM incidents WHERE type NOT IN (1, 21, 35) AND type IN (")
        appendPlaceholders(_stringBuilder, enabledTypes.size)
        _stringBuilder.append(") AND deepGeoHash LIKE ? || '%'")
        return performSuspending(__db, true, false, IncidentListByIdsQuery(enabledTypes, enabledTypes.size, _stringBuilder.toString(), geoHash))
    }

    /**
     * The country is passed as a string argument.
     */
    override suspend fun getIncidentsByCountry(country: Int): List<IncidentDto> =
        performSuspending(__db, true, false, ReportListLambda("SELECT * FROM incidents WHERE country = ?", arrayListOf(country.toString())))

    /**
     * Matches rows of type 1 whose deepGeoHash starts with geoHash, or whose JSON geoHashes text
     * contains geoHashAtLevelFive anywhere.
     */
    override suspend fun getIncidentsByGeoHashPrefixes(geoHash: String, geoHashAtLevelFive: String): List<IncidentDto> =
        performSuspending(
            __db, true, false,
            ReportListLambda(
                "SELECT * FROM incidents WHERE type = 1 AND (deepGeoHash LIKE ? || '%' OR geoHashes LIKE '%'|| ? || '%' )",
                arrayListOf(geoHash, geoHashAtLevelFive),
            ),
        )

    /**
     * Runs as a write transaction, so a failure partway through leaves none of the batch inserted.
     */
    override suspend fun insertIncidents(incidents: List<IncidentDto>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfIncidentDto.insert(_connection, incidents)
    }

    override suspend fun deleteIncidentsByApiSourceAndCountry(apiSource: Int, country: Int): Unit =
        performSuspending(__db, false, true, DeleteIncidentsByApiSourceQuery(apiSource, country))

    /**
     * The statement is closed in finally, so it is released even when step throws.
     */
    override suspend fun deleteAllIncidents(): Unit = performSuspending(__db, false, true) { _connection: SQLiteConnection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM incidents")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * The result of the query object is cast to Int.
     */
    override suspend fun countIncidentsInCountry(country: Int): Int =
        performSuspending(__db, true, false, IncidentCountOrTrafficJamsQuery(country, 0)) as Int

    /**
     * Runs the interface's own body inside one transaction, so its steps commit together or not at
     * all.
     */
    override suspend fun replaceIncidentsForCountry(incidents: List<IncidentDto>, country: Int): Unit =
        performInTransactionSuspending(__db) {
            super@IncidentDaoImpl.replaceIncidentsForCountry(incidents, country)
        }

    /**
     * Same wrapping as above: the interface's steps run in one transaction.
     */
    override suspend fun replaceAllIncidents(incidents: List<IncidentDto>, country: Int): Unit =
        performInTransactionSuspending(__db) {
            super@IncidentDaoImpl.replaceAllIncidents(incidents, country)
        }
}
