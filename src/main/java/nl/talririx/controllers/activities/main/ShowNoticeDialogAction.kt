/*
 * Wraps a NoticeDialog as a no-argument function that shows it when invoked.
 */
package nl.talririx.controllers.activities.main

import app.common.ui.dialog.notice.NoticeDialog

private class ShowNoticeDialogAction(private val dialog: NoticeDialog) : () -> Unit {
    override fun invoke() {
        dialog.show()
    }

}
