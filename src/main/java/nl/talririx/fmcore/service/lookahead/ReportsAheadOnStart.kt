/*
 * Suspending hook that refreshes the service's reports ahead via updateReportsAhead.
 */
package nl.talririx.fmcore.service.lookahead

internal suspend fun EventsAheadService.reportsAheadOnStart() {
	updateReportsAhead()
}
