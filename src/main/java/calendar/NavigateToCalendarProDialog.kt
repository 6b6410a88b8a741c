package calendar

import android.content.Context
import androidx.appcompat.app.AlertDialog
import nl.talririx.R

/** Tells a non-pro user with a linked calendar that Pro navigates to appointments; [onGetPro] opens the purchase. */
class NavigateToCalendarProDialog(context: Context, onGetPro: () -> Unit) : AlertDialog(context) {
    init {
        setTitle(R.string.drawer_calendar_pro_title)
        setMessage(context.getString(R.string.drawer_calendar_pro_text))
        setButton(BUTTON_POSITIVE, context.getString(R.string.drawer_calendar_pro_button)) { _, _ -> onGetPro() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
    }
}
