/*
 * Casts an untyped target and a single untyped argument according to a numeric kind, and runs one
 * separate handler per kind. The handlers cover search text for the destination sheet, country
 * lists for the plate form, a rated_item cleanup query, paging lookup, road info, route state,
 * zoom, fullscreen, app update progress, traffic lights and HUD reports. A target or argument of
 * the wrong type throws ClassCastException at the cast.
 */
package app.talvera.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.paging.compose.LazyPagingItems
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.google.android.play.core.appupdate.AppUpdateInfo
import kotlinx.coroutines.launch
import app.callbacks6.MultiActionClickListener
import java.time.LocalDateTime
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.talvera.main.settings.TalveRaLicensePlateSettingsFragment
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.parking.data.database.session.dao.SessionDao_Impl
import nl.talririx.views.snackbars.AppInstallStateSnackbar
import app.binding.CountryFormBinding
import app.binding.SearchListBinding
import app.dao.LocalDateTimeConverter
import logging2.AppLogger
import app.roadinfo.RoadInfoObserver
import route.RouteStateHolder
import app.trafficlights.TrafficLightsController

// Single-argument callback whose behaviour is selected by [kind].
@Suppress("UNCHECKED_CAST")
internal class DispatchingCallback(private val target: Any?, private val kind: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {

        // Search text handler: an empty text clears the list, and one or two characters clear it
        // and show the empty text. Three or more characters show the progress bar or the existing
        // list and launch a search in the view model's scope.
        0 -> {
            val text = p1 as String
            val sheet = target as DestinationBottomSheet

            if (text.isEmpty()) {
                // Geen search tekst (meer) => lijst leegmaken.
                sheet.adapter.setListItems(ArrayList())
                sheet.hideLoadingAndResults()
            } else if (text.length <= 2) {
                // <= 2 (3+ nodig voor proper search)
                sheet.adapter.setListItems(ArrayList())
                sheet.hideLoadingAndResults()
                (sheet.binding!! as SearchListBinding).emptyText.visibility = View.VISIBLE
            } else if (text.length > 2) {
                if (sheet.adapter.itemCount == 0) {
                    // No items yet: show the progress bar
                    sheet.hideLoadingAndResults()
                    (sheet.binding!! as SearchListBinding).progressBar.visibility = View.VISIBLE
                } else {
                    // Inhoud is al aanwezig: lijst tonen
                    sheet.hideLoadingAndResults()
                    (sheet.binding!! as SearchListBinding).listView.visibility = View.VISIBLE //No need to reset list, since the adapter holds a previous list!
                }
                val viewModel = sheet.viewModel
                //...We have more than 2 chars, search something!
                viewModel.viewModelScope.launch {
                    // Each change of three or more characters launches its own search; earlier
                    // launches are not cancelled here.
                    DestinationSearchTask(viewModel, text).run()
                }
            }
            Unit
        }

        // Fills the country picker with the received list, refreshes the flag for the selected
        // country and applies the initial hint if there is one; a null binding skips all of it.
        1 -> {
            val database = p1 as List<Int>
            val form = (target as TalveRaLicensePlateSettingsFragment).binding as CountryFormBinding?
            if (form != null) {
                val picker = form.countryPicker
                picker.countries = database
                val flag = UserCountries.getFlag(picker.selectedCountry)
                picker.flagView.text = flag
                val initialText = picker.initialText
                if (initialText != null) {
                    picker.inputField.applyHint(initialText)
                }
                picker.countryButton.setOnClickListener(MultiActionClickListener(picker, 0))
            }
            Unit
        }

        // Deletes rated_item rows dated before target whose country is not 0, and returns the
        // changed-row count as this branch's value.
        2 -> {
            val time = target as LocalDateTime
            val connection = p1 as SQLiteConnection
            val statement = connection.prepare("DELETE FROM rated_item WHERE date < ? AND country != ?")
            // The finally block closes the statement even when binding or stepping throws.
            try {
                statement.bindText(1, LocalDateTimeConverter.toIsoString(time))
                // Parameter indices are 1-based: 1 is the ISO date cutoff, 2 the country value 0.
                statement.bindLong(2, 0)
                statement.step()
                // The changed-row count is read on the same connection before the statement is
                // closed.
                getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }

        // Returns the paging item at index p1; reading through LazyPagingItems also notifies
        // Paging of the access, which can trigger page loads.
        3 -> (target as LazyPagingItems<*>)[p1 as Int]

        4 -> {
            val bundle = p1 as RoadInfoBundle
            (target as RoadInfoObserver).roadInfoBundle = bundle
            Unit
        }

        5 -> {
            val event = p1 as RouteEvent
            val hasRoute = event.talririxRoute != null
            val holder = target as RouteStateHolder
            // onRouteStateChanged runs only when route presence flips, e.g. false to true when an
            // event first carries a route; repeated events with the same presence are ignored.
            if (holder.hasRoute != hasRoute) {
                holder.hasRoute = hasRoute
                holder.onRouteStateChanged()
            }
            Unit
        }

        6 -> {
            val zoomLevel = p1 as Double
            // Zoom values of 1.0 or below are ignored; above that, target receives true below
            // 11.0, e.g. 8.0 gives true and 12.0 gives false.
            if (zoomLevel > 1.0) {
                (target as (Boolean) -> Any?)(zoomLevel < 11.0)
            }
            Unit
        }

        // Returns whatever runQuery produces for this connection.
        7 -> SessionDao_Impl.runQuery(target as SessionDao_Impl, p1 as SQLiteConnection)

        // Each navigation direction emission makes the activity re-evaluate its fullscreen state.
        8 -> {
            val it = p1 as MapLibreNavigationDirection
            val activity = target as MainActivity
            activity.updateFullscreenState()
            Unit
        }

        // Logs availability, then shows either download progress or an install-completed message;
        // any other install status is only logged.
        9 -> {
            val info = p1 as AppUpdateInfo
            AppLogger.getDefaultLogger().info("addOnSuccessListener updated with availability: " + info.updateAvailability())
            val snackbar = target as AppInstallStateSnackbar
            // Install status 2: downloading, 11: downloaded
            when (info.installStatus()) {
                2 -> {
                    snackbar.showDownloading()
                    snackbar.setProgress(info.bytesDownloaded().toFloat(), info.totalBytesToDownload().toFloat())
                    snackbar.show()
                }
                11 -> {
                    snackbar.showInstallCompleted()
                    snackbar.show()
                }
            }
            Unit
        }

        // Publishes the whole received list to trafficLights, replacing the previous value.
        10 -> {
            val list = p1 as List<*>
            (target as TrafficLightsController).trafficLights.value = list
            Unit
        }

        else -> {
            val list = p1 as Collection<AlertedReport>
            val presenter = (target as HUDActivity).viewModel
            // Only the first active report is shown; if none is active, showReport receives null.
            val activeReport = list.firstOrNull { it.isActive }
            presenter.showReport(activeReport?.report)
            Unit
        }
    }
}
