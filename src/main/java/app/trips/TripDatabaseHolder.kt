/*
 * Holds a TripsDatabaseHelper for the context plus a lock object for callers.
 */
package app.trips

import android.content.Context
import app.storage.TripsDatabaseHelper

class TripDatabaseHolder(context: Context) {

    val openHelper = TripsDatabaseHelper(context)
    val lock = Any()
}
