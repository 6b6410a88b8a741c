/*
 * Declares Room queries over the trafficJams table and over reportGeoHash, an index table that
 * links a jam id to each geohash it covers under reportType 3. Lookups either search trafficJams'
 * own geohash columns with LIKE, or take ids from findReportIdsByGeoHashes that findByIds can turn
 * into rows. A per-country refresh goes through the transactional default method.
 */
package db.trafficjam

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface TrafficJamDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(trafficJams: List<TrafficJam2>)

    /**
     * Prefix match on geoHash, or substring match anywhere inside the JSON text of geoHashes; for
     * example, "abcde" matches a row storing ["zzzzz","abcde"].
     */
    @Query("SELECT * FROM trafficJams WHERE geoHash LIKE :geoHash || '%' OR geoHashes LIKE '%'|| :geoHashAtLevelFive || '%'")
    suspend fun findByGeoHash(geoHash: String, geoHashAtLevelFive: String): List<TrafficJam2>

    @Query("SELECT * FROM trafficJams WHERE id IN (:ids)")
    suspend fun findByIds(ids: List<String>): List<TrafficJam2>

    @Query("SELECT * FROM trafficJams WHERE id = :id")
    suspend fun findById(id: String): TrafficJam2?

    @Query("DELETE FROM trafficJams")
    suspend fun deleteAll()

    // Replaces all traffic jams of a country and rebuilds their geohash index entries
    @Transaction
    suspend fun updateTrafficJamsForCountry(trafficJams: List<TrafficJam2>, countryCode: Int) {
        // Deleting first removes jams that are missing from the new list; the transaction keeps
        // the old data if a later step fails.
        deleteByCountry(countryCode)
        deleteReportsByCountry(countryCode)
        insertAll(trafficJams)
        trafficJams.forEach { trafficJam ->
            trafficJam.geoHashes.forEach { geoHash ->
                insertReportGeoHash(trafficJam.id, geoHash, countryCode)
            }
        }
    }

    @Query("DELETE FROM reportGeoHash WHERE reportType = 3 AND country = :countryCode")
    suspend fun deleteReportsByCountry(countryCode: Int)

    /**
     * reportType is the literal 3 in all three reportGeoHash statements, so new statements must
     * use the same value to see these rows.
     */
    @Query("INSERT OR IGNORE INTO reportGeoHash (reportId, reportType, geoHash, country) VALUES(:trafficJamId, 3, :geoHash, :countryCode)")
    suspend fun insertReportGeoHash(trafficJamId: String, geoHash: String, countryCode: Int)

    @Query("SELECT DISTINCT reportId FROM reportGeoHash WHERE geoHash IN (:geoHashes) AND reportType = 3")
    suspend fun findReportIdsByGeoHashes(geoHashes: List<String>): List<String>

    @Query("SELECT COUNT(*) FROM trafficJams WHERE country = :countryCode")
    suspend fun countByCountry(countryCode: Int): Int

    @Query("DELETE FROM trafficJams WHERE country = :countryCode")
    suspend fun deleteByCountry(countryCode: Int)

    @Query("SELECT SUM(lengthInMeters) FROM trafficJams WHERE country = :countryCode")
    suspend fun sumLengthByCountry(countryCode: Int): Int?

    @Query("SELECT * FROM trafficJams WHERE country = :countryCode")
    suspend fun findByCountry(countryCode: Int): List<TrafficJam2>

}
