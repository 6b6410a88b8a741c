/*
 * A single shared function that ignores its argument and returns null.
 */
package app.bottomsheet2

object NullFunction : Function1<Any?, Any?> {


    override fun invoke(data: Any?): Any? {
        return null
    }
}
