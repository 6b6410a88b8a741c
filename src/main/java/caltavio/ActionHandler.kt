/*
 * Single-argument callback that runs one of several actions chosen by the integer kind given at
 * construction. Each branch casts target and value to the types it expects, so a mismatched pair
 * throws ClassCastException at the cast. Branches cover location updates, vehicle profile
 * conversion, Compose state and focus, navigation start statistics and preference writes. Most
 * return Unit; kinds 4 and 7 return a result of their own.
 */
package caltavio

import android.content.Context
import android.location.Location
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.IntSize
import androidx.preference.PreferenceManager
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.launch
import location.LocationUtil
import kotlin.collections.AbstractMap
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.ParseVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleType
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.enums.RouteRequestSource
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel
import parking.ui.ParkingBottomSheetViewModel
import app.notification.AppPrefs
import routeservice.RouteServiceImpl
import settings.sound.SoundViewModel
import kotlinx.coroutines.Dispatchers
import app.solmeza.TalveRaManager
import app.solmeza.VehicleUpdateTask
import app.trips.warnings.NavigationStartedTripStatsJob
import app.trips.warnings.TripStatisticsManager
import vehicle3.VehicleProfileManager
import settings.general.MyVehicleViewModel

/*
    Single-argument callback that runs one of several actions on [target], selected by [kind].
 */
