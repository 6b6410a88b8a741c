package app.dashboard2

/**
 * Where the dashboard's users-ahead count is sent: the process-wide SessionStateHolder, so the value
 * outlives the dashboard's view model (which resets it to null when it is cleared).
 */
object UsersAheadObservable {
    val usersAhead: SessionStateHolder
        get() = SessionStateHolder.INSTANCE
}
