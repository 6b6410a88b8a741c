/*
 * Works as an index callback that looks up the item at the given position and always returns null.
 */
package app.bottomsheet2

import java.util.ArrayList

internal class ItemIndexHandler(
    private val owner: NullResultLambdaTwo,
    private val items: ArrayList<out Any?>,
) :
    (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // An index outside the list's range throws IndexOutOfBoundsException.
        val clicked = items[p1]
        owner::class
        return null
    }

}
