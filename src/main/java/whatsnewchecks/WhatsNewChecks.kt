package whatsnewchecks

import alerts2.LoggerProvider
import java.time.Duration
import java.time.Period
import java.time.ZonedDateTime
import logging.LogCategory
import nl.talririx.whatsnew.models.CountRange
import nl.talririx.whatsnew.models.WhatsNewItem

/** Helpers of the what's-new eligibility checks. */
object WhatsNewChecks {

    fun toStringArray(parts: List<String>): Array<String> = parts.toTypedArray()

    fun log(message: String, item: WhatsNewItem?) {
        val prefix = item?.let { "[WhatsNewManager] [id: ${it.id}] " } ?: "[WhatsNewManager] "
        LoggerProvider.getLogger(LogCategory.WHATS_NEW)?.info(prefix + message)
    }

    /**
     * How many of [times] (epoch milliseconds) lie within [period] before now; [period] is an
     * ISO-8601 duration (PT12H) or period (P30D). Null or unreadable counts all of them.
     */
    fun countInPeriod(period: String?, times: List<Long>): Int {
        if (period == null) return times.size
        val now = ZonedDateTime.now()
        val start = try {
            now.minus(Duration.parse(period))
        } catch (e: Exception) {
            try {
                now.minus(Period.parse(period))
            } catch (e: Exception) {
                return times.size
            }
        }.toInstant().toEpochMilli()
        return times.count { it >= start }
    }

    /** Whether [count] lies within [range]; no range accepts any count. */
    fun isWithinCount(count: Int, range: CountRange?): Boolean =
        range == null || ((range.min == null || count >= range.min) && (range.max == null || count <= range.max))
}
