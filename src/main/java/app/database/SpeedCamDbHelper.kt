package app.database

import android.content.Context
import app.destinations.DatabaseKey

/**
 * Database helper for the speed cameras as the speed-cam mute page reads them (table records). The
 * database is provided as an asset called "speedcams_db.zip".
 *
 * @param context the Android Context (necessary for looking up the database)
 */
class SpeedCamDbHelper(context: Context) : BaseDbHelper(
    "speedcams_db.zip",
    "speedcams_db.txt",
    "speedcams_db.db",
    DatabaseKey.SPEEDCAM.key,
    context
)
