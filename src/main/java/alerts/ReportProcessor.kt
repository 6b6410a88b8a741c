package alerts

import java.util.ArrayList

import nl.talririx.fmcore.data.model.reports.BaseReport

interface ReportProcessor<T : BaseReport> {
    /**
     * Loads the reports of the given geohash tiles (base32 strings).
     */
    suspend fun process(reports: ArrayList<String>): List<T>
}
