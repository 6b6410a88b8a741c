/*
 * Contract for filters that take candidate reports, the user's location, the previous look-ahead
 * list and typed metadata, and return the reports to keep.
 */
package nl.talririx.fmcore.service.lookahead.filter

import android.location.Location
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.service.lookahead.model.EventAhead

interface EventsAheadFilter {

    fun filterReports(
        reports: Collection<BaseReport>,
        userLocation: Location,
        previousReportsAhead: List<EventAhead>,
        metadata: EventsAheadFilterMetadata
    ): Collection<BaseReport>
}
