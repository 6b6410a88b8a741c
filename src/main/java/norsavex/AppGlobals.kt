/*
 * Dispatches one stored target to one of nine actions chosen by kind, as a zero-argument function.
 * Some branches return the object they build (a map source, a dialog, a bottom sheet, a
 * notification manager) for the caller to use. The others perform a side effect and return Unit.
 * Each branch casts the target to the type it needs, so the kind and the target must be created
 * together.
 */
package norsavex

import android.content.Context
import android.net.Uri
import android.view.View
import kotlin.math.abs
import nl.talririx.R
import nl.talririx.features.talvera.activation.TalveRaActivateViewPagerFragment
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmx.activities.main.MainActivity
import org.maplibre.android.style.sources.GeoJsonSource
import app.notification.CustomTabsHelper
import app.map2.MapFragment
import app.dispatch3.BaseReportMapOverlay
import app.main.ui.MainActivityCallback
import app.listeners.ImproveFmDialog as ImproveAppDialog
import app.parking.notification.TopNotificationManager
import app.flow.combine.AppTopContentViewModel
import app.confirmation.ConfirmationBottomSheet
import app.pro.pricing.DispatchingLambda
import app.callbacks2.BottomSheetCallbacks
import app.drive.report.DriveReportViewModel
import app.map.incidents.TestMeisterViewModel as IncidentTestViewModel
import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder
import app.util.getStringRes
import org.maplibre.geojson.FeatureCollection

class AppGlobals(
    val target: Any?,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val context = target as Context
            val url = Uri.parse(getStringRes(R.string.url_norsavex_onboarding_more_information, context))
            // Opens the onboarding information URL, with an IncidentScreen built from the same
            // context and URL passed as the alternative.
            CustomTabsHelper.launchOrFallback(
                context,
                url,
                IncidentScreen(0, context, url),
                null,
            )
            Unit
        }
        1 -> {
            val overlay = target as BaseReportMapOverlay<*>
            // Builds and returns an empty line source whose id is the overlay's layer prefix plus
            // "-line-source-alt"; nothing here adds it to a map style.
            GeoJsonSource(
                (overlay.layerPrefix + "-line-source-alt"),
                FeatureCollection.fromFeatures(ArrayList()),
            )
        }
        2 -> {
            (target as TalveRaActivateViewPagerFragment).stopAutoScroll()
            Unit
        }
        3 -> {
            val requestCode = MainActivity.REQUEST_CODE_MAIN
            // The dialog is only built and returned, not shown; its choice callback is bound to
            // the activity.
            ImproveAppDialog().apply {
                onChoiceCallback = MainActivityCallback(target as MainActivity, 0)
            }
        }
        4 -> {
            (target as IncidentTestViewModel).sendIncidentTest(type = IncidentType.MAJOR_EVENT)
            Unit
        }
        5 -> {
            val mapFragment = target as MapFragment
            // A missing sheet height counts as 0, so any positive obscured amount can exceed it.
            val bottomSheetHeight = mapFragment.bottomSheetHeight ?: 0
            var obscuredBottomSheetHeight = 0
            for (pinLocation in mapFragment.pinLocations) {
                val latLng = pinLocation.first
                val view = pinLocation.second
                val screenX = mapFragment.mapController.mapLibreMap.projection
                    .toScreenLocation(org.maplibre.android.geometry.LatLng(latLng.latitude, latLng.longitude)).x
                val viewLeft = view.toFloat()
                // The result is negative when the pin's screen x lies left of the value taken from
                // the pin's second component. For example, screenX 100 and 160 give -60.
                val obscuredSize = (screenX - viewLeft).toInt()
                // Keeps only the largest negative overshoot seen so far, as a positive amount.
                if (obscuredSize < 0 && abs(obscuredSize) > obscuredBottomSheetHeight) {
                    obscuredBottomSheetHeight = abs(obscuredSize)
                }
                // This check runs inside the loop, so the sheet height can grow and the route be
                // refitted more than once in one pass. For example, an overshoot of 60 against a
                // height of 40, with the overview shown, sets the height to 60 and refits.
                if (
                    obscuredBottomSheetHeight > 0 &&
                    obscuredBottomSheetHeight > bottomSheetHeight &&
                    mapFragment.routeOverviewShown
                ) {
                    mapFragment.bottomSheetHeight = obscuredBottomSheetHeight
                    mapFragment.fitRouteBounds()
                }
            }
            Unit
        }
        6 -> {
            val application = (target as AppTopContentViewModel).getApplication<android.app.Application>()
            // Returns the manager for the view model's application rather than creating a new one
            // here.
            TopNotificationManager.getInstance(application)
        }
        7 -> {
            // The primary button runs the view model's action 11, and the secondary button runs
            // bottom sheet callback 6. Each receives the sheet itself.
            ConfirmationBottomSheet().apply {
                negative = true
                buttonTextResId = R.string.parking_4411_stop_parking
                onPrimaryClick = { DispatchingLambda(target as DriveReportViewModel, 11)(this) }
                secondaryTextResId = R.string.action_dont_stop
                onSecondaryClick = { BottomSheetCallbacks(6)(this) }
            }
        }
        else -> {
            val binding = target as HudBindingHolder
            // The placeholder leaves the layout and the content takes its place.
            binding.placeholder.view.visibility = View.GONE
            binding.content.view.visibility = View.VISIBLE
            Unit
        }
    }
}
