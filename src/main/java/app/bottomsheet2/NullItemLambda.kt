/*
 * Reads the element at the given index, then always returns null.
 */
package app.bottomsheet2

class NullItemLambda(
    private val items: Array<out Any?>,
) : (Int) -> Any? {

    override fun invoke(p1: Int): Any? {
        val item = items[p1]
        return null
    }
}
