/*
 * Formats epoch milliseconds as UTC text with a given pattern. The shorthand methods all use
 * SERVER_DATE_PATTERN and differ only in which instant they format.
 */
package landeto.cits.sdk.core.utils

import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

object DateHelper {

    const val SERVER_DATE_PATTERN = ""

    /**
     * A positive millisFromNow, e.g. 60000, formats a time that far ahead.
     */
    fun getTimestampUTC(millisFromNow: Long): String {
        val currentTime = System.currentTimeMillis() + millisFromNow
        return getTimeFromMillisUTC(currentTime, SERVER_DATE_PATTERN)
    }

    fun getTimestampUTC(): String {
        val currentTime = System.currentTimeMillis()
        return getTimeFromMillisUTC(currentTime, SERVER_DATE_PATTERN)
    }

    fun getTimeFromMillisUTC(time: Long, pattern: String): String {
        val instant = Instant.ofEpochMilli(time)
        val zonedDateTime = instant.atZone(
            ZoneOffset.UTC,
        )
        return DateTimeFormatter.ofPattern(pattern)
            .format(zonedDateTime.toLocalDateTime())
    }

    fun getHealthCheckTimeStamp(): String {
        // -1 marks that no location timestamp is recorded, and in that case the current time is
        // used.
        val timestamp = if (CITSRuntimeInfo.lastSentLocationTimestamp != -1L) {
            CITSRuntimeInfo.lastSentLocationTimestamp
        } else {
            System.currentTimeMillis()
        }
        return getTimeFromMillisUTC(timestamp, SERVER_DATE_PATTERN)
    }
}
