/*
 * Reads vals at the given index, then returns null.
 */
package features.bledevices.composables

class ListIndexConsumer(
    val vals: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(it: Int): Any? {
        vals[it]
        return null
    }
}
