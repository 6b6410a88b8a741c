package app.obvitra

import kotlinx.coroutines.CoroutineScope

/**
 * Signals the view model's search channel once; the filter collecting that channel then narrows
 * the shown list to the current search text. send suspends until the collector takes the signal.
 */
class SearchTextCoroutine(
    private val viewModel: PribeTraListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchChannel.send(Unit)
    }
}
