/*
 * Room DAO over parking4411Session that returns each session joined with its details through
 * SessionAndDetails. Reads are Flows or a PagingSource that Room re-queries on table changes;
 * inserts replace on key conflict and return rowids for getByRowIds.
 */
package nl.talririx.parking.data.database.session.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.domain.model.Parking4411Session

@Dao
interface SessionDao {
    /**
     * Newest first by timeStart; getAllPaginated uses the same order, so the paged and full lists
     * agree.
     */
    @Query("SELECT * FROM parking4411Session ORDER BY timeStart DESC")
    fun getAll(): Flow<List<SessionAndDetails>>

    @Query("DELETE FROM parking4411session")
    fun clearSessions()

    @Query("SELECT * FROM parking4411Session ORDER BY timeStart DESC")
    fun getAllPaginated(): PagingSource<Int, SessionAndDetails>

    @Query("SELECT * FROM parking4411Session WHERE :id = id")
    fun getById(id: Int): Flow<SessionAndDetails>

    /**
     * Matches only the exact lowercase text 'running' in the status column.
     */
    @Query("SELECT * FROM parking4411Session WHERE status = 'running'")
    fun getRunning(): Flow<List<SessionAndDetails>>

    @Query("SELECT * FROM parking4411Session WHERE rowId IN (:rowIds)")
    fun getByRowIds(rowIds: List<Long>): Flow<List<SessionAndDetails>>

    @Query("SELECT * FROM parking4411Session WHERE :rowId = rowId")
    fun getByRowId(rowId: Int): Flow<SessionAndDetails>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(result: Parking4411Session): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(result: List<Parking4411Session>): List<Long>
}
