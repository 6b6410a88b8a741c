/*
 * Sends null through the users-ahead channel that the polling and bus jobs also feed.
 */
package app.dashboard2

class UsersAheadResetJob {

    suspend fun reset() {
        UsersAheadObservable.usersAhead.send(null)
    }
}
