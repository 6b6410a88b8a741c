/*
 * Returns the transformed list item at an index; out-of-range indexes throw.
 */
package app.bottomsheet2

class IndexedItemMapper<T, R>(private val transform: (T) -> R, private val items: ArrayList<T>) : (Int) -> R {
    override fun invoke(index: Int): R {
        return transform(items[index])
    }
}
