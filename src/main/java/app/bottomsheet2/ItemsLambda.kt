/*
 * Looks up the item at an index, throwing when out of range, and returns null.
 */
package app.bottomsheet2

class ItemsLambda(
    private val owner: NullResultLambda2,
    private val items: ArrayList<AppIconHolder>
) : (Int) -> Nothing? {
    override fun invoke(index: Int): Nothing? {
        val item = items[index]
        return null
    }

}
