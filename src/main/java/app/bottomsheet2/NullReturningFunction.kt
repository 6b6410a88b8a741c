/*
 * A shared single-argument function that ignores its input and always returns null.
 */
package app.bottomsheet2

class NullReturningFunction private constructor() : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null

    companion object {
        val INSTANCE = NullReturningFunction()
    }
}
