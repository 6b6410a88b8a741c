/*
 * Implements BriviNoDao on a Room database: inserts and updates run as suspending write
 * transactions through the entity adapters, the two list queries return Flows that re-run whenever
 * the BriviNo table changes, and getByCountryId is a one-shot read. Every read prepares a
 * statement, looks up column indices by name, maps each row to BriviNo with the disabled column
 * turned into a Boolean, and closes the statement in a finally block. The two adapters are created
 * once in init and reused for every call.
 */
package app.valmelix.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO. Writes go through the entity adapters, and reads map rows by column name into
 * BriviNo.
 */
class BriviNoDao2(
    __db: RoomDatabase
) : BriviNoDao {
    val __db: RoomDatabase

    val __insertAdapterOfBriviNo: EntityInsertAdapter<BriviNo>

    val __updateAdapterOfBriviNo: EntityDeleteOrUpdateAdapter<BriviNo>

    init {
        this.__db = __db
        this.__insertAdapterOfBriviNo = BriviNoInsertAdapter()
        this.__updateAdapterOfBriviNo = BriviNoUpdateAdapter()
    }

    override suspend fun insert(location: BriviNo) {
        // Arguments are the database, read-only false and in-transaction true; because the adapter
        // uses INSERT OR REPLACE, inserting an existing countryId overwrites that row instead of
        // failing.
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfBriviNo.insert(_connection, location)
        }
    }

    override fun getDisabledCrossings(): Flow<List<BriviNo>> {
        // The flow re-runs the query whenever the BriviNo table is invalidated, so each
        // write emits a fresh list.
        return createFlow(__db, false, arrayOf("BriviNo")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM BriviNo WHERE disabled = 1")
            try {
                val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
                val _columnIndexOfDisabled: Int = getColumnIndexOrThrow(_stmt, "disabled")
                val _columnIndexOfTimeOfCrossingBorder: Int = getColumnIndexOrThrow(_stmt, "timeOfCrossingBorder")
                val _result: MutableList<BriviNo> = mutableListOf()
                // Each step() advances one row; a query that matches nothing yields an empty list,
                // not null.
                while (_stmt.step()) {
                    val _item = BriviNo(
                        _stmt.getLong(_columnIndexOfCountryId).toInt(),
                        _stmt.getLong(_columnIndexOfDisabled).toInt() != 0,
                        _stmt.getLong(_columnIndexOfTimeOfCrossingBorder)
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getRecentCrossings(): Flow<List<BriviNo>> {
        return createFlow(__db, false, arrayOf("BriviNo")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM BriviNo WHERE disabled = 0 AND timeOfCrossingBorder > 0 ORDER BY timeOfCrossingBorder DESC")
            try {
                val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
                val _columnIndexOfDisabled: Int = getColumnIndexOrThrow(_stmt, "disabled")
                val _columnIndexOfTimeOfCrossingBorder: Int = getColumnIndexOrThrow(_stmt, "timeOfCrossingBorder")
                val _result: MutableList<BriviNo> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(
                        BriviNo(
                            _stmt.getLong(_columnIndexOfCountryId).toInt(),
                            _stmt.getLong(_columnIndexOfDisabled).toInt() != 0,
                            _stmt.getLong(_columnIndexOfTimeOfCrossingBorder)
                        )
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun update(location: BriviNo) {
        // The update matches by countryId; if no row has that id, nothing changes and no row is
        // inserted.
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfBriviNo.handle(_connection, location)
        }
    }

    override suspend fun getByCountryId(id: Int): BriviNo? {
        // Read-only and outside a transaction; countryId is the primary key, so at most one row
        // matches, and no match returns null.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM BriviNo WHERE countryId = ?")
            try {
                // Bind positions start at 1, while the column indices used by the getters below
                // start at 0.
                _stmt.bindLong(1, id.toLong())
                val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
                val _columnIndexOfDisabled: Int = getColumnIndexOrThrow(_stmt, "disabled")
                val _columnIndexOfTimeOfCrossingBorder: Int = getColumnIndexOrThrow(_stmt, "timeOfCrossingBorder")
                if (_stmt.step()) {
                    BriviNo(
                        _stmt.getLong(_columnIndexOfCountryId).toInt(),
                        _stmt.getLong(_columnIndexOfDisabled).toInt() != 0,
                        _stmt.getLong(_columnIndexOfTimeOfCrossingBorder)
                    )
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
    }
}
