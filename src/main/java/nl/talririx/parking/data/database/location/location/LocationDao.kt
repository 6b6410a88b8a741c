/*
 * Declares the Room queries over stored parking locations: inserts that overwrite rows on key
 * conflict, a count, lookups by code, database id or geohash, and a per-country delete. Most
 * geohash lookups are prefix matches: the stored geoHash must start with the given text.
 * getLocationsByGeoHashes is the exception and matches whole values only. Methods returning Flow
 * emit again when their tables change, and the rest run once per call.
 */
package nl.talririx.parking.data.database.location.location

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.domain.model.Parking4411Location

@Dao
interface LocationDao {
    /**
     * REPLACE deletes any row with a clashing key before inserting, so inserting a location again
     * overwrites it. The Long returned is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(parkingLocation: Parking4411Location): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertZoneless(parkingZones: List<Parking4411Location>)

    @Query("SELECT * FROM Parking4411Location")
    fun getAll(): Flow<List<Parking4411Location>>

    @Query("SELECT COUNT(*) FROM Parking4411Location")
    suspend fun getLocationCount(): Int

    /**
     * This is a prefix match. For example, the argument "u17" returns rows with geoHash "u17",
     * "u17x" and so on. Only rows whose zone_code is NULL are returned.
     */
    @Query("SELECT * FROM Parking4411Location WHERE geoHash LIKE :geoHash || '%' AND zone_code IS NULL")
    fun getZonelessLocationByGeoHash(geoHash: String): List<Parking4411Location>

    @Query("SELECT * FROM Parking4411Location WHERE geoHash LIKE :geoHash || '%'")
    fun getLocationByGeoHash(geoHash: String): List<Parking4411Location>

    /**
     * This is an exact match on each value, unlike the prefix queries around it.
     */
    @Query("SELECT * FROM Parking4411Location WHERE geoHash IN (:geoHashes)")
    suspend fun getLocationsByGeoHashes(geoHashes: List<String>): List<Parking4411Location>

    /**
     * The counter n runs from 0 up to the length of the longest stored geoHash. A row is kept if
     * any prefix of its own geoHash is in geoHashes, compared without regard to case. For example,
     * a stored "u17xq" with geoHashes ["U17"] matches at i = 3.
     */
    @Query("WITH RECURSIVE n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < (SELECT max(length(geoHash)) FROM Parking4411Location)) SELECT * FROM Parking4411Location WHERE EXISTS (SELECT 1 FROM n WHERE i <= length(geoHash) AND substr(geoHash, 1, i) COLLATE NOCASE IN (:geoHashes))")
    fun getLocationsByGeoHashesAsFlow(geoHashes: List<String>): Flow<List<Parking4411Location>>

    /**
     * This reads the zone table, not the location table. It returns one string per zone row that
     * matches both id and countryId, taken from that row's parking4411DatabaseLocationIds column.
     */
    @Query("SELECT parking4411DatabaseLocationIds FROM Parking4411Zone WHERE id == :zoneId AND countryId == :countryId")
    suspend fun getLocationsByZoneIdAndCountry(zoneId: String, countryId: Int): List<String>

    @Query("SELECT * FROM Parking4411Location WHERE code == :locationCode")
    fun getParkingLocationByLocationCodeAsFlow(locationCode: String): Flow<List<Parking4411Location>>

    @Query("SELECT * FROM Parking4411Location WHERE b2c_code == :locationCode")
    suspend fun getParkingLocationByLocationCode(locationCode: String): List<Parking4411Location>

    @Query("SELECT * FROM Parking4411Location WHERE databaseId == :databaseId")
    suspend fun getParkingLocationByDatabaseId(databaseId: String): Parking4411Location?

    @Query("SELECT * FROM Parking4411Location WHERE databaseId IN (:databaseIds)")
    suspend fun getParkingLocationsByDatabaseIds(databaseIds: List<String>): List<Parking4411Location>

    @Query("SELECT * FROM Parking4411Location WHERE databaseId IN (:databaseIds)")
    fun getLocationsByDatabaseIdsAsFlow(databaseIds: List<String>): Flow<List<Parking4411Location>>

    @Query("SELECT * FROM Parking4411Location WHERE databaseId IN (:databaseIds)")
    suspend fun getLocationsByDatabaseIds(databaseIds: List<String>): List<Parking4411Location>

    /**
     * Only rows with this countryId are removed; zone rows are left alone.
     */
    @Query("DELETE from Parking4411Location WHERE countryId == :country")
    suspend fun clearParkingResponseLocationsByCountry(country: Int)
}
