/*
 * Maps each LogCategory to one of the fixed slf4j loggers held by ParkingLogUtils, so callers
 * choose a log stream by category rather than by logger name.
 */
package alerts2

import logging.LogCategory

import app.contracts.EventTracker

import app.parking3.ParkingLogUtils

import org.slf4j.Logger

object LoggerProvider: EventTracker {

    /**
     * As a when expression with no else branch, it must cover every LogCategory; a new category
     * will not compile until it gets a branch here.
     */
    override fun getLogger(logType: LogCategory): Logger = when (logType) {
        LogCategory.DEFAULT -> ParkingLogUtils.LOG
        LogCategory.NAVIGATION -> ParkingLogUtils.NAVIGATION_LOG
        LogCategory.CITS -> ParkingLogUtils.CITS_LOG
        LogCategory.WDW -> ParkingLogUtils.WDW_LOG
        LogCategory.DATA_USAGE -> ParkingLogUtils.DATA_USAGE_LOG
        LogCategory.NOTIFICATION -> ParkingLogUtils.NOTIFICATION_LOG
        LogCategory.TALRIRIX_DEVICE -> ParkingLogUtils.TALRIRIX_DEVICE_LOG
        LogCategory.LOCATION_UPDATES -> ParkingLogUtils.LOCATION_UPDATES_LOG
        LogCategory.PARKING -> ParkingLogUtils.PARKING_LOG
        LogCategory.WHATS_NEW -> ParkingLogUtils.WHATS_NEW_LOG
        LogCategory.MEMORY -> ParkingLogUtils.MEMORY_LOG
        LogCategory.AUTOSTART -> ParkingLogUtils.AUTOSTART_SECONDARY_LOG
        LogCategory.REPORTS_AHEAD -> ParkingLogUtils.REPORTS_AHEAD_LOG
        LogCategory.TRUCKMEISTER -> ParkingLogUtils.TRUCKMEISTER_TEST_REPORTS_LOG
    }
}
