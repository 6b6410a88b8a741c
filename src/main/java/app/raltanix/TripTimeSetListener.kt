package app.raltanix

import android.app.TimePickerDialog
import android.widget.TimePicker
import app.binding.TextInputFormBinding
import app.core.DateFormats
import java.util.Calendar

class TripTimeSetListener(
    val editor: EditTripTimeView,
    val binding: TextInputFormBinding
) : TimePickerDialog.OnTimeSetListener {

    /**
     * Callback for when a time has been set on an Editor.
     *
     * @param timePicker [TimePicker], not used here.
     * @param hour       Hour that's been set.
     * @param minute     Minutes that've been set.
     */
    override fun onTimeSet(timePicker: TimePicker?, hour: Int, minute: Int) {
        val current = editor.currentStartTime

        // Seeded with the current start time so only hour and minute change; the date, seconds and
        // milliseconds are kept. For example, picking 14:05 on a 09:30:12 start gives 14:05:12 on
        // the same day.
        Calendar.getInstance().apply {

            time = current
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            editor.currentStartTime = time
            // The shown text is formatted from the same Date that was just stored, so display and
            // state match.
            binding.passwordInput.setInputText(DateFormats.timeFormat.format(time))
        }
    }
}
