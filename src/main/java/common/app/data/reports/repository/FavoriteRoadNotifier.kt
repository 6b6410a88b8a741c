package common.app.data.reports.repository

import android.content.Context

/** Holds the app's one ReportRepository, which the report screens and favourite roads share. */
object FavoriteRoadNotifier {
    @Volatile private var repository: ReportRepository? = null

    @JvmStatic
    fun getInstance(context: Context?): ReportRepository =
        repository ?: synchronized(this) {
            repository ?: ReportRepository(requireNotNull(context) { "no context for the report repository" }).also { repository = it }
        }
}
