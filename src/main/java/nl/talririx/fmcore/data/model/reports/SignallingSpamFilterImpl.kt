/*
 * Keeps recently signalled reports so the same report is not signalled again too soon. addActive
 * records a report and starts two coroutine timers. One drops the entry after 10 seconds; the
 * other, scaled by distance and speed, marks it as signallable again. The set is shared between
 * callers and timers, so each access takes its lock.
 */
package nl.talririx.fmcore.data.model.reports

import android.location.Location
import java.util.Collections
import java.util.LinkedHashSet
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private fun isSameReport(oldReport: SpamFilterReport, newReport: SpamFilterReport) = newReport.report == oldReport.report

class SignallingSpamFilterImpl : ISignallingSpamFilter {

    val coroutineScope = CoroutineScope(Dispatchers.Default + Job())
    private var isStopped = false
    /**
     * Iterating a synchronized set still needs an explicit lock, which is why firstOrNull always
     * runs inside synchronized blocks.
     */
    private var activeReports = Collections.synchronizedSet(LinkedHashSet<SpamFilterReport>())

    override fun addActive(report: BaseReport, location: Location) {

        val encapsulatedReport = SpamFilterReport(report)

        // A false result means an equal entry is already held, so a repeat call starts no new
        // timers.
        if (!synchronized(activeReports) { activeReports.add(encapsulatedReport) }) return

        val dd = report.location
        // A report without a location counts as distance 0, which gives a wait of 0 ms.
        val distance = dd?.distanceTo(location) ?: 0f

        // add time for removal
        coroutineScope.launch {
            delay(10000L + 0L)
            if (isStopped) return@launch

            val activeReport = synchronized(activeReports) {
                activeReports.firstOrNull { it.report == report }
            } ?: return@launch

            activeReport.canBeRemoved = true
            synchronized(activeReports) {
                activeReports.remove(activeReport)
            }
            report.id
        }

        // add time for report to be added again
        val timeToSignalAgain = calculateTimeToSignalAgain(distance, location.speed)

        // For example, 100 m at 10 m/s gives 20000 ms, which ends after the 10-second removal. In
        // that case the lookup below finds nothing and returns.
        coroutineScope.launch {
            delay(timeToSignalAgain)
            if (isStopped) return@launch
            val activeReport = synchronized(activeReports) {
                activeReports.firstOrNull { it.report == report }
            } ?: return@launch

            activeReport.canBeSignalledAgain = true
            removeIfNeeded(activeReport)
        }

        report.id
    }

    override fun canSignalAgain(report: BaseReport): Boolean {

        val activeReport = synchronized(activeReports) {
            activeReports.firstOrNull { it.report == report }
        }
        // A report with no entry, either never added or already removed, may be signalled.
        val canSignal = activeReport?.canBeSignalledAgain ?: true

        val id = report.id
        if (id != null && Pattern.compile("[0-9]+").matcher(id).matches()) {
            report.id
        }

        return canSignal
    }

    fun reset() {
        synchronized(activeReports) {
            activeReports.clear()
        }
    }

    fun stop() {
        coroutineScope.cancel()
        reset()
    }

    private fun removeIfNeeded(activeReport: SpamFilterReport) {
        // The entry is removed only once both timers have set their flags.
        if (!activeReport.canBeSignalledAgain || !activeReport.canBeRemoved) return

        val removed = synchronized(activeReports) {
            activeReports.removeIf { isSameReport(activeReport, it) }
        }
        if (removed) activeReport.report.id
    }
}
