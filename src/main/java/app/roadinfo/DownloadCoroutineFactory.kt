/*
 * Builds a new DownloadFileCoroutine for each Context it is invoked with, and FACTORY holds one
 * shared instance.
 */
package app.roadinfo

import android.content.Context

internal class DownloadCoroutineFactory : (Context) -> DownloadFileCoroutine {
    override fun invoke(context: Context): DownloadFileCoroutine {
        return DownloadFileCoroutine(context)
    }

    companion object {
        val FACTORY = DownloadCoroutineFactory()
    }
}
