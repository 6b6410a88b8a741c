/*
 * Subclass of BaseDbHelper that only supplies configuration: the wegenbe_data archive, text and
 * database file names, plus the key of DatabaseKey.ROAD_BE.
 */
package app.database;

import android.content.Context;

import app.destinations.DatabaseKey;

public final class BelgiumRoadDataStore extends BaseDbHelper {
    public BelgiumRoadDataStore(Context context) {
        super("wegenbe_data.zip", "wegenbe_data.txt", "wegenbe_data.db",
                DatabaseKey.ROAD_BE.getKey(), context);
    }
}
