/*
 * Reads the item at the index, which throws if out of range, and returns null.
 */
package app.talrilio

class ItemKeyFunction(
    val keyFunction: (Any?) -> Any?,
    val items: List<FabItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