class ActionHandler(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Dispatches on kind; any kind not matched, including negatives, falls to the focus branch at
     * the end.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The bare cast checks the type and smart-casts value for the lambda below.
                value as Location
                // The update runs on the Default dispatcher, so invoke returns before the location
                // is processed.
                CoroutineLauncher.launch(Dispatchers.Default) {
                    (target as MaxSpeedAlertTask).updateLocation(value)
                }
            }
            1 -> {
                // The unchecked cast only checks that value is a List; elements are checked when
                // the mapping below reads them.
                @Suppress("UNCHECKED_CAST") val profileData = value as List<ParseVehicleProfile>

                val talveRaManager = TalveRaManager.getInstance(target as Context)
                // Every element is converted, but firstOrNull keeps only the first result, flagged
                // as a TalveRa profile, or null for an empty list.
                val vehicleProfiles = profileData.map { profile ->
                    val vehicleProfile = when (profile.type) {
                        // Type code 2 gives a truck, 4 a motorcycle, 65 an electric car and any
                        // other code a plain car.
                        2 -> TruckVehicleProfile()
                        4 -> MotorcycleVehicleProfile()
                        65 -> CarVehicleProfile(vehicleType = VehicleType.ELECTRIC_CAR)
                        else -> CarVehicleProfile()
                    }

                    // A non-numeric id becomes 0.
                    vehicleProfile.id = profile.id.toIntOrNull() ?: 0
                    vehicleProfile.vehicleType = when (profile.type) {
                        2 -> VehicleType.TRUCK
                        4 -> VehicleType.MOTORCYCLE
                        65 -> VehicleType.ELECTRIC_CAR
                        else -> VehicleType.CAR
                    }
                    // Positive weights are divided by 1000, e.g. 12000 becomes 12.0; null, zero or
                    // negative weights become 0.
                    vehicleProfile.weight = (profile.weight?.toFloat() ?: 0f).let { if (it > 0) it / 1000 else 0f}
                    // Positive widths and lengths are divided by 100, e.g. 255 becomes 2.55; null
                    // or non-positive values become 0.
                    vehicleProfile.width = (profile.width?.toFloat() ?: 0f).let { if (it > 0) it / 100 else 0f}
                    vehicleProfile.length = (profile.length?.toFloat() ?: 0f).let { if (it > 0) it / 100 else 0f}
                    vehicleProfile.model = profile.model ?: ""
                    vehicleProfile.make = profile.make ?: ""
                    vehicleProfile.licensePlate = profile.licensePlate ?: ""
                    vehicleProfile.licensePlateCountry = UserCountries.fromCountryCode(profile.licensePlateCountry)
                    vehicleProfile.odometerValue = profile.odometerValue?.toDouble() ?: 0.0
                    // Absent values fall back to defaults: 0.23 rate, emission class "0" and empty
                    // strings.
                    vehicleProfile.costPerKm = profile.mileageReimbursementRate ?: 0.23f
                    vehicleProfile.emissionClass = profile.emissionClass ?: "0"
                    vehicleProfile.fuelType = profile.fuel ?: ""

                    if (vehicleProfile is TruckVehicleProfile) {
                        vehicleProfile.truckVehicleType = when (profile.truckType) {
                            // A missing truck type is treated as truckWithTrailer; unrecognised
                            // strings map to OTHER.
                            null, "truckWithTrailer" -> TruckVehicleType.TRUCK_WITH_TRAILER
                            "combination" -> TruckVehicleType.ARTICULATED_LORRY
                            "boxTruck" -> TruckVehicleType.BOX_TRUCK
                            "LHV" -> TruckVehicleType.LHV
                            else -> TruckVehicleType.OTHER
                        }
                        vehicleProfile.axles = profile.axles ?: 0
                        // A missing euro class defaults to 6 and missing axles to 0.
                        vehicleProfile.euroClass = profile.euroClass ?: 6
                    }
                    // Applied to every profile type, with null meaning no trailer.
                    vehicleProfile.setTrailerValue(profile.hasTrailer ?: false)

                    vehicleProfile
                }.firstOrNull()?.apply { this.isTalveRaProfile = true }

                // The single profile, or null, is handed to VehicleUpdateTask on the manager's own
                // scope.
                talveRaManager.scope.launch {
                    VehicleUpdateTask(vehicleProfiles, talveRaManager).onVehicleProfilesLoaded()
                }
            }
            2 -> {
                value as Boolean
                // The boolean is only type-checked; the callback always receives the vehicleType
                // of a new CarVehicleProfile built with ELECTRIC_CAR.
                val defaultProfile = CarVehicleProfile(vehicleType = VehicleType.ELECTRIC_CAR).vehicleType
                @Suppress("UNCHECKED_CAST")
                (target as Function1<Any?, Any?>).invoke(defaultProfile)
            }
            3 -> {
                (target as MutableState<IntSize>).value = (value as IntSize)
            }
            4 -> {
                // This returns whether the map holds the entry, instead of Unit.
                return (target as AbstractMap<*, *>).entries.contains(value as Map.Entry<*, *>)
            }
            // Replaces the current profile with a default one for the chosen type, then mirrors it
            // into the view model.
            5 -> {
                value as VehicleType
                val myVehicle = (target as MyVehicleViewModel)
                val vehicleStore = myVehicle.vehicleStore

                vehicleStore.switchProfile(VehicleProfileManager.createDefaultProfile(value))

                // Read back from the store after switchProfile, so the UI shows what the store now
                // holds.
                myVehicle.profileState.value = vehicleStore.currentProfile
                // copy keeps the other UI fields; the trailer is reset to off, and extra options
                // are enabled only when the new profile is a car profile.
                myVehicle.uiState.tryEmit((myVehicle.uiState.value as MyVehicleViewModel.MyVehicleUIState).copy(
                    myVehicleProfile = myVehicle.profileState.value,
                    trailerEnabled = false,
                    extraOptionsEnabled = myVehicle.profileState.value is CarVehicleProfile
                ))
            }
            6 -> {
                val context = (target as LauncherActivity)
                // A null list returns at once, so no route is requested and no statistics are
                // counted.
                val destinations = value as List<Destination>?
                if (destinations == null) return Unit
                RouteServiceImpl.getInstance(context).routeToDestinations(destinations, RouteRequestSource.LONG_PRESS_WIDGET)
                // Locking on TripStatisticsManager keeps the read, increment and save together
                // against other blocks that lock the same object.
                synchronized(TripStatisticsManager) {
                    val tripData = TripStatisticsManager.tripData
                    tripData.navigationStarted = tripData.navigationStarted + 1
                    TripStatisticsManager.saveTripData(context, false)
                }
                // The job is launched on IO after the incremented counter has been saved.
                CoroutineLauncher.launch(Dispatchers.IO) {
                    NavigationStartedTripStatsJob(context)()
                }
            }
            7 -> {
                // The service's own result is returned instead of Unit.
                return EventsAheadService.onStartLocationUpdate(target as EventsAheadService, value as Location)
            }
            8 -> {
                // The cast checks only that value is a List; items are passed on untyped.
                value as List<*>
                (target as MainActivity).bottomSheetAdapter.setListItems(value)
            }
            9 -> {
                value as Location

                with((target as MainViewModel) ) {
                    // toInt truncates the speed, e.g. 49.9 km/h is emitted as 49.
                    speedState.tryEmit(LocationUtil.speedKmh(value).toInt())
                }
            }
            10 -> {
                value as Float

                (target as SoundViewModel).let {
                    // commit writes synchronously, so the new delay is stored before audioDelay()
                    // is read and emitted.
                    PreferenceManager.getDefaultSharedPreferences(it.application).edit()
                        .putFloat(AppPrefs.audioDelay.key, value).commit()
                    it.audioDelayFlow.tryEmit(it.audioDelay())
                }
            }
            11 -> {
                value as Boolean

                (target as ParkingBottomSheetViewModel).setBusy(value)
            }
            else -> {
                // The value is only type-checked; focus always moves to the next element.
                value as KeyboardActionScope
                (target as FocusManager).moveFocus(FocusDirection.Next)
            }
        }
        return Unit
    }
}
