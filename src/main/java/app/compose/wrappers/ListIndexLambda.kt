/*
 * Takes the list element at the given index and passes it to NullResultLambda, so the result is
 * always null.
 */
package app.compose.wrappers

class ListIndexLambda(
    private val nullLambda: NullResultLambda,
    private val items: List<Any>
) : Function1<Any, Any?>
{
    override fun invoke(index: Any): Any?
    {
        val item = items[(index as Number).toInt()]

        return nullLambda(item)
    }
}
