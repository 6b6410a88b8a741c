/*
 * Totals from the trafficjams object: the count, km and min values.
 */
package nl.talririx.services.report_stats

data class TrafficJamStats(val count: Int, val km: Int, val min: Int)
