/*
 * Room access for average speed checks and their geohash index rows in reportGeoHash, which are
 * tagged with reportType 5. Reads find checks by id, id list or geohash, or count them per
 * country. saveAll replaces one country's data: it clears that country's checks and index rows,
 * inserts the new checks, then adds one index row per geohash of each check.
 */
package avgspeed.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface AvgSpeedCheckDao {

    @Query("SELECT * FROM avgSpeedChecks WHERE id = :id LIMIT 1")
    suspend fun findById(id: String): AvgSpeedCheckEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<AvgSpeedCheckEntity>)

    @Query("SELECT * FROM avgSpeedChecks WHERE id IN (:ids)")
    suspend fun findByIds(ids: List<String>): List<AvgSpeedCheckEntity>

    @Query("DELETE FROM avgSpeedChecks WHERE country = :country")
    suspend fun deleteByCountry(country: Int)

    @Query("DELETE FROM reportGeoHash WHERE reportType = 5 AND country = :country")
    suspend fun deleteReportGeoHashesByCountry(country: Int)

    /**
     * A check matches when its geoHash starts with geoHash or its geoHashes text contains
     * geoHashAtLevelFive anywhere, so geoHash "abc" matches a stored "abcde".
     */
    @Query("SELECT * FROM avgSpeedChecks WHERE geoHash LIKE :geoHash || '%' OR geoHashes LIKE '%'|| :geoHashAtLevelFive || '%'")
    suspend fun findByGeoHash(geoHash: String, geoHashAtLevelFive: String): List<AvgSpeedCheckEntity>

    @Query("INSERT OR IGNORE INTO reportGeoHash (reportId, reportType, geoHash, country) VALUES(:avgSpeedCheckId, 5, :geoHash, :country)")
    suspend fun insertReportGeoHash(avgSpeedCheckId: String, geoHash: String, country: Int)

    @Query("SELECT COUNT(*) FROM avgSpeedChecks WHERE country = :country")
    suspend fun countByCountry(country: Int): Int

    @Query("SELECT DISTINCT reportId FROM reportGeoHash WHERE reportType = 5 AND geoHash IN (:geoHashes)")
    suspend fun findReportedGeoHashes(geoHashes: List<String>): List<String>

    /**
     * All steps run in one transaction, so an exception in any of them rolls back the deletes too.
     */
    @Transaction
    suspend fun saveAll(entities: List<AvgSpeedCheckEntity>, country: Int) {
        // Deleting first removes checks missing from the new list; an empty list leaves the
        // country with none.
        deleteByCountry(country)
        deleteReportGeoHashesByCountry(country)
        insertAll(entities)

        // Index rows use the country argument, so the next saveAll for that country deletes them.
        entities.forEach { entity ->
            entity.geoHashes.forEach { geoHash ->
                insertReportGeoHash(entity.checkId, geoHash, country)
            }
        }
    }
}
