package app.util

import android.content.Context
import android.content.ContextWrapper
import android.location.Location
import androidx.navigation.NavController
import com.google.android.gms.maps.model.LatLng
import nl.talririx.fmcore.data.model.reports.BaseReport

/*
 * Extension helpers of this package called as plain functions, with the receiver as first argument,
 * for the callers that call them so.
 */

fun getWrappedContext(context: Context): ContextWrapper = context.getWrappedContext()

fun <T : Any> navigateToRoute(navController: NavController, route: T) = navController.navigateToRoute(route)

fun gpsPathOf(report: BaseReport): List<LatLng>? = report.gpsPathOf()

fun distanceMeters(location: Location, other: Location?): Float = location.distanceMeters(other)
