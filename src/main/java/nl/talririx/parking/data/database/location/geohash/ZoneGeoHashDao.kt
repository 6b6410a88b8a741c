/*
 * Declares a second Room access path to the zone geohash table, with the same replacing insert,
 * country delete and geohash lookup as the location DAO, plus reading every row and counting them.
 */
package nl.talririx.parking.data.database.location.geohash

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nl.talririx.parking.domain.model.Parking4411ZoneGeoHash

@Dao
interface ZoneGeoHashDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertZoneGeoHashes(zoneGeoHashes: List<Parking4411ZoneGeoHash>)

    @Query("DELETE from Parking4411ZoneGeoHash WHERE countryId == :country")
    suspend fun clearParkingResponseZoneGeoHashesByCountry(country: Int)

    @Query("SELECT * FROM Parking4411ZoneGeoHash")
    suspend fun getAll(): List<Parking4411ZoneGeoHash>

    @Query("SELECT * FROM Parking4411ZoneGeoHash WHERE zoneGeoHash IN (:geoHashes)")
    suspend fun getZonesByGeoHashes(geoHashes: List<String>): List<Parking4411ZoneGeoHash>

    /**
     * Returns the total row count across all countries, with no filter.
     */
    @Query("SELECT COUNT(*) FROM Parking4411ZoneGeoHash")
    suspend fun getGeoHashCount(): Long
}
