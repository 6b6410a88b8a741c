/*
 * A second shared function object: it discards whatever it receives and returns null.
 */
package app.bottomsheet2

internal object NullResultLambdaTwo : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
