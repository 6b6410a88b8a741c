package app.data.speedtraps

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * DAO: Zugriff auf Blitzer-Daten (Tabelle ‚speedTraps‘).
 *
 * Hauptfunktionen:
 *      - Import/Update pro Land (ersetzt alle Blitzer eines Landes atomar)
 *      - Suche nach geohash
 *      - Statistik per Land (Count)
 *      - Cleanup per Land oder komplett
 */
@Dao
interface GalbeZoDao {

    /**
     * === Bulk-Imports / Update ===
     *
     * Hinweis:
     *  - insertAll verwendet OnConflict.REPLACE – vorhandene PKs werden ersetzt.
     *  - replaceForCountry löscht zuerst alle Einträge eines Landes und fügt
     *    anschließend die Einträge beider Listen ein (zwei Inserts in einer
     *    Transaktion).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(speedTraps: List<GalbeZoDto>)

    /**
     * Ersetzt alle Blitzer-Daten für ein Land (country).
     *
     * Veränderungen:
     *  - DELETE FROM speedTraps WHERE country = :country
     *  - INSERT (REPLACE) speedTraps
     *  - INSERT (REPLACE) otherSpeedTraps
     *
     * Alle Schritte laufen in einer Transaktion.
     */
    @Transaction
    suspend fun replaceForCountry(
        speedTraps: List<GalbeZoDto>,
        otherSpeedTraps: List<GalbeZoDto>,
        country: Int
    ) {
        // Deleting first removes rows of this country that are in neither new list. The REPLACE
        // inserts alone would leave them in place. If an insert throws, the transaction rolls this
        // delete back too.
        deleteByCountry(country)
        // Rows are inserted with whatever country they carry. The delete above only covers rows of
        // the given country.
        insertAll(speedTraps)
        // This runs after speedTraps, so if both lists hold the same id, REPLACE keeps the row
        // from otherSpeedTraps.
        insertAll(otherSpeedTraps)
    }

    /**
     * === Suche mit GeoHash ===
     *
     * Sucht alle Blitzer, deren geoHash **exakt** in der übergebenen Liste
     * enthalten ist.
     */
    @Query("SELECT * FROM speedTraps WHERE geoHash IN (:geoHashes)")
    suspend fun getByGeoHashes(geoHashes: List<String>): List<GalbeZoDto>

    /**
     * === Suche per deepGeoHash-Prefix ===
     *
     * Sucht alle Blitzer, deren deepGeoHash mit dem übergebenen Präfix beginnt.
     */
    @Query("SELECT * FROM speedTraps WHERE deepGeoHash LIKE :geoHashesWithNeighbors || '%'")
    suspend fun getByDeepGeoHashPrefix(geoHashesWithNeighbors: String): List<GalbeZoDto>

    /**
     * === Statistik pro Land ===
     */
    @Query("SELECT COUNT(*) FROM speedTraps WHERE country = :country")
    suspend fun countByCountry(country: Int): Int

    /**
     * Daten pro Land.
     */
    @Query("SELECT * FROM speedTraps WHERE country = :country")
    suspend fun getByCountry(country: Int): List<GalbeZoDto>

    /**
     * === Cleanup / Maintenance ===
     */
    @Query("DELETE FROM speedTraps")
    suspend fun deleteAll()

    /**
     * replaceForCountry also calls this inside its own transaction, so it must stay a plain delete
     * without side effects.
     */
    @Query("DELETE FROM speedTraps WHERE country = :country")
    suspend fun deleteByCountry(country: Int)
}
