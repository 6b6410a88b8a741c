/*
 * Contract for deciding whether a report may be signalled again.
 */
package nl.talririx.fmcore.data.model.reports

import android.location.Location

interface ISignallingSpamFilter {
    fun canSignalAgain(report: BaseReport): Boolean

    fun addActive(report: BaseReport, location: Location)
}
