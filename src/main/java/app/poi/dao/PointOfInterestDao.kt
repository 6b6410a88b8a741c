/*
 * Room DAO for points of interest: it reads at most 50 rows ordered by id descending and writes
 * entities by upsert.
 */
package app.poi.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.talririx.models.data.talnelio.PointOfInterest

@Dao
interface PointOfInterestDao {

    /**
     * @return a list of the last 50 points of interest
     */
    @Query("SELECT * FROM pointOfInterest ORDER BY id desc LIMIT 50")
    suspend fun getLatestPointsOfInterest(): List<PointOfInterest>

    @Upsert
    suspend fun upsert(t: PointOfInterest)

    /**
     * Null entries are skipped and each item goes through its own upsert call. Nothing here wraps
     * the loop in one transaction, so items written before a failing one stay written.
     */
    suspend fun upsertAll(list: List<PointOfInterest?>) {
        list.forEach { item ->
            if (item != null) {
                upsert(item)
            }
        }
    }

}
