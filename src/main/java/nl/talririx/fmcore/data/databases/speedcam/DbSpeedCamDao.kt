/*
 * Declares the Room queries for the speedcam table and for the highest stored speedcam_revision
 * id; each call is a suspend function, so it must run from a coroutine.
 */
package nl.talririx.fmcore.data.databases.speedcam

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DbSpeedCamDao {

    /**
     * REPLACE means inserting a camera whose id already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSpeedCam(speedCam: DbSpeedCam)

    @Query("SELECT * FROM speedcam WHERE id IN (:ids)")
    suspend fun getSpeedCamsById(ids: List<Int>): List<DbSpeedCam>

    @Query("SELECT * FROM speedcam WHERE geohash IN (:geoHashes)")
    suspend fun getSpeedCamsByGeoHash(geoHashes: List<String>): List<DbSpeedCam>

    /**
     * Same lookup, but drops any row whose id is in excludedIds.
     */
    @Query("SELECT * FROM speedcam WHERE id IN (:ids) AND (id NOT IN (:excludedIds))")
    suspend fun getSpeedCamsById(ids: List<Int>, excludedIds: List<Int>): List<DbSpeedCam>

    @Query("SELECT * FROM speedcam WHERE geohash IN (:geoHashes) AND (id NOT IN (:excludedIds))")
    suspend fun getSpeedCamsByGeoHash(geoHashes: List<String>, excludedIds: List<Int>): List<DbSpeedCam>

    @Query("DELETE FROM speedcam WHERE id IN (:ids)")
    suspend fun deleteSpeedCamsById(ids: List<Int>)

    /**
     * MAX over an empty table is NULL, so this returns null until a revision is stored.
     */
    @Query("SELECT max(id) FROM speedcam_revision")
    suspend fun getLatestSpeedCamRevision(): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSpeedCamRevision(speedCamRevision: DbSpeedCamRevision)
}
