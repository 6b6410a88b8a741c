/*
 * Declares Room access to parking zones, zoneless locations and zone geohash rows: batch inserts
 * that replace on conflict, lookups by lists of database ids or geohashes, a lookup by location
 * code, row counts, and deletes limited to one country. All methods suspend, so callers must run
 * them from a coroutine.
 */
package nl.talririx.parking.data.database.location.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.model.Parking4411ZoneGeoHash

@Dao
interface ParkingLocationDao {
    /**
     * A zone that collides with a stored row on a primary or unique key replaces that row instead
     * of failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertZones(parkingZones: List<Parking4411Zone>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertZoneless(parkingZones: List<Parking4411Location>)

    @Query("SELECT * FROM Parking4411ZoneGeoHash WHERE zoneGeoHash IN (:geoHashes)")
    suspend fun getZonesByGeoHashes(geoHashes: List<String>): List<Parking4411ZoneGeoHash>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertZoneGeoHashes(zoneGeoHashes: List<Parking4411ZoneGeoHash>)

    @Query("SELECT * FROM Parking4411Location WHERE databaseId IN (:databaseIds)")
    suspend fun getLocationsByDatabaseIds(databaseIds: List<Int>): List<Parking4411Location>

    @Query("SELECT * FROM Parking4411Zone WHERE databaseId IN (:databaseIds)")
    suspend fun getZonesByDatabaseIds(databaseIds: List<Int>): List<Parking4411Zone>

    @Query("SELECT * FROM Parking4411Location WHERE geoHash IN (:geoHashes)")
    suspend fun getLocationsByGeoHashes(geoHashes: List<String>): List<Parking4411Location>

    /**
     * Returns a list because several rows may share one code; no match yields an empty list.
     */
    @Query("SELECT * FROM Parking4411Location WHERE code == :locationCode")
    suspend fun getParkingLocationByLocationCode(locationCode: String): List<Parking4411Location>

    @Query("SELECT COUNT(*) FROM Parking4411Zone")
    suspend fun getZoneCount(): Int

    @Query("SELECT COUNT(*) FROM Parking4411Location")
    suspend fun getLocationCount(): Int

    /**
     * Each country delete runs on its own, so clearing one country from all three tables takes all
     * three calls.
     */
    @Query("DELETE from Parking4411ZoneGeoHash WHERE countryId == :country")
    suspend fun clearParkingResponseZoneGeoHashesByCountry(country: Int)

    @Query("DELETE from Parking4411Zone WHERE countryId == :country")
    suspend fun clearParkingResponseZonesByCountry(country: Int)

    @Query("DELETE from Parking4411Location WHERE countryId == :country")
    suspend fun clearParkingResponseLocationsByCountry(country: Int)
}
