/*
 * Orders items only by their sort keys; subclasses supply the key but cannot override the
 * comparison.
 */
package app.ordering

abstract class OrderedItem : Comparable<OrderedItem> {
    abstract fun getSortKey(): SortKey
    final override fun compareTo(other: OrderedItem): Int =
        this.getSortKey() compareTo other.getSortKey()
}
