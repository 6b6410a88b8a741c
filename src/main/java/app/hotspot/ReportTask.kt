package app.hotspot

import alerts.AlertReportsManager
import alerts.ReportLoader
import alerts.ReportProcessor
import app.task.BaseTask
import kotlinx.coroutines.flow.Flow
import nl.talririx.fmcore.data.model.reports.BaseReport

/**
 * Base of the warning tasks of one report category: while the task runs, its [reportLoader] keeps
 * the reports of the current area, loaded through [getTraceProvider] whenever [getPositiveFlow]
 * asks for it.
 */
abstract class ReportTask<T : BaseReport> : BaseTask() {

    abstract fun getTraceProvider(): ReportProcessor<T>

    abstract fun getPositiveFlow(): Flow<Boolean>

    val reportLoader: ReportLoader<T> by lazy { AlertReportsManager(getTraceProvider(), getPositiveFlow()) }

    override fun onStart() {
        reportLoader.start()
    }

    override fun onStop() {
        reportLoader.stop()
    }
}
