/*
 * Ignores the list it gets; each call launches its own coroutine that clears the view model's
 * loading flag three seconds later.
 */
package app.dashboard2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class ReportsAheadCollector(private val viewModel: DashboardViewModel) {

    fun onReports(list: List<Any?>?) {
        viewModel.viewModelScope.launch {
            delay(3.seconds)
            viewModel.loadingState.value = false
        }
    }
}
