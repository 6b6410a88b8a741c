package androidx.room;

import androidx.sqlite.SQLiteConnection;

/**
 * Lets an open delegate that lives outside its database class start the database's invalidation
 * tracker once the connection is open. RoomDatabase keeps that call protected; this class shares
 * its package, so it may make it.
 */
public final class InvalidationTrackerAccess {
    private InvalidationTrackerAccess() {
    }

    public static void internalInitInvalidationTracker(RoomDatabase database, SQLiteConnection connection) {
        database.internalInitInvalidationTracker(connection);
    }
}
