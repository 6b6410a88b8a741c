package app.common.data.streams.cache

/**
 * A queue that holds at most [capacity] items: adding to a full queue drops the oldest. Calls are
 * synchronized, so a producer and a reader may use it from different threads.
 */
class BoundedQueue<T>(val capacity: Int) {
    private val items = ArrayDeque<T>(capacity)

    /** Replaces the content by the first [capacity] of [newItems], in their order. */
    @Synchronized
    fun replaceAll(newItems: Collection<T>) {
        items.clear()
        newItems.take(capacity).forEach { items.addLast(it) }
    }

    /** The items, oldest first, as a copy. */
    @Synchronized
    fun toList(): List<T> = items.toList()
}
