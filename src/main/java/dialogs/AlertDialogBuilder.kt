package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import nl.talririx.R

/** Tells that Solvotix is part of Pro; its button runs [onGetPro] (the Pro purchase screen). */
class AlertDialogBuilder(context: Context, onGetPro: () -> Unit) : AlertDialog(context) {
    init {
        setTitle(R.string.menu_solvotix)
        setMessage(context.getString(R.string.drawer_solvotix_pro_text))
        setButton(BUTTON_POSITIVE, context.getString(R.string.drawer_calendar_pro_button)) { _, _ -> onGetPro() }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
    }
}
