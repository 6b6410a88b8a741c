package app.payment

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Lays out an already masked card or account number for display: groups of four characters,
 * separated by a space (e.g. "············1234" becomes "···· ···· ···· 1234").
 *
 * The build merged the diagnostics upload's zip helpers into this class too (the upload calls
 * them under this name): they pack the app's log files into archives in the files directory.
 */
object CardNumberMasker {
    fun format(number: String): String = number.chunked(4).joinToString(" ")

    /**
     * Zips every file in the app's files directory whose name starts with [prefix] into
     * [zipName] there; null when there is no such log file or the archive cannot be written.
     */
    @JvmStatic
    fun zipLogFiles(context: Context, prefix: String, zipName: String): File? {
        val logs = context.filesDir.listFiles { file -> file.isFile && file.name.startsWith(prefix) && file.name != zipName }
            ?.sortedBy { it.name }
        if (logs.isNullOrEmpty()) return null
        return if (zipFiles(context, zipName, logs)) File(context.filesDir, zipName) else null
    }

    /** Zips the existing ones of [files] into [zipName] in the app's files directory; false when that fails. */
    @JvmStatic
    fun zipFiles(context: Context, zipName: String, files: List<File>): Boolean = try {
        ZipOutputStream(FileOutputStream(File(context.filesDir, zipName))).use { zip ->
            for (file in files.filter { it.isFile }) {
                zip.putNextEntry(ZipEntry(file.name))
                FileInputStream(file).use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        true
    } catch (e: IOException) {
        false
    }
}
