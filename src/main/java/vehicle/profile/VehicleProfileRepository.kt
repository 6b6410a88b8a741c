/*
 * Reads and writes car, motorcycle and truck profiles in one Room database shared through
 * VehicleProfileDatabase.instance. The constructor opens or reuses that database and wires the
 * DAO's three live queries into profiles. collectProfiles sets the order from which
 * getVehicleProfile and getFirstOrDefaultProfile pick.
 */
package vehicle.profile

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.room.Room
import app.singleton.SingletonHolder
import app.galvivio.VehicleProfileDao
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.features.talvera.repository.database.VehicleProfileDatabase
import profileapi.VehicleProfileRepositoryApi

class VehicleProfileRepository(
    context: Context
) : VehicleProfileRepositoryApi {

    companion object {
        val holder = VehicleProfileRepositoryHolder(::VehicleProfileRepository)

        fun getInstance(context: Context): VehicleProfileRepository = holder.getInstance(context)

        /** The profiles trip logging cannot take: those of a vehicle that is no car (motorcycle, truck). */
        val noCarProfiles = NoCarProfiles
    }

    /**
     * The check is by type alone: any BaseVehicleProfile that is not a CarVehicleProfile counts.
     */
    object NoCarProfiles {
        fun contains(profile: BaseVehicleProfile): Boolean = profile !is CarVehicleProfile
    }

    private val dao: VehicleProfileDao

    /**
     * postValue hands each emission to the main thread. If several arrive before it runs, only the
     * last is delivered, whichever kind that is.
     */
    val profiles = MediatorLiveData<BaseVehicleProfile>()

    init {
        // Reuses a stored database if there is one; otherwise builds one on the application
        // context, so no Activity is held, and stores it.
        val database = VehicleProfileDatabase.instance ?: Room.databaseBuilder(
            context.applicationContext,
            VehicleProfileDatabase::class.java,
            "VehicleProfilesDatabase"
        )
            .addMigrations(VehicleProfileDatabase.MIGRATION_1_2)
            .build()
            .also { VehicleProfileDatabase.instance = it }
        dao = database.vehicleProfileDao
        val liveCarVehicleProfiles = dao.liveCarProfiles()
        val liveTruckVehicleProfiles = dao.liveTruckProfiles()
        val liveMotorcycleProfiles = dao.liveMotorcycleProfiles()
        // Every profile stream feeds the same merged LiveData
        profiles.addSource(liveCarVehicleProfiles, profiles::postValue)
        profiles.addSource(liveMotorcycleProfiles, profiles::postValue)
        profiles.addSource(liveTruckVehicleProfiles, profiles::postValue)
    }

    override fun getActiveProfile(): BaseVehicleProfile? {
        // All three lookups run on the calling thread every time. If several are active,
        // findActiveProfile's result wins, then motorcycle, then truck.
        val activeProfile = dao.findActiveProfile()
        val activeMotorcycleProfile = dao.findActiveMotorcycleProfile()
        val activeTruckProfile = dao.findActiveTruckProfile()

        return when{
            activeProfile != null -> activeProfile
            activeMotorcycleProfile != null -> activeMotorcycleProfile
            activeTruckProfile != null -> activeTruckProfile
            else -> null
        }
    }

    override suspend fun setActiveProfile(profile: BaseVehicleProfile) {
        dao.updateActiveProfile(profile)
    }

    /** Stores the profile (insert or replace by id) in the table of its vehicle kind. */
    suspend fun saveProfile(profile: BaseVehicleProfile) = dao.saveProfile(profile)

    /** The profile trip logging uses: the first stored profile flagged isTalveRaProfile, or null. */
    suspend fun getVehicleProfile(): BaseVehicleProfile? = collectProfiles().firstOrNull { it.isTalveRaProfile }

    suspend fun updateVehicleProfile(profile: BaseVehicleProfile) = saveProfile(profile)

    suspend fun getFirstOrDefaultProfile(): BaseVehicleProfile {
        val vehicleProfiles = collectProfiles()
        // With nothing stored, a new car profile flagged isTalveRaProfile is returned but not
        // saved. Otherwise a motorcycle profile beats a car one.
        return if (vehicleProfiles.isNotEmpty()) vehicleProfiles.first() else {
            val defaultProfile = CarVehicleProfile()
            defaultProfile.isTalveRaProfile = true
            defaultProfile
        }
    }

    // Motorcycle profiles come first, then truck profiles, then car profiles
    internal suspend fun collectProfiles(): List<BaseVehicleProfile> {
        val carVehicleProfiles = dao.loadProfiles()
        val truckVehicleProfiles = dao.getTruckProfiles()
        val motorcycleProfiles = dao.getMotorcycleProfiles()

        // Example: one car and one truck profile with no motorcycle gives [truck, car].
        return motorcycleProfiles + (truckVehicleProfiles + carVehicleProfiles)
    }

    class VehicleProfileRepositoryHolder(creator: (Context) -> VehicleProfileRepository) :
            SingletonHolder<VehicleProfileRepository>(creator)
}
