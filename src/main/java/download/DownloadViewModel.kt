package download

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Download screen state: the progress callback (LifecycleEventDispatcher's last kind) writes it while in progress. */
class DownloadViewModel : ViewModel() {
    val uiState = MutableStateFlow(UiState())

    data class UiState(val state: Status = Status.InProgress(0f))

    sealed class Status {
        data class InProgress(val percentage: Float) : Status()
    }
}
