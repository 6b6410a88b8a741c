/*
 * Copies a response stream into the file behind a content URI, calling publishProgress on the main
 * dispatcher after each chunk and again at the end.
 */
package app.network

import android.content.Context
import android.net.Uri
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

suspend fun downloadFileCoroutine(context: Context, uri: Uri, response: ResponseBody,
                                      responseStream: InputStream): Unit? {
    val pfd =
        context.applicationContext.contentResolver.openFileDescriptor(uri, "w")
    // A null descriptor ends the call with null rather than Unit, so callers can tell nothing was
    // written.
    if (pfd == null) return null
    pfd.use {
        FileOutputStream(pfd.fileDescriptor).use { output ->
            val buffer = ByteArray(4 * 1024) // or other buffer size
            var read: Int
            // contentLength is -1 when OkHttp does not know the body length.
            val size: Long = response.contentLength()
            var sum: Long = 0
            while (responseStream.read(buffer).also { read = it } != -1) {
                output.write(buffer, 0, read)
                sum += read

                withContext(Dispatchers.Main) {
                    publishProgress(null, sum, size)
                }
            }
            output.flush()
            // Forces the written bytes to storage before the final report.
            output.fd.sync()

            // everything downloaded okay
            withContext(Dispatchers.Main) {
                publishProgress(null, size, size)
            }
        }
    }
    return Unit
}
