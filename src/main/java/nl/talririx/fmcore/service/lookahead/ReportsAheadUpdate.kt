package nl.talririx.fmcore.service.lookahead

import java.util.HashSet

import nl.talririx.fmcore.data.model.reports.BaseReport

// Refresh the reports ahead whenever the set of reports changes.
internal suspend fun EventsAheadService.reportsAheadUpdate(set: HashSet<BaseReport>) {
	// The changed set is not passed on; the refresh takes no arguments.
	updateReportsAhead()
}
