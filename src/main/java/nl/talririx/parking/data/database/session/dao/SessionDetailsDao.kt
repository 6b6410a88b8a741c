/*
 * Room DAO for Parking4411SessionDetails: single or batch inserts that overwrite a row with the
 * same key, and a delete that empties the table.
 */
package nl.talririx.parking.data.database.session.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nl.talririx.parking.domain.model.Parking4411SessionDetails

@Dao
interface SessionDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(details: Parking4411SessionDetails,)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(details: List<Parking4411SessionDetails>,)

    @Query("DELETE FROM Parking4411SessionDetails")
    fun deleteAll()
}
