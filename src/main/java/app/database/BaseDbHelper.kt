package app.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteOpenHelper
import androidx.preference.PreferenceManager
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.util.zip.ZipInputStream
import logging2.AppLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Schema version is fixed at 1 and onCreate/onUpgrade do nothing. Table contents come only from
 * the copied asset, and refreshes are driven by the version text asset.
 */
abstract class BaseDbHelper(
    val archiveAssetName: String,
    val versionAssetName: String,
    val databaseFileName: String,
    val versionPreferenceKey: String,
    val context: Context
) : SQLiteOpenHelper(
    context,
    databaseFileName,
    null,
    1
) {

    override fun onCreate(db: SQLiteDatabase) {
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * True when the database file is missing or the asset version differs from the stored one. For
     * example, asset "3" against a stored 0 (the default when nothing was saved) gives true. Any
     * exception is reported and yields false.
     */
    val isUpgradeNeeded: Boolean
        get() {
            var result = false
            try {
                // check version info
                val file = File(context.getDatabasePath(databaseFileName).absolutePath)
                // copy file if it doesn't exist OR asset version differs from the stored one
                if (!file.exists() ||
                    readAssetVersion() != PreferenceManager.getDefaultSharedPreferences(context)
                        .getInt(versionPreferenceKey, 0)
                ) {
                    val message = "[BaseDbHelper] $archiveAssetName database not up to date, attempting copy from assets"
                    AppLogger.getDefaultLogger()?.info(message)
                    // An IllegalStateException from this call is only logged, so it never changes
                    // the result.
                    try {
                        FirebaseCrashlytics.getInstance().log(message)
                    } catch (ise: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ise)
                    }
                    result = true
                } else {
                    val message = "[BaseDbHelper] $archiveAssetName database is up to date"
                    AppLogger.getDefaultLogger()?.info(message)
                    try {
                        FirebaseCrashlytics.getInstance().log(message)
                    } catch (ise: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ise)
                    }
                }
            } catch (e: Exception) {
                val message = "[BaseDbHelper] $archiveAssetName failed to copy correctly. ${e.localizedMessage}"
                AppLogger.reportException(message, e)
            }
            return result
        }

    /**
     * copyAssetDatabase
     *
     * Copies the database from the zipped asset to the app standard folder. It first opens the
     * source (the first entry of the zip asset), than the target (an OutputStream) and copies
     * the content using a small buffer.
     */
    fun copyAssetDatabase() {
        try {
            // When the file is missing, opening the database first creates it with its folder, so
            // the output stream below can be opened on that path.
            val dbFile = File(context.getDatabasePath(databaseFileName).absolutePath)

            // test for existence of the database (writable) object before
            // copying prebuilt database
            if (!dbFile.exists()) {
                // create SQLiteDatabase (for its side effects)
                val db = readableDatabase
                // close it immediately
                db.close()
            }

            // open source stream (the asset)
            val archiveInStream = context.assets.open(archiveAssetName)
            val archiveZipStream = ZipInputStream(archiveInStream)
            var outStream: FileOutputStream? = null
            try {
                // move to the first zip entry; an empty archive leaves no source stream
                val zipStream: ZipInputStream? =
                    archiveZipStream.let { if (it.nextEntry == null) null else it }

                // open target stream (the standard database path)
                outStream = FileOutputStream(context.getDatabasePath(databaseFileName).absolutePath)
                // read from source to buffer, write from buffer to target
                var len: Int
                // Only the first zip entry is copied; any later entries are ignored.
                val buffer = ByteArray(1024)
                while (zipStream!!.read(buffer).also { len = it } > 0) {
                    outStream.write(buffer, 0, len)
                }
                outStream.flush()
                outStream.close()
                zipStream.close()
            } finally {
                outStream?.close()
                archiveZipStream.close()
            }

            // store the version number in version storage
            val versionNumber = readAssetVersion()
            // The version is stored only after the whole file is written and closed, so an
            // interrupted copy keeps isUpgradeNeeded true. commit() writes synchronously.
            val currentDBPreference = PreferenceManager.getDefaultSharedPreferences(context)
            currentDBPreference.edit().putInt(versionPreferenceKey, versionNumber).commit()
            val message = "[BaseDbHelper] Completed upgrade of $archiveAssetName"
            AppLogger.getDefaultLogger()?.info(message)
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (ise: IllegalStateException) {
                AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ise)
            }
        } catch (e: FileNotFoundException) {
            // Only FileNotFoundException is caught here; other I/O errors reach the caller.
            AppLogger.logError(e.message)
        }
    }

    /**
     * The version asset's first line must hold a decimal integer, for example "3".
     */
    fun readAssetVersion(): Int {
        val assetVersion: Int
        val assetInputStream = context.assets.open(versionAssetName)
        val isr = InputStreamReader(assetInputStream)
        val bufferedStream = BufferedReader(isr, 1024)
        val result = bufferedStream.readLine()
        assetVersion = result.toInt()
        bufferedStream.close()
        isr.close()
        assetInputStream.close()
        return assetVersion
    }

    /**
     * Falls back to opening the file directly, then to readableDatabase, which may be read-only.
     * Returns null when all three attempts fail, so callers must handle null.
     */
    override fun getWritableDatabase(): SQLiteDatabase? {
        try {
            return super.getWritableDatabase()
        } catch (sqle: SQLiteException) {
            AppLogger.logError("Exception while getting database: $sqle")
            try {
                return SQLiteDatabase.openDatabase(
                    context.getDatabasePath(databaseFileName).absolutePath,
                    null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS
                )
            } catch (sqle2: SQLiteException) {
                AppLogger.logError("Exception while opening database: $sqle2")
                try {
                    return this.readableDatabase
                } catch (sqle3: SQLiteException) {
                    AppLogger.logError("Exception while opening database: $sqle3")
                }
            }
        }
        return null
    }
}
