/*
 * Collects the view model's navigation state into a NavigationDirectionCollector that shares the
 * same view model, suspending while collection runs.
 */
package app.flow.combine

import kotlinx.coroutines.CoroutineScope

class AppTopContentCollector (
    private val viewModel: AppTopContentViewModel,
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel
            .navigationState
            .collect(NavigationDirectionCollector(viewModel))
    }
}
