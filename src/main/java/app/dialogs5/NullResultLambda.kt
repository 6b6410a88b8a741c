/*
 * A shared function object that ignores its argument and always returns null.
 */
package app.dialogs5

class NullResultLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE: NullResultLambda = NullResultLambda()
    }
}
