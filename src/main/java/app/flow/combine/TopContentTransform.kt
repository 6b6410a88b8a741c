/*
 * Acts as a flow transform body that collects the upstream and routes each item through
 * TopContentCollector into the given collector.
 */
package app.flow.combine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transform for TopContent: forwards every upstream item to [TopContentCollector].
 */
internal class TopContentTransform(
    private val upstream: Flow<AppTopContent.AppTopItem>,
) : suspend (FlowCollector<AppTopContent.AppTopItem>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<AppTopContent.AppTopItem>,
    ) {
        // It completes only when the upstream flow completes.
        upstream.collect(TopContentCollector(collector))
    }
}
