/*
 * Maps a captured receiver and an integer selector to one of ten handlers, casting the incoming
 * value to the type the chosen branch expects. Data flows one way: each emitted value is pushed
 * into a view, view model, fragment adapter, focus manager or HUD binding. Every branch returns
 * Unit except selector 6, which forwards the result of ReportStateScreenModel.onNotificationEvent.
 * Selectors other than 1 to 9 reach the speed-payload branch.
 */
package androidx.room

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import databinding.ActivityHudBinding
import settings.general.SettingsHomeViewModel
import app.map2.MapFragment
import nl.talririx.features.bledevices.models.data.two.screen.states.ReportStateScreenModel
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.hud.views.custom.setPayload
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.models.listitems.parking.HeaderDateListItem
import nl.talririx.models.listitems.progressbar.ProgressBarListItem
import nl.talririx.models.listitems.trip.TripListItem
import nl.talririx.triphistory.domain.model.FMTrip
import nl.talririx.views.ActiveAlertView
import nl.talririx.views.UsersAheadView
import nl.talririx.views.nightmode.NightmodeScrollView
import speed.SpeedTracker
import activities.NorsavexHistoryViewModel
import quaradex.QuaraDexFragment
import list.ListItemInfo

/** Shared callback whose behaviour is chosen by [selector]; [target] is the captured receiver. */
class i(val target: Any?, val selector: Int) : (Any?) -> Any? {
   override operator fun invoke(o: Any?): Any? {
      when (this.selector) {
         1 -> {
            val flag = o as Boolean
            (this.target as NorsavexHistoryViewModel).setLoading(flag)
            return Unit
         }
         2 -> {
            val collection = o as Collection<*>
            // first alert that is still active, if any
            val activeAlert = collection.firstOrNull { (it as AlertedReport).isActive } as AlertedReport?
            val report = activeAlert?.report
            val view = this.target as ActiveAlertView
            // Comparing before assigning skips showReport when the same report arrives again,
            // while a change to null still reaches showReport.
            if (view.report != report) {
               view.report = report
               view.showReport(report)
            }
            return Unit
         }
         3 -> {
            // The Int is only cast, not passed on; every emission triggers updateCountryDisplay.
            o as Int
            (this.target as UsersAheadView).updateCountryDisplay()
            return Unit
         }
         4 -> {
            val enabled = o as Boolean
            (this.target as NightmodeScrollView).setNightmode(enabled)
            return Unit
         }
         5 -> {
            // A null map throws at the !! before anything changes, so the fragment keeps its
            // previous list.
            val map = (o as Map<String, Iterable<FMTrip>>?)!!
            val fragment = this.target as QuaraDexFragment
            // LinkedHashSet keeps insertion order, so each date header precedes its trips, e.g.
            // {d1: [t1, t2], d2: [t3]} gives header d1, t1, t2, header d2, t3; items equal by
            // equals appear only once.
            val items = LinkedHashSet<Any>()
            for ((date, trips) in map) {
               items.add(HeaderDateListItem(date, true))
               for (trip in trips) {
                  items.add(TripListItem(trip, null, fragment))
               }
            }
            // more pages can still be loaded
            if (fragment.overviewViewModel.allTripsLoaded.value != true) {
               items.add(ProgressBarListItem())
            }
            fragment.listItems = items
            val adapter = fragment.adapter
            // Only entries that are ListItemInfo reach the adapter, and notifyDataSetChanged then
            // redraws the whole list.
            adapter.setListItems(items.filterIsInstance<ListItemInfo>())
            adapter.notifyDataSetChanged()
            return Unit
         }
         6 -> return ReportStateScreenModel.onNotificationEvent(this.target as ReportStateScreenModel, o as NotificationEvent)
         7 -> {
            val visible = o as Boolean
            (this.target as SettingsHomeViewModel).setBannerVisible(visible)
            return Unit
         }
         8 -> {
            // The SignalModel is only cast; any signal change re-runs updateLayout.
            o as SignalViewModel.SignalModel
            (this.target as MapFragment).updateLayout()
            return Unit
         }
         9 -> {
            o as KeyboardActionScope
            (this.target as FocusManager).clearFocus()
            return Unit
         }
         else -> {
            val payload = o as SpeedTracker.NotificationPayload?
            val binding = (this.target as HUDActivity).binding as ActivityHudBinding
            // The portrait and landscape panels both get the payload, so the two speed views stay
            // in step; a null payload leaves both unchanged.
            if (payload != null) {
               binding.hudPanel.speedView.setPayload(payload)
               binding.hudPanelLandscape.speedView.setPayload(payload)
            }
            return Unit
         }
      }
   }
}
