package app.galvivio

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile

/**
 * The vehicle profiles of VehicleProfileDatabase: one table per vehicle kind. The live profiles
 * are the ones flagged for trip logging; the active profile is the one marked isDefault, and at
 * most one row of the three tables carries that mark.
 */
@Dao
interface VehicleProfileDao {
    @Query("SELECT * FROM CarVehicleProfile WHERE isTalveRaProfile = 1 LIMIT 1")
    fun liveCarProfiles(): LiveData<CarVehicleProfile>

    @Query("SELECT * FROM TruckVehicleProfile WHERE isTalveRaProfile = 1 LIMIT 1")
    fun liveTruckProfiles(): LiveData<TruckVehicleProfile>

    @Query("SELECT * FROM MotorcycleVehicleProfile WHERE isTalveRaProfile = 1 LIMIT 1")
    fun liveMotorcycleProfiles(): LiveData<MotorcycleVehicleProfile>

    @Query("SELECT * FROM CarVehicleProfile WHERE isDefault = 1 LIMIT 1")
    fun findActiveProfile(): CarVehicleProfile?

    @Query("SELECT * FROM MotorcycleVehicleProfile WHERE isDefault = 1 LIMIT 1")
    fun findActiveMotorcycleProfile(): MotorcycleVehicleProfile?

    @Query("SELECT * FROM TruckVehicleProfile WHERE isDefault = 1 LIMIT 1")
    fun findActiveTruckProfile(): TruckVehicleProfile?

    @Query("SELECT * FROM CarVehicleProfile")
    suspend fun loadProfiles(): List<CarVehicleProfile>

    @Query("SELECT * FROM TruckVehicleProfile")
    suspend fun getTruckProfiles(): List<TruckVehicleProfile>

    @Query("SELECT * FROM MotorcycleVehicleProfile")
    suspend fun getMotorcycleProfiles(): List<MotorcycleVehicleProfile>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCarProfile(profile: CarVehicleProfile)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTruckProfile(profile: TruckVehicleProfile)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMotorcycleProfile(profile: MotorcycleVehicleProfile)

    @Query("UPDATE CarVehicleProfile SET isDefault = 0")
    suspend fun clearActiveCarProfiles()

    @Query("UPDATE TruckVehicleProfile SET isDefault = 0")
    suspend fun clearActiveTruckProfiles()

    @Query("UPDATE MotorcycleVehicleProfile SET isDefault = 0")
    suspend fun clearActiveMotorcycleProfiles()

    /** Stores the profile in the table of its kind, replacing the row with the same id. */
    suspend fun saveProfile(profile: BaseVehicleProfile) {
        when (profile) {
            is CarVehicleProfile -> insertCarProfile(profile)
            is TruckVehicleProfile -> insertTruckProfile(profile)
            is MotorcycleVehicleProfile -> insertMotorcycleProfile(profile)
        }
    }

    /** Marks this profile as the active one and clears the mark on every other profile. */
    @Transaction
    suspend fun updateActiveProfile(profile: BaseVehicleProfile) {
        clearActiveCarProfiles()
        clearActiveTruckProfiles()
        clearActiveMotorcycleProfiles()
        profile.isDefault = true
        saveProfile(profile)
    }
}
