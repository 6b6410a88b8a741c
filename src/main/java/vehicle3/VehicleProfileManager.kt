package vehicle3

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import converters.ProfileDeserializer
import app.core.AppPrefs
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import nl.talririx.fmcore.models.eventbuses.busVehicleProfileChanged
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import vehicle2.VehicleProfileListener
import vehicles.VehicleDefaults

/**
 * Manages the vehicle profiles and the currently active profile.
 *
 * A single instance is shared through the companion [SingletonHolder].
 */
class VehicleProfileManager private constructor(
    private val context: Context
) {
    companion object : SingletonHolder<VehicleProfileManager>(::VehicleProfileManager) {
        @JvmField val companion: SingletonHolder<VehicleProfileManager> = this
        /**
         * Creates a default vehicle profile for the specified vehicle type.
         *
         * @param vehicleType The type of vehicle for which to create a default profile.
         * @return An instance of [BaseVehicleProfile] appropriate to the vehicle type.
         */
        fun createDefaultProfile(vehicleType: VehicleType): BaseVehicleProfile {
            // Ambulance, road inspector and public transport fall through to a plain car profile
            // here.
            return when (vehicleType) {
                VehicleType.MOTORCYCLE -> MotorcycleVehicleProfile()
                VehicleType.TRUCK -> TruckVehicleProfile()
                VehicleType.ELECTRIC_CAR -> CarVehicleProfile(vehicleType = VehicleType.ELECTRIC_CAR)
                else -> CarVehicleProfile()
            }
        }
    }

    val profiles: List<BaseVehicleProfile> = listOf(
        CarVehicleProfile(),
        CarVehicleProfile(vehicleType = VehicleType.ELECTRIC_CAR),
        TruckVehicleProfile(),
        MotorcycleVehicleProfile(),
        CarVehicleProfile(vehicleType = VehicleType.AMBULANCE, visible = false),
        CarVehicleProfile(vehicleType = VehicleType.ROAD_INSPECTOR, visible = false),
        CarVehicleProfile(vehicleType = VehicleType.PUBLIC_TRANSPORT, visible = false)
    )

    /**
     * setCurrentProfile compares against this value's vehicle type, so during init only a profile
     * of another type is saved again.
     */
    @JvmField var currentProfile: BaseVehicleProfile = CarVehicleProfile().apply {
        isDefault = true
    }

    val listeners = mutableListOf<VehicleProfileListener>()

    init {
        // Load saved profiles
        val profilesJson = AppPrefs.vehicleProfiles.getString(context)
        // Missing or empty JSON stores the VehicleDefaults type as the only profile before making
        // it current.
        if (profilesJson.isNullOrEmpty()) {
            ServiceLocator.logWarning()
            val defaultProfile = createDefaultProfile(vehicleType = VehicleDefaults.getVehicleType(context))
            saveProfiles(listOf(defaultProfile))
            // If this type differs from the initial car profile, this call saves again with
            // isDefault set.
            setCurrentProfile(defaultProfile)
        } else {
            // ProfileDeserializer is used only for reading; saveProfiles writes with a plain Gson.
            val gson = GsonBuilder()
                .registerTypeAdapter(VehicleProfileAdapterType().type, ProfileDeserializer)
                .create()
            val profiles: List<BaseVehicleProfile>? = gson.fromJson(
                AppPrefs.vehicleProfiles.getString(context),
                VehicleProfileListType().type
            )

            // Load last used active profile
            setCurrentProfile(
                profiles.orEmpty().find { it.isDefault } ?: CarVehicleProfile()
            )
        }
    }

    /**
     * Overwrites the whole stored list rather than merging with it.
     */
    private fun saveProfiles(profiles: List<BaseVehicleProfile>) {
        val gson = Gson()
        val profilesJson = gson.toJson(profiles)
        AppPrefs.vehicleProfiles.putString(context = context, value = profilesJson)
    }

    /**
     * Sets the current active vehicle profile.
     *
     * When the vehicle type changes, the profile is marked as default and saved.
     *
     * @param profile The profile to set as active.
     */
    /** The name of the chosen vehicle profile (what the onboarding's vehicle step reports). */
    fun getSelectedProfile(): String = currentProfile.name

    fun setCurrentProfile(profile: BaseVehicleProfile) {
        // Check whether the vehicle type differs from the current profile
        if (profile.vehicleType != currentProfile.vehicleType) {
            // Only a change of vehicle type marks, persists and updates the environment-zone flag.
            // A switch within the same type only replaces the in-memory profile.
            profile.isDefault = true

            // The stored list is replaced by this single profile.
            saveProfiles(listOf(profile))

            // The flag follows the vehicle type and is true only for trucks.
            AppPrefs.signalIncidentsEnvironmentZone.putBoolean(
                context = context,
                value = (profile is TruckVehicleProfile)
            )
        }

        currentProfile = profile
    }

    /**
     * Unlike setCurrentProfile, this also tracks the switch and then notifies listeners and the
     * bus, in that order.
     */
    fun switchProfile(profile: BaseVehicleProfile) {
        setCurrentProfile(profile)
        ServiceLocator.trackEvent(
            context = context,
            event = "VehicleProfile_Switched_vehicle_type",
            parameters = mapOf("type" to profile.vehicleType.name.lowercase())
        )

        listeners.forEach { it.onProfileChanged(profile) }
        busVehicleProfileChanged.post(profile)
    }

    /** A picked vehicle type becomes the current profile, its default one (the my-vehicle screen and the C-ITS vehicle row). */
    fun switchToType(vehicleType: VehicleType) = switchProfile(createDefaultProfile(vehicleType))
}
