package parking.topnotification

import nl.talririx.parking.domain.bus.RunningParkingSessionObservable as SessionRefresher

/**
 * Runs a single refresh through [refresher].
 */
internal suspend fun refreshSession(refresher: SessionRefresher) {
    // Suspends until refresh returns, and any exception it throws reaches the caller.
    refresher.refresh()
}
