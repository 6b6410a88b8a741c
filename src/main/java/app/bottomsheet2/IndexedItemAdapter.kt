/*
 * Maps an index to itemContent(index, items[index]); an out-of-range index throws from the array
 * access.
 */
package app.bottomsheet2

class IndexedItemAdapter<T>(
    private val itemContent: (Int, T) -> Any,
    private val items: Array<out T>,
) : (Int) -> Any {

    override fun invoke(p1: Int): Any {
        return itemContent(p1, items[p1])
    }
}
