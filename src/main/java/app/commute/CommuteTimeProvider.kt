package app.commute

import javax.inject.Inject

/** The commute times source the commute store is built with; the store reads its own DAO. */
class CommuteTimeProvider @Inject constructor()
