package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import nl.talririx.R

/** The drawer's Hypervisor debug icon: tells that routes come from the Hypervisor route provider. */
class HypervisorDebugDialog(context: Context) : AlertDialog(context) {
    init {
        setTitle(R.string.drawer_hypervisor_debug_title)
        setMessage(context.getString(R.string.drawer_hypervisor_debug_text))
        setButton(BUTTON_POSITIVE, context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
    }
}
