/*
 * Reads and writes rated_item rows, running each statement on a connection from performSuspending.
 * Every write binds the columns in one order: id, type name, country as a long, and the date as
 * ISO local date-time text from LocalDateTimeConverter. findById parses dates with the same ISO
 * format, so stored dates and cutoffs share one text form. Both delete methods bind country 0: one
 * removes old rows in that country, the other removes old rows outside it.
 */
package app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converters.Converters
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import nl.talririx.fmcore.data.model.reports.BaseReportType

internal class RatedItemDaoImpl(private val database: RoomDatabase) : RatedItemDao {
    /**
     * findById uses this to turn the stored type text back into a BaseReportType.
     */
    internal val __converters = Converters()
    private val __updateAdapterOfRatedItemEntity = object : EntityDeleteOrUpdateAdapter<RatedItemEntity>() {
        override fun createQuery(): String = "UPDATE OR ABORT `rated_item` SET `id` = ?,`type` = ?,`country` = ?,`date` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: RatedItemEntity) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.type.name)
            statement.bindLong(3, entity.country.toLong())
            statement.bindText(4, LocalDateTimeConverter.toIsoString(entity.date))
            statement.bindText(5, entity.id)
        }
    }
    /**
     * Pairs an INSERT with an UPDATE keyed by id. Upsert tries the insert first and falls back to
     * the update when the insert hits the primary key, so an existing id gets its type, country
     * and date replaced.
     */
    internal val __upsertAdapterOfRatedItemEntity = EntityUpsertAdapter(
        object : EntityInsertAdapter<RatedItemEntity>() {
            override fun createQuery(): String = "INSERT INTO `rated_item` (`id`,`type`,`country`,`date`) VALUES (?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: RatedItemEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.type.name)
                statement.bindLong(3, entity.country.toLong())
                statement.bindText(4, LocalDateTimeConverter.toIsoString(entity.date))
            }
        },
        object : EntityDeleteOrUpdateAdapter<RatedItemEntity>() {
            override fun createQuery(): String = "UPDATE `rated_item` SET `id` = ?,`type` = ?,`country` = ?,`date` = ? WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: RatedItemEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.type.name)
                statement.bindLong(3, entity.country.toLong())
                statement.bindText(4, LocalDateTimeConverter.toIsoString(entity.date))
                statement.bindText(5, entity.id)
            }
        },
    )

    /**
     * The flags ask for a writable connection inside a transaction.
     */
    public override suspend fun upsert(entity: RatedItemEntity): Unit = performSuspending(database, false, true) { _connection ->
        __upsertAdapterOfRatedItemEntity.upsert(_connection, entity)
    }

    public override suspend fun deleteOlderThanInCountry(time: LocalDateTime): Int = performSuspending(database, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM rated_item WHERE date < ? AND country = ?")
        try {
            _stmt.bindText(1, LocalDateTimeConverter.toIsoString(time))
            _stmt.bindLong(2, 0.toLong())
            _stmt.step()
            getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun deleteOlderThanExcludingCountry(time: LocalDateTime): Int = performSuspending(database, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM rated_item WHERE date < ? AND country != ?")
        try {
            _stmt.bindText(1, LocalDateTimeConverter.toIsoString(time))
            _stmt.bindLong(2, 0.toLong())
            _stmt.step()
            getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun findById(id: String): RatedItemEntity? {
        val _sql: String = "SELECT * FROM rated_item WHERE id = ?"
        // Runs read-only and without a transaction. Columns are looked up by name, so the column
        // order does not matter, and a missing column throws.
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindText(1, id)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
                val _result: RatedItemEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpType: BaseReportType
                    _tmpType = __converters.toBaseReportType(_stmt.getText(_columnIndexOfType))
                    val _tmpCountry: Int
                    _tmpCountry = _stmt.getLong(_columnIndexOfCountry).toInt()
                    val _tmpDate: LocalDateTime
                    // Dates are parsed with the same format used on write, so text in any other
                    // form throws DateTimeParseException.
                    _tmpDate = LocalDateTime.parse(_stmt.getText(_columnIndexOfDate), DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                    _result = RatedItemEntity(_tmpId, _tmpType, _tmpCountry, _tmpDate)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
