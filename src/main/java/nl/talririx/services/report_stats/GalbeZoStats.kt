/*
 * Count read from the "speedtraps" object of the ReportStats JSON.
 */
package nl.talririx.services.report_stats

data class GalbeZoStats(val count: Int)
