/*
 * Runs one of eleven actions picked by kind against a single stored target, as a zero-argument
 * function. Most branches dismiss, finish or reset something and return Unit. Kinds 2, 4 and 5
 * return a value instead: storage, a pixel margin and an icon. Kind 7 is a fixed scripted
 * scenario. It starts a speed camera test and queues two spoken incidents, in a set order of
 * steps.
 */
package norsavex

import android.app.Activity
import android.content.Context
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import nl.talririx.R
import nl.talririx.controllers.activities.fuel.FuelActivity
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.views.reportsahead.ReportsAheadView
import settings.alerts.AlertsViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.background.CitsEventManager
import app.hotspot.IncidentTestViewModel
import app.map.incidents.SpokenIncidentTestCoroutine
import app.reports.factory.ReportFactory
import report.data.ReportDataManager
import app.trafficjam.TrafficJamRouteHolder
import app.services.ServiceLocator
import app.coroutines.CoroutineLauncher
import app.map2.MapFragment

class DelaysClickAction(
    val target: Any?,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as ConfirmationDialogViewModel).hideDialog()
            Unit
        }
        1 -> {
            (target as AlertsViewModel).showAlertDialog.value = true
            Unit
        }
        2 -> {
            // Returns the storage for the event manager's context.
            ServiceLocator.getStorage((target as CitsEventManager).context)
        }
        3 -> {
            (target as FuelActivity).finish()
            Unit
        }
        4 -> {
            // After this cast, target is smart-cast to ReportsAheadView for the resources access
            // below.
            target as ReportsAheadView
            ReportsAheadView.defaultFlag
            // The margin dimension is converted to pixels and truncated to an Int, so 12.8 becomes
            // 12.
            target.resources.getDimension(R.dimen.reports_ahead_view_start_margin)
                .toInt()
        }
        5 -> {
            Incident.iconOf(target as Incident)
        }
        6 -> {
            (target as MainViewModel).resetTopContent()
            Unit
        }
        7 -> {
            val viewModel = target as IncidentTestViewModel
            // Starts the speed camera test between two fixed points.
            val currentLocation = LatLng(52.016885, 5.637598)
            val destination = LatLng(52.052415, 5.422849)
            viewModel.runSpeedCamTest(currentLocation, destination)
            // The same five points are given to both incidents as their path.
            val point2 = listOf(
                LatLng(52.0174, 5.635592),
                LatLng(52.017889, 5.633865),
                LatLng(52.018701, 5.631183),
                LatLng(52.019909, 5.627814),
                LatLng(52.032925, 5.594752),
            )
            // Both incidents use identical arguments and differ only in the voice text set on
            // each.
            val firstIncident = ReportFactory.createIncident(
                52.0174,
                5.635592,
                300.0f,
                IncidentType.VOICE_ONLY,
                UserCountries.defaultCountry(),
                "",
                null,
                false,
                point2,
                0,
            )
            firstIncident.setVoiceOnlyText("Dit is het eerste spraakbericht")
            val secondIncident = ReportFactory.createIncident(
                52.0174,
                5.635592,
                300.0f,
                IncidentType.VOICE_ONLY,
                UserCountries.defaultCountry(),
                "",
                null,
                false,
                point2,
                0,
            )
            secondIncident.setVoiceOnlyText("En dan nu het tweede bericht")
            // The report data is reset before the first incident is stored, so the reset cannot
            // clear it.
            ReportDataManager.getInstance(viewModel.application.applicationContext).reset()
            TrafficJamRouteHolder.currentIncident = firstIncident
            // Only the second incident goes to the test coroutine. The first one is reachable
            // through TrafficJamRouteHolder.
            CoroutineLauncher.launch(
                Dispatchers.Main,
                SpokenIncidentTestCoroutine(viewModel, secondIncident, null),
            )
            Unit
        }
        8 -> {
            val fragment = target as MapFragment
            val mapController = fragment.mapController
            // Reattaches the fragment's own listener as the map touch listener.
            mapController.onMapTouchListener = fragment.mapListener
            Unit
        }
        9 -> {
            ((target as Context) as Activity).finish()
            Unit
        }
        else -> {
            (target as Function0<*>).invoke()
            Unit
        }
    }
}
