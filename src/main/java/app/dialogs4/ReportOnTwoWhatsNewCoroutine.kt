/*
 * Suspend block that saves false to the showReportOnFmTwoCallout preference through the dialog's
 * injected repository.
 */
package app.dialogs4

import kotlinx.coroutines.CoroutineScope

class ReportOnTwoWhatsNewCoroutine internal constructor(
    private val dialog: ReportOnTwoWhatsNewDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.preferencesRepository.showReportOnFmTwoCallout.save(false)
    }
}
