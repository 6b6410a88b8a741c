/*
 * One function object serves as many small callbacks: target is the object the callback acts on,
 * and id selects which body each invoke runs. Every branch casts target and the argument to the
 * types that branch expects, so a mismatched target or id makes invoke throw a ClassCastException.
 * Branches that only cause effects return Unit, while ids 4 to 6 return whatever the called method
 * returns. Any id outside 0 to 11 falls through to the parking pin cleanup.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.map.controller.CameraController
import cleanup.Cleanup
import settings.general.SettingsHomeViewModel as CountrySettingsViewModel
import app.binding.SubmitFormBinding
import location.LocationUtil
import app.routing.NavigationDirection
import app.util.navigateSafelyWithDirections
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.controllers.fragments.solvotix.SolvotixTakePictureFragment
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.features.overlay.FMOverlayService
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingLicensePlateFragment
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.models.data.SessionCookieJar
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.eventbuses.AndroidAutoEventBus
import nl.talririx.services.car.BaseCarAppService
import nl.talririx.services.car.util.CarNotificationUtil
import nl.talririx.services.parking.Parking4411Service
import nl.talririx.views.SelectCountryWithEditTextView
import overlays.parking.ParkingPinOverlay
import settings.AdvancedSettingsUpdate
import settings.advanced.AdvancedSettingsViewModel
import kotlinx.coroutines.launch

class DispatchingFunction(
    val target: Any,
    val id: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        when (id) {
            0 -> {
                val carConnectionType = p0 as Int
                val currentActivityWeak = TalririxApplication.currentActivity
                // The bus is told only about real changes: the new type is posted only when it
                // differs from the stored one, while the stored value is updated either way.
                if (TalririxApplication.carConnectionType != carConnectionType) {
                    AndroidAutoEventBus.busAndroidAutoCarConnection.post(carConnectionType)
                }
                TalririxApplication.carConnectionType = carConnectionType
                // For connection type 2 while BaseCarAppService reports no Android Auto
                // connection, a parking notification is shown, but only while Parking4411Service
                // has an active session.
                if (carConnectionType == 2 && !BaseCarAppService.androidAutoConnected) {
                    val application = target as TalririxApplication
                    if ((Parking4411Service.getInstance(application) as Parking4411Service).activeParkingSession != null) {
                        CarNotificationUtil.showParkingNotification(application)
                    }
                }
                return Unit
            }
            1 -> {
                val advancedSettingsViewModel = target as AdvancedSettingsViewModel
                // The update runs as a coroutine in viewModelScope, so it is cancelled when the
                // view model is cleared. The Boolean argument goes to AdvancedSettingsUpdate.
                advancedSettingsViewModel.viewModelScope.launch(
                    block = AdvancedSettingsUpdate(advancedSettingsViewModel, p0 as Boolean)
                )
                return Unit
            }
            2 -> {
                val returnBitmap = p0 as Bitmap?
                if (returnBitmap != null) {
                    val navController = (target as SolvotixTakePictureFragment).findNavController()
                    val actionOnlyNavDirections = ActionOnlyNavDirections(R.id.action_solvotixTakePictureFragment_to_solvotixUploadPictureFragment)
                    navController.navigateSafelyWithDirections(actionOnlyNavDirections)
                }
                return Unit
            }
            3 -> {
                val vehicleProfile = p0 as BaseVehicleProfile
                val fragment = target as TalveRaOnboardingLicensePlateFragment
                // The plate text and the country are set independently, and each one is skipped
                // when the binding, the picker or the edit text is null.
                val binding = fragment.binding as SubmitFormBinding?
                if (binding != null) {
                    val countryPicker: SelectCountryWithEditTextView? = binding.countryPicker
                    if (countryPicker != null) {
                        val editText: TextView? = countryPicker.editText
                        editText?.setText(vehicleProfile.licensePlate)
                    }
                }
                val binding2 = fragment.binding as SubmitFormBinding?
                if (binding2 != null) {
                    val countryPicker2: SelectCountryWithEditTextView? = binding2.countryPicker
                    countryPicker2?.selectedCountry = vehicleProfile.licensePlateCountry
                }
                return Unit
            }
            4 -> {
                // Passes the listener error to TalririxOne's handler and returns its result
                // unchanged.
                return TalririxOne.onButtonListenError(target as TalririxOne, p0 as Throwable)
            }
            5 -> {
                // Returns the cookie's isExpired result, evaluated with the jar as receiver.
                return with(target as SessionCookieJar) { (p0 as okhttp3.Cookie).isExpired() }
            }
            6 -> {
                // Passes the drive state to the service's handler and returns the handler's
                // result.
                return Parking4411Service.handleDriveState(target as Parking4411Service, p0 as DriveState)
            }
            7 -> {
                val visible = p0 as Boolean
                (target as CountrySettingsViewModel).setBannerVisible(visible)
                return Unit
            }
            8 -> {
                val location = p0 as Location
                val service = target as FMOverlayService
                val binding = service.overlayBinding
                // Nothing on the overlay changes while it has no binding.
                if (binding != null) {
                    // Speed is truncated to whole km/h and shown as "-" when it is not positive.
                    // For example, 0.9 km/h gives 0 and shows "-", while 12.7 km/h shows 12.
                    val speed = LocationUtil.speedKmh(location).toInt()
                    val setOverlayText = if (speed > 0) speed.toString() else "-"
                    FMOverlayService.setOverlayText(binding.primaryText, setOverlayText)
                    service.currentSpeed = speed
                    service.updateSpeedColor()
                }
                return Unit
            }
            9 -> {
                val context = target as Context
                val intent = Intent(context, OnboardingActivity::class.java)
                intent.putExtra("extra_navigate_to", "navigate_to_register")
                context.startActivity(intent)
                return Unit
            }
            10 -> {
                val coordinates = p0 as LayoutCoordinates
                val sizeToSize = coordinates.size.toSize()
                val mutableState = target as MutableState<Size>
                // The state is written only when the size changes; for example, a 100x40 layout
                // measured again at 100x40 leaves it untouched.
                if (sizeToSize != mutableState.value) {
                    mutableState.value = coordinates.size.toSize()
                }
                return Unit
            }
            11 -> {
                val direction = p0 as NavigationDirection<*, *, *>?
                val cameraController = target as CameraController
                // A null direction, or one that is not a MapLibreNavigationDirection, clears the
                // controller's direction.
                cameraController.navigationDirection = direction as? MapLibreNavigationDirection
                return Unit
            }
            else -> {
                // Releases the overlay's current loading state value through Cleanup and then
                // forgets every pin id.
                val overlay = target as ParkingPinOverlay
                Cleanup.release(overlay.loadingState.value)
                overlay.pinIds.clear()
                return Unit
            }
        }
    }
}
