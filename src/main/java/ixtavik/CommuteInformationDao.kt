/*
 * Stores and reads CommuteInformation rows through Room, saving startDate as Gson JSON text and
 * startLocationGroup as the enum's name. Each suspend operation wraps an adapter call or a query
 * in a handler object and runs it with performSuspending. Writes run on a writable connection
 * inside a transaction, and getAll runs read-only without one. The handlers call back into this
 * DAO's adapters or readEntity on the connection they receive. Update and delete find rows by the
 * JSON text of startDate.
 */
package ixtavik

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.gson.Gson
import app.commute.CommuteInformation
import java.util.Calendar
import nl.talririx.fmcore.data.enums.DestinationGroup

public class CommuteInformationDao(
    __db: RoomDatabase,
) : DaoBase() {
    val database: RoomDatabase

    init {
        this.database = __db
    }

    /**
     * On a conflict, INSERT OR REPLACE overwrites the existing row instead of failing.
     */
    val insertAdapter = object : EntityInsertAdapter<CommuteInformation>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `CommuteInformation` (`startDate`,`startLocationGroup`) VALUES (?,?)"

        protected override fun bind(
            statement: SQLiteStatement,
            entity: CommuteInformation,
        ) {
            // A fresh Gson serializes the Calendar on each bind. Update and delete must produce
            // the same JSON text, or their WHERE clauses will not match.
            statement.bindText(1, Gson().toJson(entity.startDate))
            statement.bindText(2, groupToText(entity.startLocationGroup))
        }
    }

    val deleteAdapter = CommuteInformationDeleteAdapter()

    /**
     * startDate is bound both as the new value and as the WHERE key, so the row is found by its
     * own date and only startLocationGroup can change.
     */
    val updateAdapter = object : EntityDeleteOrUpdateAdapter<CommuteInformation>() {
        protected override fun createQuery(): String =
            "UPDATE OR ABORT `CommuteInformation` SET `startDate` = ?,`startLocationGroup` = ? WHERE `startDate` = ?"

        protected override fun bind(
            statement: SQLiteStatement,
            entity: CommuteInformation,
        ) {
            statement.bindText(1, Gson().toJson(entity.startDate))
            statement.bindText(2, groupToText(entity.startLocationGroup))
            statement.bindText(3, Gson().toJson(entity.startDate))
        }
    }

    override suspend fun insert(entities: Array<out CommuteInformation>) {
        val _connectionDeferred = InsertActionHandler(0, this, entities)
        // false, true: a writable connection inside a transaction.
        performSuspending(database, false, true, _connectionDeferred)
    }

    override suspend fun getAll(query: SimpleSQLiteQuery): List<CommuteInformation> {
        // The query is copied into a raw query, whose SQL and binding function are handed to the
        // handler that runs it.
        val _rawStmt = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
        val _connectionDeferred = QueryActionHandler(_rawStmt.sql, _rawStmt, this)
        return performSuspending(database, true, false, _connectionDeferred) as List<CommuteInformation>
    }

    override suspend fun update(entity: CommuteInformation) {
        val _connectionDeferred = TripActionHandler(0, this, entity)
        performSuspending(database, false, true, _connectionDeferred)
    }

    override suspend fun delete(entities: Array<out CommuteInformation>) {
        val _connectionDeferred = CommuteActionHandler(0, this, entities)
        performSuspending(database, false, true, _connectionDeferred)
    }

    /**
     * Writes the enum's name. text2DestinationGroup reads the same strings back, so both mappings
     * must change together when a group is added.
     */
    private fun groupToText(value: DestinationGroup): String = when (value) {
        DestinationGroup.HOME -> "HOME"
        DestinationGroup.WORK -> "WORK"
        DestinationGroup.TERMINAL -> "TERMINAL"
        DestinationGroup.FAVORITES -> "FAVORITES"
        DestinationGroup.CONTACTS -> "CONTACTS"
        DestinationGroup.OTHER -> "OTHER"
        DestinationGroup.UNKNOWN -> "UNKNOWN"
    }

    companion object {
        /**
         * Any other stored text, such as a lowercase "home", throws IllegalArgumentException, and
         * the whole read fails.
         */
        private fun text2DestinationGroup(text: String): DestinationGroup = when (text) {
            "HOME" -> DestinationGroup.HOME
            "WORK" -> DestinationGroup.WORK
            "TERMINAL" -> DestinationGroup.TERMINAL
            "FAVORITES" -> DestinationGroup.FAVORITES
            "CONTACTS" -> DestinationGroup.CONTACTS
            "OTHER" -> DestinationGroup.OTHER
            "UNKNOWN" -> DestinationGroup.UNKNOWN
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + text)
        }

        /**
         * Looks up both columns by name, so the column order of the SELECT does not matter. A
         * result that lacks either column throws IllegalStateException through error() before any
         * value is read from it.
         */
        public fun readEntity(stmt: SQLiteStatement): CommuteInformation {
            val _columnIndexOfStartDate: Int = getColumnIndex(stmt, "startDate")
            val _columnIndexOfStartLocationGroup: Int = getColumnIndex(stmt, "startLocationGroup")
            val _result: CommuteInformation
            if (_columnIndexOfStartDate == -1) {
                error("Missing value for a NON-NULL column 'startDate', found NULL value instead.")
            }
            val _tmpStartDate: Calendar
            val _tmp: String
            _tmp = stmt.getText(_columnIndexOfStartDate)
            // Parses the JSON written by the adapters back into a Calendar.
            _tmpStartDate = Gson().fromJson(_tmp, Calendar::class.javaObjectType)
            val _tmpStartLocationGroup: DestinationGroup
            if (_columnIndexOfStartLocationGroup == -1) {
                error("Missing value for a NON-NULL column 'startLocationGroup', found NULL value instead.")
            }
            val _tmp_1: String
            _tmp_1 = stmt.getText(_columnIndexOfStartLocationGroup)
            _tmpStartLocationGroup = text2DestinationGroup(_tmp_1)
            _result = CommuteInformation(_tmpStartDate,_tmpStartLocationGroup)
            return _result
        }
    }

    /**
     * Deletes by the JSON text of startDate. CommuteActionHandler calls handleMultiple, which
     * binds and runs this statement once per entity.
     */
    class CommuteInformationDeleteAdapter : EntityDeleteOrUpdateAdapter<CommuteInformation>() {
        protected override fun createQuery(): String =
            "DELETE FROM `CommuteInformation` WHERE `startDate` = ?"

        protected override fun bind(
            statement: SQLiteStatement,
            entity: CommuteInformation,
        ) {
            statement.bindText(1, Gson().toJson(entity.startDate))
        }
    }
}
