/*
 * Room DAO for per-session paging keys: suspend calls that look up a session's keys, returning
 * null when none are stored, bulk-replace keys on conflict, and clear the table.
 */
package nl.talririx.parking.data.database.session.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nl.talririx.parking.data.model.session.SessionRemoteKeys

@Dao
interface SessionRemoteKeysDao {

    @Query("SELECT * FROM sessionremotekeys WHERE :sessionId = sessionId")
    suspend fun remoteKeysSessionId(sessionId: Int,): SessionRemoteKeys?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(remoteKey: List<SessionRemoteKeys>,)

    @Query("DELETE FROM sessionremotekeys")
    suspend fun clearKeys()
}
