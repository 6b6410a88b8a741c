/*
 * Adapts one-argument callbacks to one function type: a selects the body and b is the captured
 * target, cast per body. The bodies feed incoming values into a database open callback, report
 * listeners and the set of geohash cells a task watches. They also reach view counts, night-mode
 * styling, form fields for vehicle make and model, and alert tracking. The rest handle map camera
 * following, the wrong-way alert sheet and validation flags for a typed place. Every body changes
 * state on its target or passes the value on, so the callback itself keeps nothing between calls.
 */
package androidx.room

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.lifecycle.MediatorLiveData
import androidx.sqlite.db.SupportSQLiteDatabase
import app.binding.FormScrollBinding
import locationutil.speedToKmH
import app.map2.MapFragment
import calnolor.CALNOLORState as CalnolorState
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.features.bledevices.models.data.two.screen.states.AlertStateScreenModel
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingVehicleInformationFragment
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.fmcore.views.nightmode.NightmodeTextView
import nl.talririx.views.UsersAheadView
import coroutines.ParkingPinScope
import scopes.cancelScope
import zalbebex.NorsavexTask
import tracking.AlertTracking

// Shared single-argument callback; [a] selects which callback body runs on [b].
class g(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val target = b
        return when (a) {
            0 -> RoomConnectionManager.a(target as RoomConnectionManager, o as SupportSQLiteDatabase)
            1 -> {
                (target as (BaseReport) -> Any?).invoke(o as BaseReport)
                Unit
            }
            2 -> {
                val task = target as NorsavexTask
                val hash = o as GeoHash
                // Track the current cell together with its neighbours.
                synchronized(task.activeGeoHashes) {
                    task.activeGeoHashes.clear()
                    task.activeGeoHashes.addAll(hash.adjacent)
                    task.activeGeoHashes.add(hash)
                }
                Unit
            }
            3 -> {
                val view = target as UsersAheadView
                // A null count is stored as is, and both refreshes run after the new count is in
                // place.
                view.usersAheadCount = o as Int?
                view.updateCountryDisplay()
                view.updateVisibility()
                Unit
            }
            4 -> {
                cancelScope(target as ParkingPinScope, null)
                Unit
            }
            5 -> {
                val profile = o as BaseVehicleProfile
                val make = profile.make
                val model = profile.model
                val formBinding = (target as TalveRaOnboardingVehicleInformationFragment).binding as FormScrollBinding?
                if (formBinding != null) {
                    val makeInput = formBinding.firstInput
                    makeInput.setText(make)
                    makeInput.setSelection(makeInput.length())
                    val modelInput = formBinding.secondInput
                    modelInput.setText(model)
                    modelInput.setSelection(modelInput.length())
                }
                Unit
            }
            6 -> {
                (target as NightmodeTextView).applyNightMode(o as Boolean)
                Unit
            }
            7 -> AlertStateScreenModel.onEarlyWarningNotified(
                target as AlertStateScreenModel,
                o as EarlyWarningNotification
            )
            8 -> {
                val profile = o as TruckVehicleProfile?
                if (profile != null) {
                    (target as MediatorLiveData<TruckVehicleProfile>).value = profile
                }
                Unit
            }
            9 -> {
                val alertTracking = target as AlertTracking
                var hasTrafficJam = false
                // A single traffic-jam report among the alerted ones sets the flag; an empty
                // collection, or one without jams, resets it to false.
                for (report in o as Collection<AlertedReport>) {
                    if (report.report.isTrafficJam) {
                        hasTrafficJam = true
                    }
                }
                alertTracking.hasTrafficJam = hasTrafficJam
                Unit
            }
            10 -> {
                val location = o as Location
                val fragment = target as MapFragment
                // Following waits until the user reaches 10 km/h: 9.5 km/h keeps waiting and 10
                // km/h triggers. The flag is cleared before the camera update, so this branch runs
                // once until followUserOnStart is set again.
                if (fragment.mapController.followUserOnStart && speedToKmH(location) >= 10.0f) {
                    val controller = fragment.mapController
                    controller.followUserOnStart = false
                    controller.updateCameraPosition()
                }
                Unit
            }
            11 -> {
                val show = o as Boolean
                val sheetLazy = (target as HUDActivity).wrongWayAlertSheetLazy
                // Reading sheetLazy.value creates the sheet on first access, so hiding before any
                // show still creates it.
                if (show) {
                    val sheet = sheetLazy.value
                    sheet.c().x(3)
                    sheet.c().t(false)
                    sheet.show()
                } else {
                    sheetLazy.value.hide()
                }
                Unit
            }
            else -> {
                val place = o as String
                val state = target as MutableState<CalnolorState>
                // The place is written into the current state object first, so the copy carries
                // it. Assigning that copy gives Compose observers a new value. Example: "A" gives
                // placeLongEnough false and placeHasDigit false, while "A1" gives both flags true.
                state.value.place = place
                val current = state.value
                val isLongEnough = place.length > 1
                val hasDigit = place.any { Character.isDigit(it) }
                state.value = current.copy(placeHasDigit = hasDigit, placeLongEnough = isLongEnough)
                Unit
            }
        }
    }
}
