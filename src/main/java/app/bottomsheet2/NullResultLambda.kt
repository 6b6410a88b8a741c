/*
 * A shared one-argument function that ignores its argument and always returns null.
 */
package app.bottomsheet2

internal object NullResultLambda : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
