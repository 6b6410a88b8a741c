/*
 * Declares the Room queries over stored parking zones. They cover a bulk insert that overwrites
 * rows on key conflict, a full read, a count, lookups by database id (once, or as a Flow that
 * emits again when the zone table changes) and a delete by country.
 */
package nl.talririx.parking.data.database.location.zone

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.domain.model.Parking4411Zone

@Dao
interface ZoneDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertZones(parkingZones: List<Parking4411Zone>)

    @Query("SELECT * FROM Parking4411Zone")
    suspend fun getAll(): List<Parking4411Zone>

    @Query("SELECT COUNT(*) FROM Parking4411Zone")
    suspend fun getZoneCount(): Int

    @Query("SELECT * FROM Parking4411Zone WHERE databaseId IN (:databaseIds)")
    suspend fun getZonesByDatabaseIds(databaseIds: List<String>): List<Parking4411Zone>

    @Query("SELECT * FROM Parking4411Zone WHERE databaseId IN (:databaseIds)")
    fun getZonesByDatabaseIdsAsFlow(databaseIds: List<String>): Flow<List<Parking4411Zone>>

    /**
     * Only zones with this countryId are removed; location rows are left alone.
     */
    @Query("DELETE from Parking4411Zone WHERE countryId == :country")
    suspend fun clearParkingResponseZonesByCountry(country: Int)
}
