/*
 * Percentage read from the trafficIntensity object of the ReportStats JSON.
 */
package nl.talririx.services.report_stats

data class TrafficIntensity(val percentage: Int)
