/*
 * Exposes event-ahead lists for the UI as a two-stage pipeline. Each collection of
 * sortedEventsAhead subscribes to EventsAheadService.reportsAhead, first drops route destinations
 * that have no usable distance, then sorts what remains. Both stages are wrapper flows that pass
 * the downstream collector a decorating FlowCollector, so filtering and then sorting run on every
 * list the state flow emits.
 */
package app.daltario

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import nl.talririx.fmcore.service.lookahead.model.EventAhead

class DaltaRioViewModel : ViewModel() {

    /**
     * Filtering wraps the service flow and sorting wraps the filter, so the comparator never sees
     * a destination at Int.MAX_VALUE.
     */
    val sortedEventsAhead: Flow<List<EventAhead>> =
        SortedEventsAheadFlow(ReportsAheadFlow(EventsAheadService.reportsAhead))

    // Orders events by descending distance; reports on the current GPS path count as distance 0.
    private class EventAheadComparator : Comparator<EventAhead> {
        override fun compare(a: EventAhead, b: EventAhead): Int {
            // The arguments are swapped to get descending order: reports at 5 and 12 plus one in
            // the GPS path (0) come out as 12, 5, 0.
            return compareValues(distanceOf(b), distanceOf(a))
        }

        private fun distanceOf(a: EventAhead): Int {
            return when (a) {
                is EventAhead.Report -> if (a.metadata.isInGpsPath) {
                    0
                } else {
                    a.metadata.distanceToStart
                }
                is EventAhead.RouteDestination -> a.distanceToEnd
            }
        }
    }

    private class ReportsAheadFlow(private val upstream: StateFlow<List<EventAhead>>) :
        Flow<List<EventAhead>> {

        override suspend fun collect(collector: FlowCollector<List<EventAhead>>) {
            upstream.collect(ReportFilterCollector(collector))
        }

        private class ReportFilterCollector(private val collector: FlowCollector<List<EventAhead>>) :
            FlowCollector<List<EventAhead>> {
            override suspend fun emit(value: List<EventAhead>) {
                // Reports are kept unconditionally; a route destination is dropped only when its
                // distanceToEnd equals Int.MAX_VALUE.
                collector.emit(
                    value.filter { reportOrBadRoute ->
                        when (reportOrBadRoute) {
                            is EventAhead.RouteDestination -> reportOrBadRoute.distanceToEnd != Int.MAX_VALUE
                            is EventAhead.Report -> true
                        }
                    }
                )
            }
        }
    }

    private class SortedEventsAheadFlow(private val upstream: ReportsAheadFlow) :
        Flow<List<EventAhead>> {
        override suspend fun collect(collector: FlowCollector<List<EventAhead>>) {
            upstream.collect(SortedEventsCollector(collector))
        }

        private class SortedEventsCollector(private val collector: FlowCollector<List<EventAhead>>) :
            FlowCollector<List<EventAhead>> {
            override suspend fun emit(value: List<EventAhead>) {
                collector.emit(
                    value.sortedWith(
                        EventAheadComparator()
                    )
                )
            }
        }
    }
}
