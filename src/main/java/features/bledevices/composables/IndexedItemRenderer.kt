/*
 * Maps an index to renderer(index, vals[index]); an index outside vals throws.
 */
package features.bledevices.composables

class IndexedItemRenderer(
    val renderer: AnimatedContentLambda,
    val vals: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        return renderer(it, vals[it])
    }
}
