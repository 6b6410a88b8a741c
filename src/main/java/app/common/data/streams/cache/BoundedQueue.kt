package app.common.data.streams.cache

import android.location.Location
import nl.talririx.fmcore.data.model.reports.BaseReport

/**
 * The last [capacity] report lists received (older ones drop out): [itemsFor] gives their reports
 * once each (by id), nearest to the given location first.
 */
class BoundedQueue<T : BaseReport>(private val capacity: Int) {
    private val batches = ArrayDeque<List<T>>()

    @Synchronized
    fun add(items: List<T>) {
        batches.addFirst(items)
        while (batches.size > capacity) batches.removeLast()
    }

    @Synchronized
    fun itemsFor(location: Location): List<T> =
        batches.flatten()
            .distinctBy { it.id ?: it }
            .sortedBy { it.location?.distanceTo(location) ?: Float.MAX_VALUE }

    /** Drops what the queue holds and keeps the first [capacity] of [newItems], in their order, as its one list. */
    @Synchronized
    fun replaceAll(newItems: Collection<T>) {
        batches.clear()
        batches.addFirst(newItems.take(capacity))
    }

    /** Everything the queue holds, newest list first. */
    @Synchronized
    fun toList(): List<T> = batches.flatten()
}
