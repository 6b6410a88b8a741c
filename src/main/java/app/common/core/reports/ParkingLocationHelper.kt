package app.common.core.reports

import android.content.Context
import app.util.EventUtils
import nl.talririx.fmcore.models.data.cits.CitsBridgeClosed
import org.joda.time.DateTime
import org.joda.time.Minutes

/** Progress helpers of the map alert's progress view (an R8-merged holder). */
object ParkingLocationHelper {

    /**
     * The progress through a bridge's closing: the minutes since it closed out of the minutes it
     * stays closed, with the time-left text the report gives; told once to [callback]. Without a
     * readable start and end nothing is told.
     */
    @JvmStatic
    fun computeProgress(bridge: CitsBridgeClosed, context: Context, callback: (Int, Int, String) -> Unit) {
        val formatter = EventUtils.lazyValue.value
        val (start, end) = try {
            formatter.parseDateTime(bridge.start) to formatter.parseDateTime(bridge.end)
        } catch (e: Exception) {
            return
        }
        val total = Minutes.minutesBetween(start, end).minutes
        if (total <= 0) return
        val done = Minutes.minutesBetween(start, DateTime.now()).minutes.coerceIn(0, total)
        callback(done, total, bridge.getShortDescription(context))
    }
}
