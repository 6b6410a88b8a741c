package nl.talririx.controllers.activities.parking

import dialogs.StaticModeDialog

// Dialog action that only closes the dialog
object DismissDialogAction : ((StaticModeDialog) -> Unit) {
    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    override fun invoke(dialog: StaticModeDialog) {
        dialog.dismiss()
    }
}
