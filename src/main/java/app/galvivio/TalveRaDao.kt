package app.galvivio

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.triphistory.domain.model.GenerateTripData

/**
 * The trip logging store: the trips on the device and the recorded trips still to be generated
 * by the server (GenerateTripData, kept until generating succeeds).
 */
@Dao
interface TalveRaDao {
    @Query("SELECT * FROM FMTrip ORDER BY startTime DESC")
    suspend fun getAllTrips(): List<FMTrip>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrip(data: GenerateTripData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrips(data: GenerateTripData)

    /** Recorded trips whose generating failed (a result code other than 200). */
    @Query("SELECT * FROM GenerateTripData WHERE resultCode != 200")
    suspend fun getFailedTrips(): List<GenerateTripData>

    @Update
    suspend fun update(data: GenerateTripData)

    @Delete
    suspend fun delete(data: GenerateTripData)
}
