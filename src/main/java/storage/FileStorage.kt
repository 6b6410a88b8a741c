package storage

import android.content.Context
import java.io.InputStream

/** Writes [input] to the app's private file [fileName] (read back with openFileInput), replacing what it held. */
fun Context.writeFile(input: InputStream, fileName: String) {
    openFileOutput(fileName, Context.MODE_PRIVATE).use { input.copyTo(it) }
}
