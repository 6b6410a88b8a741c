package diagnosis

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import alerts2.LoggerProvider
import diagnosismodels.DiagnosisLog
import diagnosismodels.DiagnosisPage
import logging.LogCategory
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

/**
 * The diagnosis (log view) screen: one page per log category. The app's loggers write to logcat
 * under their logger name (assets/logback.xml), so a page shows this process's logcat lines of
 * its logger.
 */
class DiagnosisViewModel(application: Application) : AndroidViewModel(application) {

    /** Each category's log with its logger name; categories that share a logger share one page. */
    @JvmField val pageEntries: List<Pair<DiagnosisLog, String>> = LogCategory.entries
        .map { category -> LoggerProvider.getLogger(category).name to category }
        .distinctBy { it.first }
        .map { (loggerName, category) ->
            val title = category.name.lowercase(Locale.ROOT).replace('_', ' ').replaceFirstChar { it.titlecase(Locale.ROOT) }
            DiagnosisLog(category, loggerName, title) to loggerName
        }

    /** Set once the user has picked a tab. */
    @JvmField val pageSelected = MutableLiveData(false)

    fun getPages(): List<DiagnosisPage> = pageEntries.map { DiagnosisPage(it) }

    fun selectPage(log: DiagnosisLog) {}

    /** This process's logcat lines written under [loggerName] (read on the caller's thread). */
    fun readLog(loggerName: String): String {
        val process = ProcessBuilder("logcat", "-d", "-v", "time", "--pid=${android.os.Process.myPid()}", "-s", "$loggerName:V")
            .redirectErrorStream(true)
            .start()
        return BufferedReader(InputStreamReader(process.inputStream)).use { it.readText() }
    }
}
