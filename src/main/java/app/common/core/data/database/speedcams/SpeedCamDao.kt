/*
 * readSpeedCams turns each remaining row of a caller's cursor into a DbSpeedCam and converts it
 * with toSpeedCam into a ReportList. It neither opens nor closes the cursor. Only callers that
 * synchronize on lock are kept from using the database at the same time.
 */
package app.common.core.data.database.speedcams

import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCam
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCam.Companion.toSpeedCam
import nl.talririx.fmcore.data.model.reports.ReportList
import nl.talririx.fmcore.data.model.reports.SpeedCam

/**
 * The speed-camera database as the speed-cam mute page queries it: callers hold [lock] while they
 * open [databaseHelper]'s database, query its records table and close it again.
 */
open class SpeedCamDao(@JvmField val databaseHelper: SQLiteOpenHelper) {
    /**
     * A plain monitor object that guards nothing by itself, so only callers that synchronize on it
     * are serialized.
     */
    @JvmField
    val lock = Any()

    /** The speed cameras of the cursor's rows (columns named as in the records table). */
    fun readSpeedCams(cursor: Cursor?): ReportList<SpeedCam> {
        val speedCams = ReportList<SpeedCam>()
        // A null cursor gives an empty list, not an error.
        if (cursor == null) return speedCams
        // moveToNext starts from the cursor's current position, so a fresh cursor yields every row
        // and one already moved yields only the rest.
        while (cursor.moveToNext()) {
            speedCams.add(
                DbSpeedCam(
                    id = cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                    latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude")),
                    longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude")),
                    type_id = cursor.getInt(cursor.getColumnIndexOrThrow("type_id")),
                    geohash = cursor.getString(cursor.getColumnIndexOrThrow("geohash")),
                    street = cursor.getString(cursor.getColumnIndexOrThrow("street")),
                    city = cursor.getString(cursor.getColumnIndexOrThrow("city")),
                    bearing1 = cursor.intOrNull("bearing1"),
                    bearing2 = cursor.intOrNull("bearing2"),
                    country_code = cursor.stringOrNull("country_code"),
                    trace = cursor.stringOrNull("trace"),
                ).toSpeedCam()
            )
        }
        return speedCams
    }

    /**
     * isNull is checked first so a SQL NULL stays a Kotlin null instead of a number; a missing
     * column throws from getColumnIndexOrThrow.
     */
    private fun Cursor.intOrNull(column: String): Int? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getInt(it) }

    private fun Cursor.stringOrNull(column: String): String? =
        getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
}
