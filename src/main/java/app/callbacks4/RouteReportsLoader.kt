package app.callbacks4

import app.route2.TalririxRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the reports on the route, stores them for it and then refreshes the markers on the main dispatcher.
class RouteReportsLoader(private val manager: RouteReportOverlayManager, private val route: TalririxRoute) { suspend fun run() { val reports = manager.reportsByRoute; reports[route] = RouteReportOverlayManager.fetchReports(manager, route); withContext(Dispatchers.Main) { manager.loadReports(manager.currentRoute) } } }
