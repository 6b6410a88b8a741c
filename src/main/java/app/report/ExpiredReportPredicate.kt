/*
 * Treats a report as expired once five minutes have passed since timestamp; the report itself is
 * never examined. Example: a timestamp of 1,000 and a clock of 301,000 give 300,000 ms, which
 * equals the limit, so the result is true.
 */
package app.report

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import nl.talririx.fmcore.data.model.reports.BaseReport

internal class ExpiredReportPredicate : Function2<BaseReport, Long, Boolean> {

    /**
     * timestamp has to come from SystemClock.elapsedRealtime, since it is compared against that
     * clock and not wall time.
     */
    override fun invoke(key: BaseReport, timestamp: Long): Boolean =
        SystemClock.elapsedRealtime() - timestamp >= TimeUnit.MINUTES.toMillis(5)
}
