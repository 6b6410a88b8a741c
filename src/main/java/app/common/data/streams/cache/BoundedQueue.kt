package app.common.data.streams.cache

import android.location.Location
import app.common.comparators.location.DistanceComparator
import nl.talririx.fmcore.data.model.reports.BaseReport

/**
 * The first [capacity] reports of the last update ([replaceAll]); [itemsFor] gives them nearest to
 * the given location first.
 */
class BoundedQueue<T : BaseReport>(private val capacity: Int) {
    private var items: List<T> = emptyList()

    @Synchronized
    fun itemsFor(location: Location): List<T> = items.sortedWith(DistanceComparator(location))

    /** Drops what the queue holds and keeps the first [capacity] of [newItems], in their order. */
    @Synchronized
    fun replaceAll(newItems: Collection<T>) {
        items = newItems.take(capacity)
    }

    /** Everything the queue holds, in the order [replaceAll] gave it. */
    @Synchronized
    fun toList(): List<T> = items
}
