/*
 * A two-argument callback whose kind selects what it updates. Kinds 0 to 2 read the second
 * argument as a Lifecycle.Event and reload data only on ON_RESUME, ignoring all other events. Any
 * other kind treats both arguments as floats and publishes download progress.
 */
package settings.advanced

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import download.DownloadViewModel
import history.HistoryFragmentViewModel
import app.dialogs5.BluetoothDialogViewModel as StatisticsViewModel

class LifecycleEventDispatcher(
    val viewModel: ViewModel,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(source: Any?, event: Any?): Any? {
        when (kind) {
            0 -> {
                if (event as Lifecycle.Event == Lifecycle.Event.ON_RESUME) with(viewModel as BannersViewModel) { loadBanners(placement) }
            }
            1 -> {
                if (event as Lifecycle.Event == Lifecycle.Event.ON_RESUME) (viewModel as HistoryFragmentViewModel).refresh()
            }
            2 -> {
                if (event as Lifecycle.Event == Lifecycle.Event.ON_RESUME) (viewModel as StatisticsViewModel).loadBondedDevices()
            }
            // Download progress: the arguments are the received and total amounts
            else -> {
                // For example, 25 of 200 gives 12.5. Because this is float division, a total of
                // zero gives Infinity, or NaN when both values are zero.
                val percentage = (source as Float) / (event as Float) * 100f
                val state = (viewModel as DownloadViewModel).uiState
                // Progress is written only while the status is InProgress; any other status is
                // left unchanged.
                if (state.value.state is DownloadViewModel.Status.InProgress) {
                    state.value = state.value.copy(state = DownloadViewModel.Status.InProgress(percentage))
                }
            }
        }
        return Unit
    }
}
