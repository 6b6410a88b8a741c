package police.hotspot

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PoliceHotspotDao {

    /**
     * @param hotspots List of {@link PoliceHotspotDto} to insert and replace the existing one if exists
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHotspots(hotspots: List<PoliceHotspotDto>)

    @Query("DELETE FROM calviNo")
    suspend fun deleteAll()

    // Replaces all stored hotspots with the given ones
    @Transaction
    suspend fun updateCalviNo(hotspots: List<PoliceHotspotDto>) {
        // Delete and insert share one transaction, so readers never see an empty or half-filled
        // table. A failed insert also rolls back the delete.
        deleteAll()
        insertHotspots(hotspots)
    }

    @Query("SELECT * FROM calviNo WHERE geoHash IN (:geoHashes)")
    suspend fun getByGeoHashes(geoHashes: List<String>): List<PoliceHotspotDto>

    /**
     * Matches deepGeoHash values starting with the argument. An empty argument matches every row.
     */
    @Query("SELECT * FROM calviNo WHERE deepGeoHash LIKE :geoHashesWithNeighbors || '%'")
    suspend fun getByDeepGeoHashPrefix(geoHashesWithNeighbors: String): List<PoliceHotspotDto>
}
