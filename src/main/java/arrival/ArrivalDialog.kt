package arrival

import android.content.Context
import androidx.appcompat.app.AlertDialog
import nl.talririx.R

/** Shown when a route reaches its destination (route state 7) and no parking session is offered. */
class ArrivalDialog(context: Context) : AlertDialog(context) {
    init {
        setTitle(R.string.destination_reached)
        setMessage(context.getString(R.string.drawer_arrival_text))
        setButton(BUTTON_POSITIVE, context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
    }
}
