/*
 * Handles an activity result by checking the calendar permission itself rather than reading the
 * result; when it is granted, it logs calendar_linked and sets the UI state to Granted.
 */
package settings.general

import android.app.Activity
import androidx.activity.result.ActivityResult
import app.dialogs5.ConfirmationDialogViewModel
import text.Analytics

internal class CalendarLinkResultHandler(val viewModel: CalendarViewModel, val activity: Activity, val onLinked: ConfirmationDialogViewModel) : Function1<ActivityResult, Unit> {
    override fun invoke(it: ActivityResult) {
        val path = viewModel.hasCalendarPermission(activity)
        if (path) {
            Analytics.logEvent(activity, "calendar_linked")
            viewModel.uiState.value = viewModel.uiState.value.copy(state = CalendarViewModel.CalendarState.Granted)
        }
        // The dialog is hidden even when the permission was refused.
        onLinked.hideDialog()
    }
}
