package storage

import android.content.Context
import java.io.IOException
import java.io.InputStream

/**
 * Writes [input] to the app's private file [fileName] (read back with openFileInput). It is written
 * to a side file first, so what the file held is replaced only once the whole input is written.
 */
fun Context.writeFile(input: InputStream, fileName: String) {
    val partial = "$fileName.tmp"
    openFileOutput(partial, Context.MODE_PRIVATE).use { input.copyTo(it) }
    if (!getFileStreamPath(partial).renameTo(getFileStreamPath(fileName))) throw IOException("$fileName not replaced")
}
