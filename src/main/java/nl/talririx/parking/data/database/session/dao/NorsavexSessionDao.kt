/*
 * Room DAO over the norsavex4411Session table. Reads come back as Flows, which Room re-runs when
 * the table changes, or as a PagingSource for paged loading; neither list query sets an order.
 * Both inserts replace a row on key conflict and return SQLite rowids, the values getByRowIds
 * looks rows up by.
 */
package nl.talririx.parking.data.database.session.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.domain.model.Norsavex4411Session

@Dao
interface NorsavexSessionDao {

    @Query("SELECT * FROM norsavex4411Session")
    fun getAll(): Flow<List<Norsavex4411Session>>

    @Query("DELETE FROM norsavex4411session")
    fun clearSessions()

    @Query("SELECT * FROM norsavex4411Session")
    fun getAllPaginated(): PagingSource<Int, Norsavex4411Session>

    @Query("SELECT * FROM norsavex4411Session WHERE :id = id")
    fun getById(id: Int,): Flow<Norsavex4411Session>

    @Query("SELECT * FROM norsavex4411Session WHERE rowId IN (:rowIds)")
    fun getByRowIds(rowIds: List<Long>,): Flow<List<Norsavex4411Session>>

    @Query("SELECT * FROM norsavex4411Session WHERE :rowId = rowId")
    fun getByRowId(rowId: Int,): Flow<Norsavex4411Session>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(result: Norsavex4411Session,): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(result: List<Norsavex4411Session>,): List<Long>
}
