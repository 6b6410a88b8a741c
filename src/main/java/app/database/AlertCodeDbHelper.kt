package app.database

import android.content.Context
import app.destinations.DatabaseKey

/**
 * Database helper for the alert code data. The actual database is provided as an
 * asset called "alertc_data.zip".
 *
 * @param context the Android Context (necessary for looking up the database)
 */
class AlertCodeDbHelper(context: Context) : BaseDbHelper(
    "alertc_data.zip",
    "alertc_data.txt",
    "alertc_data.db",
    DatabaseKey.ALERTCODES.key,
    context
)
