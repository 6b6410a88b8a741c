/*
 * Returns itemMapper's result for the element at the given list position; an index outside items
 * throws IndexOutOfBoundsException.
 */
package app.bottomsheet2

import app.reports.ui.ComposeLambdaDispatch

internal class ListItemLambda(
    private val itemMapper: ComposeLambdaDispatch,
    private val items: java.util.ArrayList<Any>,
) : (Int) -> Any? {

    override fun invoke(p1: Int): Any? {
        val item = items[p1]
        return itemMapper(item)
    }
}
