package app.common.comparators.location

import android.location.Location
import nl.talririx.fmcore.data.model.reports.BaseReport

/** Orders reports nearest to [origin] first; reports without a location go last, and with no origin all keep their order. */
class DistanceComparator(private val origin: Location?) : Comparator<BaseReport> {
    override fun compare(first: BaseReport, second: BaseReport): Int =
        compareValues(distanceTo(first) ?: Float.MAX_VALUE, distanceTo(second) ?: Float.MAX_VALUE)

    private fun distanceTo(report: BaseReport): Float? {
        val from = origin ?: return null
        return report.location?.distanceTo(from)
    }
}
