package app.bottomsheet2

import kotlinx.coroutines.delay

suspend fun NotificationPermissionProgressEffect(viewModel: BottomSheetViewModel) {
    // Waits one second before hiding. If the calling coroutine is cancelled during the wait, hide
    // is never called.
    delay(1000L)
    viewModel.hide()
}

/** The wait after the notification permission request: the sheet hides after one second. */
suspend fun BottomSheetViewModel.awaitNotificationPermission() = NotificationPermissionProgressEffect(this)
