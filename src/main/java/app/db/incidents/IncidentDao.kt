/*
 * Declares Room queries over the incidents table: lookups by id, geohash and type, a bulk insert
 * that replaces on conflict, deletes, and a per-country count. It also has two transactional
 * helpers that clear one API source's rows for a country before inserting a new batch.
 */
package app.db.incidents

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface IncidentDao {

    @Query("SELECT * FROM incidents WHERE id IN (:ids)")
    suspend fun getIncidentsByIds(ids: ArrayList<String>): List<IncidentDto>

    @Query("SELECT * FROM incidents WHERE geoHash IN (:geoHashes)")
    suspend fun getIncidentsByGeoHashes(geoHashes: List<String>): List<IncidentDto>

    /**
     * Types 1, 21 and 35 are always excluded, even if enabledTypes lists them. deepGeoHash is
     * matched by prefix, so geoHash "u1" matches "u1hx".
     */
    @Query("SELECT * FROM incidents WHERE type NOT IN (1, 21, 35) AND type IN (:enabledTypes) AND deepGeoHash LIKE :geoHash || '%'")
    suspend fun getIncidentsByTypeAndGeoHash(geoHash: String, enabledTypes: List<Int>): List<IncidentDto>

    /**
     * Type 1 rows match either by deepGeoHash prefix or when the stored geoHashes text contains
     * geoHashAtLevelFive anywhere, since LIKE '%x%' is a substring test.
     */
    @Query("SELECT * FROM incidents WHERE type = 1 AND (deepGeoHash LIKE :geoHash || '%' OR geoHashes LIKE '%'|| :geoHashAtLevelFive || '%' )")
    suspend fun getIncidentsByGeoHashPrefixes(geoHash: String, geoHashAtLevelFive: String): List<IncidentDto>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertIncidents(incidents: List<IncidentDto>)

    @Query("DELETE FROM incidents WHERE apiSource = :apiSource AND country = :country")
    suspend fun deleteIncidentsByApiSourceAndCountry(apiSource: Int, country: Int)

    @Query("DELETE FROM incidents")
    suspend fun deleteAllIncidents()

    /** Every stored incident of the country (the legacy report screens' lists). */
    @Query("SELECT * FROM incidents WHERE country = :country")
    suspend fun getIncidentsByCountry(country: Int): List<IncidentDto>

    @Query(value = "SELECT COUNT(*) FROM incidents WHERE country = :country")
    suspend fun countIncidentsInCountry(country: Int): Int

    @Transaction
    suspend fun replaceIncidentsForCountry(incidents: List<IncidentDto>, country: Int) {
        // Within the transaction, a failing insert rolls back the delete as well. This method
        // clears apiSource 0 and replaceAllIncidents clears apiSource 1, each only for the given
        // country. Rows from the other source stay, and REPLACE overwrites rows with the same key.
        deleteIncidentsByApiSourceAndCountry(apiSource = 0, country = country)
        insertIncidents(incidents)
    }

    @Transaction
    suspend fun replaceAllIncidents(incidents: List<IncidentDto>, country: Int) {
        deleteIncidentsByApiSourceAndCountry(apiSource = 1, country = country)
        insertIncidents(incidents)
    }
}
