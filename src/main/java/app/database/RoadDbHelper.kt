package app.database

import android.content.Context
import app.destinations.DatabaseKey

/**
 * Database helper for the road data. The actual database is provided as an
 * asset called "wegen_data.zip".
 *
 * @param context the Android Context (necessary for looking up the database)
 */
class RoadDbHelper(context: Context) : BaseDbHelper(
    "wegen_data.zip",
    "wegen_data.txt",
    "wegen_data.db",
    DatabaseKey.ROAD.key,
    context
)
