package app.galvivio

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nl.talririx.triphistory.domain.model.FMTrip

/**
 * The trips of the trip history kept on the device (table FMTrip).
 */
@Dao
interface TripDao {
    @Query("SELECT * FROM FMTrip ORDER BY startTime DESC")
    fun getTrips(): LiveData<List<FMTrip>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(trip: FMTrip)

    @Query("DELETE FROM FMTrip")
    suspend fun deleteAll()
}
