package app.destinations

import android.content.Context
import app.preferences2.Preference
import crashlytics.CrashlyticsLogger
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream
import kotlin.coroutines.EmptyCoroutineContext
import logging2.AppLogger
import kotlinx.coroutines.runBlocking

/**
 * Extracts a prepackaged version of the database.
 * It takes the asset name of the database and the preference where the current version is stored.
 * When a new version is found the new version is unzipped and stored in app's internal storage. An instance to this database file is returned.
 * Otherwise, or when unzipping fails, null is returned.
 * @return A nullable instance of the extracted database file
 */
fun unzipPrepackagedDatabase(context: Context, assetName: String, latestCurrentVersionNumberPreference: Preference<Int>): File? {
  // Read current version of prepackaged database from assets
  val prepackagedDatabaseVersionNumber = context.assets.open("$assetName.txt")
    .bufferedReader()
    .use { it.readLine() }
    .toInt()

  // Check if new version is available compared to latest version which was stored
  val newPrepackagedDatabaseVersionNumber = runBlocking(EmptyCoroutineContext) {
    // Any difference, lower as well as higher, counts as a new version. Equal versions give null.
    if (prepackagedDatabaseVersionNumber != latestCurrentVersionNumberPreference.read()) prepackagedDatabaseVersionNumber else null
  }

  // Return when no new prepackaged version
  if (newPrepackagedDatabaseVersionNumber == null) {
    val noNewVersionMessage = "[DatabaseUtil] No new prepackaged database version found for $assetName"
    AppLogger.getLogger()?.info(noNewVersionMessage)
    try {
      // getInstance can throw IllegalStateException. Logging failures are caught here so they
      // never stop the extraction.
      CrashlyticsLogger.getInstance().log(noNewVersionMessage)
    } catch (loggingException: IllegalStateException) {
      AppLogger.logException("Exception logging to firebase crashlytics", loggingException)
    }
    return null
  }

  val newVersionMessage = "[DatabaseUtil] New prepackaged database version found for $assetName, unzipping..."
  AppLogger.getLogger()?.info(newVersionMessage)
  try {
    CrashlyticsLogger.getInstance().log(newVersionMessage)
  } catch (loggingException: IllegalStateException) {
    AppLogger.logException("Exception logging to firebase crashlytics", loggingException)
  }

  // Read zipped database
  val uncompressedFile = try {
    // Only failures from here on are turned into null. A missing version file or a first line that
    // is not an integer throws to the caller.
    val inputStream = context.assets.open("$assetName.zip")

    val zipInputStream = ZipInputStream(inputStream)
    // Only the first zip entry is extracted. Any further entries are ignored.
    zipInputStream.nextEntry

    val outputPath = "${context.filesDir.absolutePath}/$assetName.db"
    val outputFile = File(outputPath)

    // Clean up old version (if still exists)
    if (outputFile.exists()) {
      outputFile.delete()
    }

    val fileOutputStream = FileOutputStream(outputFile)
    // Copies in 1024-byte chunks. A read returning 0 or -1 ends the loop.
    val buffer = ByteArray(1024)
    var i: Int

    // Copy the bits from zipInputStream to fileOutputStream
    while (zipInputStream.read(buffer).also { i = it } > 0) {
      fileOutputStream.write(buffer, 0, i)
    }
    fileOutputStream.flush()
    fileOutputStream.close()

    zipInputStream.close()

    val unzippedMessage = "[DatabaseHelper] Unzipped database: $assetName"
    AppLogger.getLogger()?.info(unzippedMessage)
    try {
      CrashlyticsLogger.getInstance().log(unzippedMessage)
    } catch (loggingException: IllegalStateException) {
      AppLogger.logException("Exception logging to firebase crashlytics", loggingException)
    }
    outputFile

  } catch (e: Exception) {
    val failedMessage = "[DatabaseHelper] Failed to unzip database: $assetName, message: ${e.message}"
    AppLogger.getLogger()?.info(failedMessage)
    try {
      CrashlyticsLogger.getInstance().log(failedMessage)
    } catch (loggingException: IllegalStateException) {
      AppLogger.logException("Exception logging to firebase crashlytics", loggingException)
    }
    // On any failure the version is not saved, so the next call tries the extraction again.
    null
  }

  // Store new version when database was successfully unzipped
  if (uncompressedFile != null) {
    runBlocking {
      // Saved only after a successful unzip, so an interrupted extraction is retried.
      latestCurrentVersionNumberPreference.save(newPrepackagedDatabaseVersionNumber)
    }
  }

  // Non-null only when a new version was extracted during this call.
  return uncompressedFile
}
