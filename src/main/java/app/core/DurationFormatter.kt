/*
 * Builds a localized duration label from a minute count. It produces either whole hours with
 * zero-padded leftover minutes, whole hours alone, or plain minutes with a suffix chosen by the
 * style.
 */
package app.core

import android.content.Context
import nl.talririx.R
import java.util.concurrent.TimeUnit

object DurationFormatter {

    fun formatDuration(minutes: Int, context: Context, type: DurationStyle): String {
        val hours = TimeUnit.MINUTES.toHours(minutes.toLong())
        val remainingMinutes = minutes - TimeUnit.HOURS.toMinutes(hours)

        // Example: 125 minutes gives hours 2 and remainingMinutes 5, printed as 05 after the hours
        // label, while 120 minutes takes the hours-only branch.
        return if (hours > 0 && remainingMinutes > 0) {
            val hoursLabel = context.getString(R.string.common_hours_short)
            val minutesPrefix = if (remainingMinutes < 10) "0" else ""
            val minutesLabel = context.getString(R.string.common_min_extra_short)
            "$hours$hoursLabel $minutesPrefix$remainingMinutes$minutesLabel"
        } else if (hours > 0 && remainingMinutes == 0L) {
            "$hours${context.getString(R.string.common_hours_short)}"
        } else {
            // Reached below one hour, including zero or negative input; the style picks a spaced
            // long or short label, or an unspaced extra-short one.
            val suffix = when (type) {
                DurationStyle.LONG -> " ${context.getString(R.string.common_min)}"
                DurationStyle.SHORT -> context.getString(R.string.common_min_extra_short)
                else -> " ${context.getString(R.string.common_min_short)}"
            }
            "$remainingMinutes$suffix"
        }
    }
}
