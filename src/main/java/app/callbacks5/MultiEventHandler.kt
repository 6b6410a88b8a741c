/*
 * Routes single-argument events to one of fifteen fixed handlers, picked by an integer selector,
 * and casts the stored target and the argument to the types each handler needs. Most branches are
 * one-line view-model or view updates. Selector 5 turns a vehicle-lookup result into saved vehicle
 * details and then navigates, selector 8 redraws an overlay's secondary alert area from the first
 * alerted report, and the else branch writes filtered pins into a map source. Several branches
 * hand their work to CoroutineLauncher or a view-model scope instead of running it inline. Every
 * branch returns Unit except selector 6, which returns the result of
 * Parking4411Service.handleSession.
 */
package app.callbacks5

import android.location.Location
import android.view.View
import androidx.compose.ui.unit.IntSize
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.location.cache.RoadWarningState
import app.binding.SubmitFormBinding
import app.binding.ToolbarBinding
import app.ui.clicks.OverlayHideRoutine
import app.ui.components.Banner
import app.core.DateFormats
import app.countries.Country2 as CountryOption
import overlays.parking.CurrentLocationFeatureFunction
import overlays.parking.ParkingPinOverlay
import app.hotspot.PoliceHotspotTask as HotspotTracker
import app.hotspot.PoliceHotspotLocationUpdate
import app.coroutines.CoroutineLauncher
import nl.talririx.parking.domain.model.Parking4411Session as ParkingListener
import app.notification.PreferenceKeys
import app.ble.pairing.AccountPairingViewModel
import app.ble.pairing.SendDeviceEventCoroutine
import app.overlays.parkedcar.ParkedCarOverlay
import app.overlays.parkedcar.ParkedCarUpdater
import parking.ui.ParkingBottomSheetViewModel
import app.features.shared.LicensePlate4411ViewModel
import app.cydetra.LicencePlateToOdometerAction
import app.util.gpsPathOf
import util.hasItems
import app.util.hasText
import app.util.navigateSafelyWithDirections
import settings.warnings.WarningsSettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.overlay.FMOverlayService
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingLicensePlateFragment
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.PoliceHotspot
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.TrafficJam
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.models.data.rdw.RDWResponse
import nl.talririx.models.enums.ble.BleDeviceEvent
import nl.talririx.services.parking.Parking4411Service
import nl.talririx.views.SepaFormatTextView
import java.util.Date
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.FeatureCollection

