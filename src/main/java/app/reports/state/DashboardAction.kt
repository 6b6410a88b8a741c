package app.reports.state

import nl.talririx.fmx.models.data.report.Report

/** What the dashboard screen hands up to its owner: a pull to refresh, a tap on the users-ahead badge or on a reported road activity. */
sealed interface DashboardAction {
    object Refresh : DashboardAction

    object ClickUsersBadge : DashboardAction

    data class ClickRoadActivity(val report: Report) : DashboardAction
}
