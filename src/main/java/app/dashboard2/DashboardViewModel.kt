package app.dashboard2

/**
 * The dashboard's view model under the name its screen and helpers use; the class is
 * RoadInfoViewModel (reports ahead, road info, users ahead and the dashboard's drawing state).
 */
typealias DashboardViewModel = RoadInfoViewModel
