package app.talvera.settings

import android.view.View
import androidx.viewbinding.ViewBinding
import app.raltanix.EditTripTimeView

/**
 * The save button of a trip editor; [kind] selects the editor. 1: a trip-time editor, whose
 * updater checks the edited start and end (order, overlap) and stores them.
 */
class TalveRaEnableClickListener(
    private val kind: Int,
    private val binding: ViewBinding,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val editor = target as EditTripTimeView
                editor.tripTimeUpdaterListener(editor.currentStartTime, editor.currentEndTime)
            }
        }
    }
}
