/*
 * Applies a picked hour and minute either to the manual trip start time or to an
 * EditTripTimeView's end time, chosen by switchId.
 */
package app.talvera.ui

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.core.DateFormats
import app.raltanix.EditTripTimeView
import java.util.Calendar

// Shared time picker callback; switchId selects which target gets the picked time.
class TimeSetListener(
    private val target: Any,
    private val switchId: Int,
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(picker: TimePicker?, hourOfDay: Int, minute: Int) {
        when (this.switchId) {
            0 -> with(target as AddManualTripViewModel) {
                // Adds the pick to startTime: a startTime at 00:00 plus 14:30 gives 14:30 that
                // day, and a null startTime sets null.
                mutableStartTime.value = startTime
                    ?.plusHours(hourOfDay)
                    ?.plusMinutes(minute)
            }
            else -> (target as EditTripTimeView).run {
                // Only hour and minute change; the date and seconds come from currentEndTime.
                val calendar = Calendar.getInstance()
                calendar.time = currentEndTime
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                currentEndTime = calendar.time
                binding.emailInput.setInputText(DateFormats.timeFormat.format(currentEndTime))
            }
        }
    }
}
