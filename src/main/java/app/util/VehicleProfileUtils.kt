package app.util

import android.content.Context
import app.country.StatusFlows
import app.location.cache.CountrySettings
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType

/**
 * App-level helpers for [BaseVehicleProfile].
 */


internal fun BaseVehicleProfile.getMaxSpeedDescription(context: Context): String? = when (this) {
    is TruckVehicleProfile -> {
        // Only truck profiles get a description; others return null.
        val countryDisplay = UserCountries.getCountryDisplayName(CountrySettings.country)
        // first throws when no status entry is for TRUCK, and max throws on an empty list. The
        // highest speed is shown, e.g. 80 and 90 give 90.
        val maxOdMaxSpeed = StatusFlows.statusFlowRef.value.first { it.vehicleType == VehicleType.TRUCK }.roadSpeeds.motorway.max()
        context.getWrappedContext().getString(R.string.change_max_speed_description, countryDisplay, maxOdMaxSpeed)
    }
    else -> null
}

/** Returns the appropriate emoji character representing the vehicle type of this profile. */
internal fun BaseVehicleProfile.getVehicleEmoji(): String = when (vehicleType) {
    // Types not listed share the default emoji.
    VehicleType.TRUCK -> "\ud83d\ude9b"
    VehicleType.MOTORCYCLE -> "\ud83c\udfcd\ufe0f"
    VehicleType.ELECTRIC_CAR -> "\u26a1"
    else -> "\ud83d\ude97"
}

/**
 * Returns the localized human-readable type name of this profile's vehicle.
 */
internal fun BaseVehicleProfile.getVehicleTypeName(context: Context): String = when (vehicleType) {
    // Unlisted types fall back to the car name.
    VehicleType.TRUCK -> getStringRes(R.string.vehicle_type_truck, context)
    VehicleType.MOTORCYCLE -> getStringRes(R.string.vehicle_type_moto, context)
    VehicleType.ELECTRIC_CAR -> getStringRes(R.string.vehicle_type_electric_car, context)
    VehicleType.AMBULANCE -> getStringRes(R.string.vehicle_type_ambulance, context)
    VehicleType.PUBLIC_TRANSPORT -> getStringRes(R.string.vehicle_type_public_transport, context)
    VehicleType.ROAD_INSPECTOR -> getStringRes(R.string.vehicle_type_road_inspector, context)
    else -> getStringRes(R.string.vehicle_type_car, context)
}

/**
 * Returns the vehicle category code of this profile:
 * 1 = car, 2 = truck, 4 = motorcycle, 65 = electric car.
 */
internal fun BaseVehicleProfile.getVehicleCategoryCode(): Int = when {
    // Profile classes are matched before vehicleType, so a TruckVehicleProfile yields 2 whatever
    // its vehicleType.
    this is TruckVehicleProfile -> 2
    this is MotorcycleVehicleProfile -> 4
    vehicleType == VehicleType.ELECTRIC_CAR -> 65
    else -> 1
}

/** The vehicle profile helpers for the callers that name them through VehicleProfileUtils (profile first). */
object VehicleProfileUtils {
    @JvmStatic
    fun getMaxSpeedDescription(profile: BaseVehicleProfile, context: Context): String? = profile.getMaxSpeedDescription(context)

    @JvmStatic
    fun getVehicleEmoji(profile: BaseVehicleProfile): String = profile.getVehicleEmoji()

    @JvmStatic
    fun getVehicleTypeName(profile: BaseVehicleProfile, context: Context): String = profile.getVehicleTypeName(context)

    @JvmStatic
    fun getVehicleCategoryCode(profile: BaseVehicleProfile): Int = profile.getVehicleCategoryCode()

    /** The vehicle type list's title, subtitle and description (VehicleTypeListItem): type name, emoji, speed note. */
    @JvmStatic
    fun getTitle(profile: BaseVehicleProfile, context: Context): String = profile.getVehicleTypeName(context)

    @JvmStatic
    fun getSubtitle(profile: BaseVehicleProfile): String = profile.getVehicleEmoji()

    @JvmStatic
    fun getDescription(profile: BaseVehicleProfile, context: Context): String? = profile.getMaxSpeedDescription(context)
}
