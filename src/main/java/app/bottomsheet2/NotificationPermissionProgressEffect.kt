package app.bottomsheet2

import kotlinx.coroutines.delay

suspend fun NotificationPermissionProgressEffect(viewModel: NotificationPermissionBottomSheetViewModel) {
    // Waits one second before hiding. If the calling coroutine is cancelled during the wait, hide
    // is never called.
    delay(1000L)
    viewModel.hide()
}
