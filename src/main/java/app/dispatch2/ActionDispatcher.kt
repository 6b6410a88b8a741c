/*
 * Runs one deferred action, chosen by a case number, on a receiver held as an untyped object. Each
 * call to invoke casts the receiver to the type its case expects and then either returns what it
 * builds or looks up, or performs a side effect and returns Unit. Only the two constructor fields
 * are kept, so the same object can be invoked again and repeats its action each time. If the
 * receiver does not match its case, the cast throws a ClassCastException.
 */
package app.dispatch2

import about.AboutDestination
import app.features.shared.Activate4411ViewModel
import androidx.car.app.j
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.dialogs5.EditUsernameViewModel
import police.hotspot.PoliceHotspotDaoImpl
import app.map.incidents.TestMeisterViewModel
import app.dispatch3.BaseMapController
import navoptions.NavOptionsAction
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase_Impl
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCamDatabase_Impl
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.service.lookahead.LookAheadPolylineService
import nl.talririx.fmcore.service.lookahead.filter.EventsAheadOnRoadFilter
import nl.talririx.fmx.activities.reportslist.ReportsListActivity
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.parking.domain.navigation.ParkingEntrySource
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer
import app.parking3.ParkingLogUtils
import routeservice.RouteServiceImpl
import syvanor.MelsaVikManager
import app.util2.HashUtils

/** Runs one of several deferred actions on [action], selected by [caseId]. */
internal class ActionDispatcher(private val action: Any, private val caseId: Int) : Function0<Any> {
    /**
     * Side-effect cases return Unit explicitly, so every branch yields a non-null Any.
     */
    override fun invoke(): Any {
        when (caseId) {
            // finish() itself returns Unit, and that Unit becomes the result.
            0 -> return (action as ReportsListActivity).finish()
            1 -> return EventsAheadOnRoadFilter.hasRoadName(action as String)
            2 -> return RouteServiceImpl.getInstance((action as MelsaVikManager).context)
            3 -> return PoliceHotspotDaoImpl(action as DbReportsDatabase_Impl)
            // Ids come from the controller's layerPrefix: a prefix "poi" gives layer
            // "poi-symbol-right-layer" over source "poi-symbol-right-source".
            4 -> return (action as BaseMapController).run {
                // "{image}" takes each feature's "image" property as its icon name, and anchor
                // "right" places the icon's right edge on the point.
                SymbolLayer("$layerPrefix-symbol-right-layer", "$layerPrefix-symbol-right-source").withProperties(
                    PropertyFactory.iconImage("{image}"),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconAnchor("right"),
                    PropertyFactory.iconSize(iconScale)
                )
            }
            5 -> return HashUtils.arrayIterator(action as Array<Any?>)
            6 -> return DbSpeedCamDatabase_Impl.createDao(action as DbSpeedCamDatabase_Impl)
            7 -> return LookAheadPolylineService.createDatasource(action as LookAheadPolylineService)
            8 -> {
                (action as j).a(0, true)
                return Unit
            }
            9 -> {
                (action as TestMeisterViewModel).sendIncidentTest(type = IncidentType.POOR_VISIBILITY)
                return Unit
            }
            10 -> {
                (action as EditUsernameViewModel).submitUsername(false)
                return Unit
            }
            11 -> {
                (action as NavController?)?.navigate(AboutDestination.AboutCitsEnvironmentDestination)
                return Unit
            }
            12 -> {
                // Logging runs before the wrapped callback, so the close is recorded even if the
                // callback throws.
                ParkingLogUtils.logUserClosedConfirmationDialog()
                (action as Function0<*>).invoke()
                return Unit
            }
            13 -> {
                val controller = action as NavHostController
                // The nav options are built from the same controller that navigates.
                controller.navigate(ParkingDestinations.Main(ParkingEntrySource.Default), NavOptionsAction(controller, 7))
                return Unit
            }
            else -> {
                (action as Activate4411ViewModel).clearError()
                return Unit
            }
        }
    }
}
