package parking.topnotification

/**
 * Runs a single refresh through [refresher].
 */
internal suspend fun refreshSession(refresher: SessionRefresher) {
    // Suspends until refresh returns, and any exception it throws reaches the caller.
    refresher.refresh()
}
