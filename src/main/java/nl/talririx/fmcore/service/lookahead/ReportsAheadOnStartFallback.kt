/*
 * Does the same as reportsAheadOnStart: it suspends while updateReportsAhead runs.
 */
package nl.talririx.fmcore.service.lookahead

internal suspend fun EventsAheadService.reportsAheadOnStartFallback() {
	updateReportsAhead()
}
