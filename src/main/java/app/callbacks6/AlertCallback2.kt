package app.callbacks6

import android.app.TimePickerDialog
import android.view.View
import app.raltanix.EditTripTimeView
import app.talvera.ui.TimeSetListener
import java.util.Calendar
import nl.talririx.R

/**
 * A click on a time field; [kind] selects the field. 2: the end time of a trip-time editor, which
 * opens a 24-hour time picker at the current end time (TimeSetListener 1 takes the choice), as the
 * start time field does with its own listener.
 */
class AlertCallback2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val editor = target as EditTripTimeView
                val current = Calendar.getInstance().apply { time = editor.currentEndTime }
                TimePickerDialog(
                    editor.context,
                    R.style.Theme_Default_Dialog_TimePicker,
                    TimeSetListener(editor, 1),
                    current.get(Calendar.HOUR_OF_DAY),
                    current.get(Calendar.MINUTE),
                    true,
                ).show()
            }
        }
    }
}
