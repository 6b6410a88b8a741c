/*
 * Maps an index to a list element: kind 0 returns target applied to that element, while any other
 * kind only looks the element up and returns null.
 */
package app.compose.wrappers

class IndexedItemLambda(
    private val kind: Int,
    private val items: List<Any>,
    private val target: Function1<Any?, Any?>
) : Function1<Any, Any?>
{
    override fun invoke(index: Any): Any?
    {
        if(kind == 0)
        {
            val item = items[(index as Number).toInt()]

            return target.invoke(item)
        }
        else
        {
            items[(index as Number).toInt()]

            return null
        }
    }
}
