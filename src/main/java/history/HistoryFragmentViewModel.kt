package history

import androidx.lifecycle.ViewModel

/** History list model; LifecycleEventDispatcher kind 1 reloads it on each resume. */
class HistoryFragmentViewModel : ViewModel() {
    var refreshCount = 0
        private set

    fun refresh() {
        refreshCount++
    }
}