class MultiEventHandler(
    @JvmField val target: Any,
    @JvmField val selector: Int,
) : (Any?) -> Any? {
    /**
     * Selectors 14 and above, and negative ones, all fall to the else branch, which expects a
     * ParkingPinOverlay.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            (target as LicensePlate4411ViewModel).setCountry(p1 as CountryOption)
            Unit
        }
        1 -> {
            p1 as Boolean
            val view = target as SepaFormatTextView
            // true picks the view's night colour and false its normal colour, and invalidate
            // forces a redraw.
            view.setTextColor(if (p1) view.nightColor else view.normalColor)
            view.invalidate()
            Unit
        }
        2 -> {
            p1 as Int
            val toolbar = (target as ToolbarBinding).toolbar
            // The argument is passed as an index to UserCountries.getValues, and the upper-cased
            // country code is shown only if the toolbar has an action view.
            val countryCode = UserCountries.getValues(p1).countryCode.uppercase()
            toolbar.getActionView()?.let { it.binding.actionText.setText(countryCode) }
            Unit
        }
        3 -> {
            (target as Banner).dismiss()
            Unit
        }
        4 -> {
            val search = target as HotspotTracker
            // The hotspot update for the new location runs on the default dispatcher, not on the
            // caller's thread.
            CoroutineLauncher.launch(Dispatchers.Default, PoliceHotspotLocationUpdate(search, p1 as Location))
            Unit
        }
        5 -> {
            p1 as ResultWrapper<*>?
            target as TalveRaOnboardingLicensePlateFragment
            // A null result, or a fragment that is not resumed, is ignored completely, and the
            // submit button's loading animation is then not stopped either.
            if (target.isResumed && p1 != null) {
                when (p1) {
                    is ResultWrapper.Success.ResponseWithData<*> -> {
                        val p = target.onboardingViewModel()
                        val response = p1.data as RDWResponse
                        // Make and model must both pass hasText; if either fails, the plate is
                        // reported invalid even though the lookup succeeded.
                        if (hasText(response.make) && hasText(response.model)) {
                            // If vehicleProfile holds null, no fields are set, but the save and
                            // the navigation below still run.
                            p.vehicleProfile.value?.apply {
                                make = response.make ?: ""
                                model = response.model ?: ""
                                // If parsing fails or returns null, the current date is used as the
                                // admission date.
                                admissionDate = runCatching { DateFormats.isoDateFormat.parse(response.admissionDate ?: "") }
                                    .getOrNull() ?: Date()
                                // A missing make, model or fuel type becomes an empty string, and
                                // a missing emission class becomes "0".
                                emissionClass = response.emissionClass ?: "0"
                                fuelType = response.fuel ?: ""
                            }
                            target.onboardingViewModel().saveVehicleInformation()
                            // Vehicle information is saved before the app navigates to the
                            // odometer step.
                            target.findNavController().navigateSafelyWithDirections(LicencePlateToOdometerAction(0))
                        } else {
                            target.showInvalidLicensePlate()
                        }
                    }
                    else -> target.showInvalidLicensePlate()
                }
                (target.binding as SubmitFormBinding?)?.submitButton?.stopLoadingAnimation()
            }
            Unit
        }
        6 -> {
            // The nullable cast lets a null session through, and handleSession's result is
            // returned as it is.
            Parking4411Service.handleSession(target as Parking4411Service, p1 as ParkingListener?)
        }
        7 -> {
            // postValue hands the height to the LiveData even when the event comes from a
            // background thread.
            p1 as Int
            (target as MainActivity).mainViewModel.contentHeight.postValue(p1)
            Unit
        }
        8 -> {
            // Only the first report is used; an empty collection gives null, which clears the
            // secondary area below.
            val report2 = (p1 as Collection<*>).firstOrNull() as AlertedReport?
            val svc = target as FMOverlayService
            val overlayBinding = svc.overlayBinding
            // With no overlay binding, nothing changes and lastReport keeps its old value.
            if (overlayBinding != null) {
                val secondaryIcon = overlayBinding.secondaryIcon
                val secondaryLayout = overlayBinding.secondaryLayout
                val rootLayout = overlayBinding.rootView
                val reportForRouteToHotspot = report2?.report
                // Only speed checks, jams and incidents other than wildlife or weather warnings are shown
                val shouldSkip = reportForRouteToHotspot?.let { r ->
                    when (r) {
                        is GalbeZo, is SpeedCam, is AvgSpeedCheck, is PoliceHotspot, is TrafficJam -> false
                        is Incident -> when (r.incidentType) {
                            // For example, an Incident with ICE_ON_THE_ROAD gives true and clears
                            // the area, while one with ROADWORKS is shown in orange; report types
                            // not listed are skipped too.
                            IncidentType.REINDEER_ON_THE_ROAD, IncidentType.WILD_ANIMALS_ON_THE_ROAD, IncidentType.REINDEER_NEAR_THE_ROAD, IncidentType.ELKS_ON_THE_ROAD, IncidentType.POOR_VISIBILITY, IncidentType.SNOW_ON_THE_ROAD, IncidentType.ICE_ON_THE_ROAD, IncidentType.HEAVY_WIND -> true
                            else -> false
                        }
                        else -> true
                    }
                } ?: true
                if (reportForRouteToHotspot != null && !shouldSkip) {
                    // Background, icon and hide timer are rebuilt only when the report is not
                    // equal to lastReport, so a repeated report leaves the running hide job
                    // untouched.
                    if (svc.lastReport != reportForRouteToHotspot) {
                        val context = rootLayout.context
                        // If the drawable cannot be loaded, null is still set as both the day and
                        // night background below.
                        val picture = ContextCompat.getDrawable(context, R.drawable.bg_fm_overlay_white)
                        if (picture != null) {
                            val color = when (reportForRouteToHotspot) {
                                is GalbeZo -> R.color.overlay_blue
                                is SpeedCam -> R.color.overlay_light_blue
                                is AvgSpeedCheck -> R.color.overlay_dark_blue
                                is PoliceHotspot -> R.color.overlay_purple
                                is TrafficJam -> R.color.overlay_orange
                                is Incident -> when (reportForRouteToHotspot.incidentType) {
                                    // Roadworks, traffic and informative incidents use the same
                                    // orange as jams; every other incident that is shown is red.
                                    IncidentType.ROADWORKS, IncidentType.TRAFFIC, IncidentType.INFORMATIVE -> R.color.overlay_orange
                                    else -> R.color.overlay_red
                                }
                                else -> -1
                            }
                            DrawableCompat.setTint(picture, ContextCompat.getColor(context, color))
                        }
                        secondaryLayout.dayBackground = picture
                        secondaryLayout.nightBackground = picture
                        secondaryLayout.updateBackground(RoadWarningState.hmpAlerting)
                        secondaryIcon.setImageResource(reportForRouteToHotspot.icon)
                        secondaryIcon.visibility = View.VISIBLE
                        // The previous hide job is cancelled first, so it does not keep running
                        // next to a new one.
                        svc.hideJob?.cancel(null)
                        val polyline = gpsPathOf(reportForRouteToHotspot)
                        // A new hide routine starts only when gpsPathOf returns a non-empty path;
                        // otherwise the old job is cancelled and nothing replaces it.
                        if (polyline != null && hasItems(polyline)) {
                            val routine = OverlayHideRoutine(overlayBinding, null)
                            svc.hideJob = CoroutineLauncher.launch(Dispatchers.Main, routine)
                        }
                    }
                    // lastReport and the speed colour are updated for every shown report, repeats
                    // included.
                    svc.lastReport = reportForRouteToHotspot
                    svc.updateSpeedColor()
                } else {
                    // A skipped or absent report restores the default backgrounds, hides the icon,
                    // cancels the hide job and clears lastReport, so the next shown report counts
                    // as new.
                    secondaryLayout.dayBackground = ContextCompat.getDrawable(rootLayout.context, R.drawable.bg_fm_overlay_day)
                    secondaryLayout.nightBackground = ContextCompat.getDrawable(rootLayout.context, R.drawable.bg_fm_overlay_night)
                    secondaryLayout.updateBackground(RoadWarningState.hmpAlerting)
                    secondaryIcon.visibility = View.GONE
                    svc.hideJob?.cancel(null)
                    svc.lastReport = null
                    svc.updateSpeedColor()
                }
            }
            Unit
        }
        9 -> {
            val c = p1 as Boolean
            // The preference is written before refreshUiState so the refreshed state reads the new
            // value.
            PreferenceKeys.slowMovingVehicleWarningsEnabled.putBoolean(
                (target as WarningsSettingsViewModel).application,
                c
            )
            // refreshUiState is called only after the preference has been written.
            target.refreshUiState()
            Unit
        }
        10 -> {
            val event = p1 as BleDeviceEvent
            val vm = target as AccountPairingViewModel
            // The send runs in the view model's scope and is cancelled together with that scope.
            vm.viewModelScope.launch(block = SendDeviceEventCoroutine(vm, event))
            Unit
        }
        11 -> {
            p1 as Boolean
            (target as ParkingBottomSheetViewModel).setBusy(p1)
            Unit
        }
        12 -> {
            p1 as Boolean
            val activity = target as HUDActivity
            activity.toggleSpeedViews(p1)
            Unit
        }
        13 -> {
            val driveState = p1 as DriveState
            // ParkedCarUpdater runs on the default dispatcher with the new drive state and the
            // overlay.
            CoroutineLauncher.launch(
                Dispatchers.Default,
                ParkedCarUpdater(driveState, target as ParkedCarOverlay)
            )
            Unit
        }
        else -> {
            val overlay = target as ParkingPinOverlay
            // The features are filtered through a CurrentLocationFeatureFunction bound to this
            // overlay and then replace all contents of the overlay's GeoJSON source.
            val pins = overlay.filterFeatures(CurrentLocationFeatureFunction(overlay))
            // If no style is loaded or the source is missing, the source is not updated, but
            // refreshSelection still runs.
            overlay.getLoadedStyle()?.let { style ->
                style.getSourceAs<GeoJsonSource>(overlay.sourceId)?.setGeoJson(
                    FeatureCollection.fromFeatures(pins)
                )
            }
            overlay.refreshSelection()
            Unit
        }
    }
}
