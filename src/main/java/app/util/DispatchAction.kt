/*
 * Packs several unrelated zero-argument actions into one callable: the constructor fixes an
 * integer kind plus an untyped target and value, and invoke switches on kind, casts target and
 * value to the types that branch expects, and runs it. Each instance only ever runs the branch its
 * kind selects, and every kind from 5 up takes the last branch. A target or value of the wrong
 * type throws ClassCastException. Kind 0 returns the result of its null-safe call, so it returns
 * null when the context is null; every other kind returns Unit.
 */
package app.util

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.decodeArguments
import app.account.AccountManager
import app.audio.Analytics
import app.bottomsheet2.CountryPickerViewModel
import app.bottomsheet2.DismissCallback
import app.bottomsheet2.ProgressState
import app.bottomsheet2.awaitNotificationPermission
import app.features.shared.Activate4411ViewModel
import app.map2.MapLocationViewModel
import app.ui.buttons.PickerState
import kotlinx.coroutines.launch
import logging.logMessage
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.parking.domain.navigation.LicensePlateManagementDestinations

/**
 * Zero-argument callback whose action is chosen by [kind].
 */
class DispatchAction(private val kind: Int, private val target: Any?, private val value: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kind 0: a null target context skips unregistering entirely.
                val receiver = value as BroadcastReceiver?
                return (target as Context?)
                    ?.let {
                        try {
                            // Unregistering a receiver that is not registered throws; any such
                            // exception is logged here instead of reaching the caller.
                            it.unregisterReceiver(receiver)
                        } catch (e: Exception) {
                            Analytics.ttsLog.log("Exception unregistering bluetooth sco receiver: $e")
                        }
                    }
            }
            1 -> {
                val pickerState = value as PickerState
                // Kind 1: the name starts two characters after the first space, skipping that
                // space and the single character after it. With no space, indexOf gives -1 and the
                // name starts at index 1.
                val selectedCountryName = pickerState
                    .text
                    .value
                    .substring(pickerState.text.value.indexOf(' ') + 2)
                with (target as CountryPickerViewModel) {
                    val countryId = UserCountries.fromCountryDisplayName(selectedCountryName)
                    val user = AccountManager.getInstance(application).user
                    if (user != null) {
                        // The picker is not closed here; the country code update gets a
                        // DismissCallback built from this view model instead, while the logged-out
                        // path below closes at once.
                        user.setCountryCode(UserCountries.getCountryCode(countryId), DismissCallback(this))
                    } else {
                        logMessage("[CountryPBSVM] User is not logged in")
                        close()
                    }
                }
            }
            // Kind 2: launches the notification permission request, then waits for the outcome in
            // the permissions view model's scope, so the wait is cancelled when that view model is
            // cleared.
            2 -> {
                (target as ManagedActivityResultLauncher<String, *>)
                    .launch(Manifest.permission.POST_NOTIFICATIONS)

                val permissionsViewModel = (value as MainActivity).permissionsViewModel.value
                // Progress is set before the coroutine starts, so it is already in place while the
                // wait runs.
                permissionsViewModel.progressState.value = ProgressState.PROGRESS
                permissionsViewModel.viewModelScope.launch {
                    permissionsViewModel.awaitNotificationPermission()
                }
            }
            3 -> {
                // Kind 3: turns a ready map location into a Destination in group OTHER and passes
                // it to the target callback.
                val locationData = value as MapLocationViewModel.LocationState.ReadyState

                val destination = Destination().apply {
                    destinationLatitude = locationData.location.latitude
                    destinationLongitude = locationData.location.longitude
                    locationName = locationData.streetName
                    // Must follow the locationName assignment, since it copies that street name.
                    name = locationName
                    destinationGroupEnum = DestinationGroup.OTHER.databaseEnum
                    details = locationData.cityName ?: ""
                    // A null city gives a trailing space: street "Main St" with no city becomes
                    // "Main St ".
                    searchString = "${locationData.streetName} ${locationData.cityName ?: ""}"
                }

                (target as (Destination?) -> Unit).invoke(destination)
            }
            // Kind 4: sets the flag to false and clears the view model's error.
            4 -> {
                (value as MutableState<Boolean>).value = false
                (target as Activate4411ViewModel).clearError()
            }
            else -> {
                // Any other kind: decodes the entry's arguments into a
                // LicensePlateManagementDestinations.Add value, using the argument types declared
                // on the destination, and passes the result to the target callback.
                val entry = value as NavBackStackEntry
                val kSerializer = LicensePlateManagementDestinations.Add.serializer()
                // An entry without arguments is decoded from an empty Bundle.
                val bundle = entry.arguments ?: Bundle()
                val navArguments = entry.destination.arguments.mapValues { it.value.type }
                val typedArgs = kSerializer.decodeArguments(bundle, navArguments)

                (target as (Any?) -> Unit).invoke(typedArgs)
            }
        }
        return Unit
    }
}
