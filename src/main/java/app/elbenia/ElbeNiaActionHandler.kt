/*
 * Maps a tap on the dialog's main button to a view model call, reading the download status at tap
 * time rather than when the handler is built.
 */
package app.elbenia

import android.app.Activity
import androidx.compose.runtime.State
import app.elbenia.ElbeNiaDialogViewModel.DownloadStatus
import app.elbenia.ElbeNiaDialogViewModel.ElbeNiaDialogState

class ElbeNiaActionHandler(
    private val viewModel: ElbeNiaDialogViewModel,
    private val activity: Activity?,
    private val uiState: State<ElbeNiaDialogState>
) : () -> Unit {
    override fun invoke() {
        // Starting and DownloadFailed start a purchase with the activity; Completed and Expired
        // reset the state; Downloading and Idle do nothing.
        when (uiState.value.state) {
            DownloadStatus.Expired -> viewModel.resetState()
            DownloadStatus.Starting -> viewModel.purchaseElbeNia(activity)
            is DownloadStatus.Completed -> viewModel.resetState()
            is DownloadStatus.Downloading -> Unit
            is DownloadStatus.DownloadFailed -> viewModel.purchaseElbeNia(activity)
            DownloadStatus.Idle -> Unit
        }
    }
}
