/*
 * A stateless function that returns null for any argument; the companion holds one reusable
 * instance.
 */
package app.bottomsheet2

class NullLambda : (Any?) -> Any? {
    companion object {
        val instance = NullLambda()
    }

    override operator fun invoke(p1: Any?): Any? {
        return null
    }
}
