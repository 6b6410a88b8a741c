package androidx.room

import androidx.sqlite.SQLiteConnection

/**
 * Starts the invalidation tracker of [this] database on [connection], for open delegates written
 * as classes of their own (see [InvalidationTrackerAccess]).
 */
fun RoomDatabase.internalInitInvalidationTracker(connection: SQLiteConnection) =
    InvalidationTrackerAccess.internalInitInvalidationTracker(this, connection)
