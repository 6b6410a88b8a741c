/*
 * Answers a bottom sheet choice: a confirm starts TalririxBaseService, and every answer dismisses
 * the dialog and is passed on to onConfirm.
 */
package app.notification

import android.app.Activity
import app.apptop.RouteEventHandler
import nl.talririx.services.base.TalririxBaseService

class BottomSheetDismissAction(
    private val activity: Activity,
    private val dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    private val onConfirm: RouteEventHandler
) : Function2<String, Boolean, Unit> {

    /**
     * The string argument is not used.
     */
    override fun invoke(s: String, confirmed: Boolean) {
        if (confirmed) {
            TalririxBaseService.start(activity)
        }
        dialog.dismiss()
        onConfirm.invoke(confirmed)
    }
}
